package unnamed;

/** A job its owner completes, active from the start, made under an optional parent job. */
public abstract class CompletableJobBase extends JobCore {
    public final JobCore parent;

    protected CompletableJobBase(JobCore parent) {
        super(true);
        this.parent = parent;
    }

    /** Whether a failure leaves the job pending for another attempt instead of ending it. */
    public abstract boolean shouldRetry(Throwable t);

    /** Ends the job with the failure unless shouldRetry keeps it pending; true if it ended. */
    public boolean fail(Throwable t) {
        return !shouldRetry(t) && complete(new CompletionFailure(t));
    }
}
