package unnamed;

/** Registers completion handlers on jobs. */
public final class JobHandles {
    private JobHandles() {
    }

    /**
     * Adds the handler to a pending job; it runs when the job completes. On a job already complete
     * it runs at once if invokeImmediately. The handler is its own handle.
     */
    public static AwaitSelectHandler onCompletion(JobCore job, boolean invokeImmediately, AwaitSelectHandler handler) {
        while (true) {
            Object state = JobCore.STATE.get(job);
            if (!(state instanceof PendingState)) {
                if (invokeImmediately) {
                    handler.invoke();
                }
                return handler;
            }
            if (JobCore.STATE.compareAndSet(job, state, ((PendingState) state).with(handler))) {
                return handler;
            }
        }
    }
}
