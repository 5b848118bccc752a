package unnamed;

/** Reports a call made in a state it does not expect; the caller carries on. */
public final class zz1 {
    private zz1() {
    }

    public static void b() {
        Logger.error("input queued with no supported input format configured");
    }
}
