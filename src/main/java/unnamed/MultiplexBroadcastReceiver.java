/*
 * A single BroadcastReceiver type whose kind, fixed at construction, decides how onReceive treats
 * an intent and what type the untyped target is cast to. The kinds cover: connectivity events
 * pushed to an event sink; a charging status answered to a method result; vendor-specific headset
 * commands turned into event maps; the active network classified into a status code; a one-shot
 * messaging sync when connectivity returns; and closing a web view activity on a close action.
 * Each branch casts target to its own type, so pairing a kind with a target of the wrong type
 * fails with ClassCastException.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.Locale;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * A receiver whose behaviour kind picks:
 * - EventSink (0)
 * - MethodResultSink (1)
 * - BtMicHandler (2)
 * - ConnectivityNotifier (3)
 * - MessagingTarget (4)
 * - WebViewActivity (all others)
 */
public final class MultiplexBroadcastReceiver extends BroadcastReceiver {
    /**
     * Not final because the kind 4 branch clears it after starting a sync. The no-argument
     * constructor leaves it null.
     */
    public Object target;
    public final int kind;

    /**
     * Battery form. It sets kind 1 and uses the sink as the target, and the provider argument is
     * not stored.
     */
    public MultiplexBroadcastReceiver(BatteryStatusProvider batteryStatusProvider, MethodResult sink) {
        kind = 1;
        target = sink;
    }

    /**
     * Registers this receiver for connectivity broadcasts on the context reached through the
     * messaging target. The kind 4 branch later unregisters it from that same context.
     */
    public void registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        ((MessagingTarget)target).messaging.b.registerReceiver(this, intentFilter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int networkType;
        switch (kind) {
            case 0:
                // Skips the sticky broadcast that is replayed on registration, so the sink only
                // sees changes that arrive afterwards.
                if (!this.isInitialStickyBroadcast()) {
                    EventSink eventSink = (EventSink)target;
                    eventSink.update(ConnectivityEvents.fromIntent(context, intent, eventSink.applicationState, eventSink.listenerConfig));
                }

                return;
            case 1:
                // A missing extra yields -1. Whenever chargingStatus returns null, the sink
                // receives the UNAVAILABLE error instead of a success.
                int statusExtra = intent.getIntExtra("status", -1);
                MethodResult methodResultSink = (MethodResult) target;
                String statusText = BatteryStatusProvider.chargingStatus(statusExtra);
                if (statusText != null) {
                    methodResultSink.success(statusText);
                } else {
                    methodResultSink.error("UNAVAILABLE", "Charging status unavailable", null);
                }

                return;
            case 2:
                String command = intent.getStringExtra("android.bluetooth.headset.extra.VENDOR_SPECIFIC_HEADSET_EVENT_CMD");
                // Intents without a vendor command are ignored.
                if (command != null) {
                    BaseBundle extras = intent.getExtras();
                    Object androidExtraVendorSpecificHeadsetEventArgs = extras != null ? extras.get("android.bluetooth.headset.extra.VENDOR_SPECIFIC_HEADSET_EVENT_ARGS") : null;
                    // Arguments that are not an Object array count as absent, which produces an
                    // empty argument string after the '='.
                    Object[] args = androidExtraVendorSpecificHeadsetEventArgs instanceof Object[] ? (Object[]) androidExtraVendorSpecificHeadsetEventArgs : null;
                    String argsString = (args != null) ? ArrayJoiner.join(args, null, 62) : "";
                    String event = StringUtils.concat(command, "=", argsString);
                    String upperEvent = event.toUpperCase(Locale.ROOT);
                    // Matching runs against a root-locale upper-case copy, so any casing of PTT
                    // counts. Those events go out as kind spp with the raw text. All others are
                    // sent as a call click carrying the event as its code.
                    if (upperEvent.contains("PTT")) {
                        ((BtMicHandler)target).sendEvent(MapsKt.mapOf(new Pair("kind", "spp"), new Pair("text", event)));
                    } else {
                        ((BtMicHandler)target).sendEvent(MapsKt.mapOf(new Pair("kind", "call"), new Pair("code", event), new Pair("action", "click")));
                    }
                }

                return;
            case 3:
                ConnectivityNotifier notifier = (ConnectivityNotifier)target;
                ConnectivityManager connectivityManager =
                        (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo;
                int status;

                // map the active network to a network type code
                try {
                    if (connectivityManager != null) {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    } else {
                        activeNetworkInfo = null;
                    }

                    // With no connectivity service the status is 0, and with no connected network
                    // it is 1. A SecurityException in this block also gives 0.
                    if (connectivityManager == null) {
                        status = 0;
                    } else if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        networkType = activeNetworkInfo.getType();
                        // Worked cases: type 0 with subtype 13 gives 5, and subtype 1 gives 3.
                        // Type 1 gives 2, type 6 gives 5 and type 9 gives 7. An unlisted type such
                        // as 7 falls to 8.
                        switch (networkType) {
                            case 0:
                            case 4:
                            case 5:
                                switch (activeNetworkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        status = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        status = 4;
                                        break;
                                    case 13:
                                        status = 5;
                                        break;
                                    case 18:
                                        status = 2;
                                        break;
                                    case 20:
                                        // Subtype 20 maps to 9 only on SDK 29 or later, and to 0
                                        // before that.
                                        status = BuildVersion.sdkInt >= 29 ? 9 : 0;
                                        break;
                                    default:
                                        // A mobile-family type with an unlisted subtype, such as
                                        // 16, gives 6.
                                        status = 6;
                                }
                                break;
                            case 1:
                                status = 2;
                                break;
                            case 2:
                            case 3:
                            case 7:
                            case 8:
                            default:
                                status = 8;
                                break;
                            case 6:
                                status = 5;
                                break;
                            case 9:
                                status = 7;
                                break;
                        }
                    } else {
                        status = 1;
                    }
                } catch (SecurityException e) {
                    status = 0;
                }

                // On SDK 31 or later, a status of 5 is not reported directly. It is handed to
                // refineNetworkType, so there the notifier gets its value from that path.
                if (BuildVersion.sdkInt >= 31 && status == 5) {
                    ConnectivityCompat.refineNetworkType(context, notifier);
                } else {
                    ConnectivityNotifier.updateNetworkType(status, notifier);
                }

                return;
            case 4:
                // After a sync starts, target is nulled, so any later broadcast returns here.
                // While still disconnected, the receiver stays registered and waits for the next
                // change.
                if (target == null) {
                    return;
                } else if (!((MessagingTarget)target).isConnected()) {
                    return;
                } else {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                    }

                    ((MessagingTarget)target).messaging.getClass();
                    // Starts the sync through the messaging class, passing a zero long argument.
                    FirebaseMessaging.b((MessagingTarget)target, 0L);
                    ((MessagingTarget)this.target).messaging.b.unregisterReceiver(this);
                    // Must follow the unregister call, which reads the messaging context through
                    // target. Clearing it makes this kind one-shot.
                    target = null;
                    return;
                }
            default:
                // Any other kind finishes the target activity, and only for an intent whose action
                // is the close action.
                if ("close action".equals(intent.getAction())) {
                    ((WebViewActivity)target).finish();
                }
        }
    }

    /**
     * General form. The caller must pair the kind with a target of the type its branch casts to.
     */
    public MultiplexBroadcastReceiver(int kind, Object target) {
        super();

        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 4 with no target. Until target is set, onReceive returns immediately for this kind.
     */
    public MultiplexBroadcastReceiver() {
        super();

        kind = 4;
    }
}
