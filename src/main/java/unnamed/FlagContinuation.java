package unnamed;

/** Kind 0: once the bytes are stored, gives the backup flag they were stored with; a failed store fails on. */
public final class FlagContinuation implements TaskContinuation {
    public final int kind;
    public final boolean flag;

    public FlagContinuation(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public Object then(PendingTask task) throws Exception {
        if (!task.isSuccessful()) throw task.getException();
        return flag;
    }
}
