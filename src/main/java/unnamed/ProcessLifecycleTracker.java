package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * One lifecycle for the whole process, derived from the counts of started and resumed
 * activities. ON_PAUSE and ON_STOP are delayed so that a configuration change does not send them.
 */
public final class ProcessLifecycleTracker {
    /** Hears an activity's start and resume from the report fragment. */
    public interface InitListener {
        void onStart();

        void onResume();
    }

    public int startedCount;
    public int resumedCount;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LifecycleRegistry registry = new LifecycleRegistry();
    public final Runnable delayedPauseRunnable = this::dispatchPauseAndStop;
    public final InitListener initListener = new InitListener() {
        @Override
        public void onStart() {
            activityStarted();
        }

        @Override
        public void onResume() {
            activityResumed();
        }
    };

    public void activityStarted() {
        startedCount++;
        if (startedCount == 1 && stopSent) {
            registry.handleLifecycleEvent(LifecycleEventType.ON_START);
            stopSent = false;
        }
    }

    public void activityResumed() {
        resumedCount++;
        if (resumedCount == 1) {
            if (pauseSent) {
                registry.handleLifecycleEvent(LifecycleEventType.ON_RESUME);
                pauseSent = false;
            } else {
                handler.removeCallbacks(delayedPauseRunnable);
            }
        }
    }

    void dispatchPauseAndStop() {
        if (resumedCount == 0) {
            pauseSent = true;
            registry.handleLifecycleEvent(LifecycleEventType.ON_PAUSE);
        }
        if (startedCount == 0 && pauseSent) {
            registry.handleLifecycleEvent(LifecycleEventType.ON_STOP);
            stopSent = true;
        }
    }
}
