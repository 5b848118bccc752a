package unnamed;

import java.util.concurrent.Executor;

/** Kind 0 runs the call-state handler's callbacks on its main-looper handler. */
public final class IndexedExecutor implements Executor {
    public final int kind;
    public final CallStateStreamHandler owner;

    public IndexedExecutor(int kind, CallStateStreamHandler owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void execute(Runnable command) {
        owner.handler.post(command);
    }
}
