package unnamed;

/** Kind 9 is the call-state recheck that emitState schedules while mode 3 still reports none. */
public final class IndexedAction implements Runnable {
    public final int kind;
    public final CallStateStreamHandler owner;

    public IndexedAction(int kind, CallStateStreamHandler owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.emitState("recheck");
    }
}
