package unnamed;

/** Reports a call made in a state it does not expect; the caller carries on. */
public final class IllegalStateReporter {
    private IllegalStateReporter() {
    }

    public static void report() {
        Logger.error("input queued with no supported input format configured");
    }
}
