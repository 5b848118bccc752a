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

    /** 1 if this call started the job, 0 if there is nothing to start, -1 if expected is stale. */
    public int tryStart(Object expected) {
        if (!(expected instanceof PendingState) || ((PendingState) expected).active) {
            return 0;
        }
        PendingState started = new PendingState(true, ((PendingState) expected).handlers);
        return STATE.compareAndSet(this, expected, started) ? 1 : -1;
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
