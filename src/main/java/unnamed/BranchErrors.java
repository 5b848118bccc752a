package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Errors for a choice that matched none of its branches. */
public final class BranchErrors {
    private BranchErrors() {
    }

    public static void noMatch() {
        throw new NoWhenBranchMatchedException();
    }
}
