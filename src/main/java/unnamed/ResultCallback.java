package unnamed;

/**
 * Answers a block store call with the value its task gave: kind 0 the backup flag of "save", kind 1
 * whether "clear" removed anything.
 */
public final class ResultCallback {
    public final MethodResult result;
    public final int kind;

    public ResultCallback(MethodResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    public void invoke(Object value) {
        result.success(value);
    }
}
