package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A result that arrives once. Listeners added before it arrives run when it does, later ones at
 * once; each on its own executor.
 */
public class PendingFuture {
    public Object tag;
    public boolean done;
    public Object value;
    public Throwable failure;
    private final List<Runnable> listeners = new ArrayList<>();

    public void addListener(Runnable listener, Executor executor) {
        Runnable dispatch = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }

    /** Only the first completion counts. */
    boolean complete(Object value, Throwable failure) {
        List<Runnable> waiting;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            this.value = value;
            this.failure = failure;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable dispatch : waiting) {
            dispatch.run();
        }
        return true;
    }

    @Override
    public String toString() {
        return "PendingFuture{tag=" + tag + ", done=" + done + "}";
    }
}
