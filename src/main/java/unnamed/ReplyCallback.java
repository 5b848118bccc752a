package unnamed;

/**
 * Gets the outcome of a Pigeon call, as a kotlin Result holds it (the value, or a failure made by
 * ResultKt.createFailure), and keeps it for whoever waits on the call. Kind 1: the reply to the
 * user's billing choice, which nothing acts on further.
 */
public final class ReplyCallback {
    public final int kind;
    public Object outcome;

    public ReplyCallback(int kind) {
        this.kind = kind;
    }

    public void invoke(Object outcome) {
        this.outcome = outcome;
    }
}
