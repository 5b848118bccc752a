// Stand-in for Google Play services' Task (and its completion source): the outcome of an
// asynchronous call. Whoever runs the call completes it once with setResult or setException;
// listeners and continuations run on the executor they were added with, also when added later.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class PendingTask {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /** The result of a successful task; throws while running or, wrapping the cause, after a failure. */
    public synchronized Object getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(Object value, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = e;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) r.run();
    }

    /** Runs r (which dispatches to an executor) once the task is complete. */
    private void whenComplete(Runnable r) {
        synchronized (this) {
            if (!complete) {
                waiting.add(r);
                return;
            }
        }
        r.run();
    }

    public PendingTask addSuccessListener(Executor executor, SuccessListener listener) {
        whenComplete(() -> {
            if (isSuccessful()) executor.execute(() -> listener.consume(result));
        });
        return this;
    }

    /** The listener gets the failure on the main thread. */
    public PendingTask addFailureListener(Consumer<Exception> listener) {
        whenComplete(() -> {
            if (!isSuccessful()) MainExecutors.MAIN.execute(() -> listener.accept(exception));
        });
        return this;
    }

    /** A task with what continuation makes of this one once it is complete, failed or not. */
    public PendingTask continueWith(Executor executor, TaskContinuation continuation) {
        PendingTask next = new PendingTask();
        whenComplete(() -> executor.execute(() -> next.take(this, continuation)));
        return next;
    }

    /**
     * A task that fails as this one does, or else takes what continuation makes of this one; a task
     * that continuation returns is followed to its outcome.
     */
    public PendingTask continueOnSuccess(Executor executor, TaskContinuation continuation) {
        PendingTask next = new PendingTask();
        whenComplete(() -> {
            if (isSuccessful()) executor.execute(() -> next.take(this, continuation));
            else next.setException(exception);
        });
        return next;
    }

    /** Completes this task with what continuation makes of source. */
    private void take(PendingTask source, TaskContinuation continuation) {
        Object value;
        try {
            value = continuation.then(source);
        } catch (Exception e) {
            setException(e);
            return;
        }
        if (value instanceof PendingTask) {
            PendingTask inner = (PendingTask) value;
            inner.whenComplete(() -> finish(inner.result, inner.exception));
        } else {
            setResult(value);
        }
    }
}
