/*
 * Sets the notifier's network type from a one-shot telephony display-info callback registered on
 * the main executor. The first report stores 10 for the NR non-standalone or NR advanced overrides
 * and 5 otherwise, then unregisters the callback. If getting the service or registering throws, 5
 * is stored at once.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

/**
 * API 31+: tells 4G (code 5) from 5G non-standalone (code 10), which the network type alone does
 * not, through the display info the telephony service reports once a callback is registered.
 */
public final class ConnectivityCompat {
    private ConnectivityCompat() {
    }

    public static void refineNetworkType(Context context, ConnectivityNotifier notifier) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephony.registerTelephonyCallback(context.getMainExecutor(), new DisplayInfoCallback(telephony, notifier));
        } catch (RuntimeException e) {
            ConnectivityNotifier.updateNetworkType(5, notifier);
        }
    }

    private static final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
        private final TelephonyManager telephony;
        private final ConnectivityNotifier notifier;

        DisplayInfoCallback(TelephonyManager telephony, ConnectivityNotifier notifier) {
            this.telephony = telephony;
            this.notifier = notifier;
        }

        @Override
        public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
            int override = info.getOverrideNetworkType();
            boolean fiveG = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                    || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
            ConnectivityNotifier.updateNetworkType(fiveG ? 10 : 5, notifier);
            // Unregistering after the first report means later moves between 4G and 5G are not
            // followed.
            telephony.unregisterTelephonyCallback(this);
        }
    }
}
