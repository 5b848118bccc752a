/*
 * Static guards that turn a broken precondition into an unchecked exception: IllegalArgument for
 * fail, IllegalState for a state mismatch, NullPointer for null.
 */
package unnamed;

/** Checks that throw when a condition fails. */
public final class Checks {
    private Checks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void checkState(boolean actual, boolean expected) {
        if (actual != expected) {
            throw new IllegalStateException("Expected state " + expected + " but was " + actual);
        }
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The argument is returned so the check can wrap a value inline.
        return value;
    }
}
