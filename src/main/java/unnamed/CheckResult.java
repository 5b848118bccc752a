package unnamed;

/** The outcome of checking a value: report hands it on (or fails), withTag adds a further check. */
public abstract class CheckResult {
    public abstract Object report();

    public abstract CheckResult withTag(String tag, Callback check);
}
