/*
 * Follows the device audio mode and reports a call state of "none", "ringing" or "active" to an
 * event sink. The constructor registers this object as the event stream handler and attaches a
 * method call handler. onListen stores the sink, resets lastState and emits once. On API 31 and
 * above it then registers a mode-change listener; below that it posts pollTask after one second.
 * onCancel clears the sink and undoes both. emitState asks computeState for the state and passes
 * only changes to the main-thread handler. modeSince, shared by both methods, times how long
 * communication mode has lasted.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CallStateStreamHandler implements StreamListener {
    public EventOutput eventSink;
    public ModeChangeListener modeListener;
    /**
     * Read in computeState: when true, communication mode is reported as "none" and modeSince is
     * reset.
     */
    public volatile boolean audioActive;
    /**
     * Milliseconds at which communication mode was first seen without micHot; 0 means no timing is
     * running.
     */
    public long modeSince;
    public final AudioManager audioManager;
    public final Handler handler;
    /**
     * Last state sent. emitState sends nothing when the new state matches it, and computeState
     * falls back to it during the first two seconds of communication mode.
     */
    public String lastState;
    public final IndexedTask pollTask;

    public CallStateStreamHandler(Context context, Messenger messenger) {
        Messenger  source = messenger;

        this.audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        this.handler = new Handler(Looper.getMainLooper());


        this.lastState = "none";

        String name = "inlandsea/calls/events";
        new EventStreamChannel(source, name).setStreamHandler(this);

         name = "inlandsea/calls";
        CallMethodChannel channel = new CallMethodChannel(source, name);

        channel.setMethodCallHandler(new SwitchDelegate(5, this));
        this.pollTask = new IndexedTask(1, this);
    }

    public final void emitState(String reason) {
        String state = computeState();


        AudioManager am = audioManager;

        int amode = am.getMode();
        Handler h = handler;

        // Re-check later while a communication session still reports no call.
        if( amode == AudioManager.MODE_IN_COMMUNICATION && this.modeSince != 0L
                && state.equals("none") ) {
            // The 2100 ms delay is longer than the 2000 ms threshold in computeState, so if the
            // mode is unchanged when this runs, the threshold has passed.
            h.postDelayed(new IndexedAction(9, this), 2100L);
        }

        // A repeated state stops here, but the delayed re-check above has already been scheduled.
        if( state.equals(lastState) ) {
            return;
        }

        this.lastState = state;

        Pair[] list2 = new Pair[] {
                new Pair("state", state),
                new Pair("mode", am.getMode()),
                new Pair("why", reason)
        };

        Map extra2 = MapsKt.mapOf(list2);

        // The map holds the state, the current mode and the reason, and is handed to the
        // main-thread handler.
        h.post(new IndexedCall(10, this, extra2));
    }


    public final String computeState() {

        int mode = audioManager.getMode();

        boolean active = this.audioActive;
        boolean micHot = true;

        if( !active) {
            BtMicHandler micHandler = BtMicHandler.instance;

            if( micHandler == null || !micHandler.modeChanged) {
                micHot = false;
            }
        }

        // Mode 3 is MODE_IN_COMMUNICATION. Leaving that mode, or micHot being set, ends the
        // timing.
        if( mode != 3 || micHot) {
            this.modeSince = 0L;
        }

        switch(mode) {

            case AudioManager.MODE_COMMUNICATION_REDIRECT:
            case AudioManager.MODE_CALL_REDIRECT:
            case AudioManager.MODE_IN_CALL:
                return "active";

            case AudioManager.MODE_CALL_SCREENING:
            case AudioManager.MODE_RINGTONE:
                return "ringing";

            case AudioManager.MODE_IN_COMMUNICATION:
                break;

            case AudioManager.MODE_NORMAL:
            default:
                return "none";
        }

        // Example: communication mode first seen at t=1000 sets modeSince to 1000. At t=2500 the
        // gap of 1500 keeps the previous state. At t=3000 the gap reaches 2000 and the result is
        // "active".
        if( !micHot) {
            // Communication mode counts as an active call once it has lasted two seconds.
            long now = System.currentTimeMillis();
            if( this.modeSince == 0L) {
                this.modeSince = now;
            }

            if( now - this.modeSince >= 2000L) {
                return "active";
            } else {
                String previous = this.lastState;

                // A previous "none" becomes null, so the fallback below yields "none"; "active" or
                // "ringing" is kept as it is.
                if (Intrinsics.areEqual( previous, "none")) {
                    previous = null;
                }

                return previous != null ? previous : "none";
            }
        } else {
            return "none";
        }
    }

    @Override
    public void onListen(
            Object arguments,
            EventOutput events
    ) {

        this.eventSink = events;
        // After this reset, the first emitState sends any state other than "none" to the new sink;
        // a "none" state is not sent.
        this.lastState = "none";

        this.emitState("listen");

        if (Build.VERSION.SDK_INT >= 31) {
            // At most one listener is registered; a repeated onListen reuses the existing one.
            if (this.modeListener == null) {

                ModeChangeListener  listener = new ModeChangeListener(this);
                IndexedExecutor  executor = new IndexedExecutor(0, this);

                this.audioManager.addOnModeChangedListener(executor, listener);
                this.modeListener = listener;
            }
        } else {
            Handler mainHandler = this.handler;

            IndexedTask task = this.pollTask;
            // Removing before posting leaves at most one pending pollTask in the queue.
            mainHandler.removeCallbacks(task);
            mainHandler.postDelayed(task, 1000L);
        }
    }

    @Override
    public void onCancel(Object arguments) {
        this.eventSink = null;

        // Any pending poll is removed on every API level.
        this.handler.removeCallbacks(this.pollTask);
        if (Build.VERSION.SDK_INT >= 31) {
            ModeChangeListener listener = this.modeListener;

            if (listener != null) {


                // If removal throws, the exception is ignored and modeListener is still cleared
                // below.
                try {
                    this.audioManager.removeOnModeChangedListener(listener);
                     } catch (Exception e) {
                }
            }
        }



        this.modeListener = null;
    }
}
