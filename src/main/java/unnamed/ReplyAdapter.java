package unnamed;

/** Kind 2: hands the outcome of a call to Dart on to a ReplyCallback. */
public final class ReplyAdapter {
    public final int kind;
    public final Object target;

    public ReplyAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void invoke(Object outcome) {
        ((ReplyCallback) target).invoke(outcome);
    }
}
