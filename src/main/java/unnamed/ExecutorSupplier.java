package unnamed;

import java.util.concurrent.Executor;

/**
 * Executors for listeners: direct() runs each task at once on the calling thread.
 */
public final class ExecutorSupplier {
    private static final Executor DIRECT = Runnable::run;

    private ExecutorSupplier() {
    }

    public static Executor direct() {
        return DIRECT;
    }
}
