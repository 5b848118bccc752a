package unnamed;

/** Completion handler of a job awaited in a select; kind 0 is the only kind made. */
public final class AwaitSelectHandler {
    public final JobCore job;
    public final SelectState registration;
    public final int kind;

    public AwaitSelectHandler(JobCore job, SelectState registration, int kind) {
        this.job = job;
        this.registration = registration;
        this.kind = kind;
    }

    /** Hands the job's final state to the select: a failure as is, a value unboxed. */
    public void invoke() {
        Object state = JobCore.STATE.get(job);
        registration.result = state instanceof CompletionFailure ? state : StateBoxes.unbox(state);
    }
}
