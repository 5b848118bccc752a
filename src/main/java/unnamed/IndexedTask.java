package unnamed;

/** Kind 1 is the call-state poll below API 31: emits the state, then polls again in 1 s while listened. */
public final class IndexedTask implements Runnable {
    public final int kind;
    public final CallStateStreamHandler owner;

    public IndexedTask(int kind, CallStateStreamHandler owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.eventSink == null) return;
        owner.emitState("poll");
        owner.handler.postDelayed(this, 1000L);
    }
}
