package unnamed;

/** What a failed check does: throw, log, or nothing. */
public enum FailureMode {
    STRICT, LOG, QUIET
}
