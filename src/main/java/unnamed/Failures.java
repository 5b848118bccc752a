package unnamed;

/** Reports a required value that was missing. */
public final class Failures {
    private Failures() {
    }

    public static void nullValue(String message) {
        throw new NullPointerException(message);
    }
}
