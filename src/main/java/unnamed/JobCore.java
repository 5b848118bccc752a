package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job's state: a PendingState until it completes, then its (boxed) value or a CompletionFailure.
 * Completion runs the handlers the pending state gathered.
 */
public class JobCore {
    public static final AtomicReferenceFieldUpdater<JobCore, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(JobCore.class, Object.class, "state");

    public volatile Object state;

    /** An inactive job starts on the first tryStart. */
    public JobCore(boolean active) {
        state = new PendingState(active, Collections.emptyList());
    }

    /** 1 when this call started the job, 0 when there is nothing to start, -1 when state is stale. */
    public int tryStart(Object state) {
        if (!(state instanceof PendingState) || ((PendingState) state).active) {
            return 0;
        }
        PendingState started = new PendingState(true, ((PendingState) state).handlers);
        return STATE.compareAndSet(this, state, started) ? 1 : -1;
    }

    /** Completes with value (a CompletionFailure for a failure); false if already complete. */
    public boolean complete(Object value) {
        Object done = StateBoxes.box(value);
        while (true) {
            Object current = STATE.get(this);
            if (!(current instanceof PendingState)) {
                return false;
            }
            if (STATE.compareAndSet(this, current, done)) {
                for (AwaitSelectHandler handler : ((PendingState) current).handlers) {
                    handler.invoke();
                }
                return true;
            }
        }
    }
}
