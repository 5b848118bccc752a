package unnamed;

/**
 * Logs the failures the code reports and carries on past (through java.util.logging, which
 * Android sends to logcat).
 */
public final class Logger {
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("unnamed");

    private Logger() {
    }

    public static void error(String message) {
        LOG.severe(message);
    }

    /** A required value was null; the caller then throws. */
    public static void reportNull(String message) {
        LOG.severe(message);
    }

    /** A check failed; the caller then gives up on the request. */
    public static void reportCheckFailed(String message) {
        LOG.warning(message);
    }
}
