package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Failures of code that should not be reached. */
public final class Errors {
    /** A choice over a closed set of cases met a case it does not list. */
    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
