package unnamed;

import java.util.function.Consumer;

/** Answers a failed block store call (kind 0 clear, 1 read, 2 save) with a "blockstore" error. */
public final class FailureReporter implements Consumer<Exception> {
    private static final String[] OPERATIONS = {"clear", "read", "save"};
    public final MethodResult result;
    public final int kind;

    public FailureReporter(MethodResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void accept(Exception e) {
        result.error("blockstore", OPERATIONS[kind] + ": " + e.getMessage(), null);
    }
}
