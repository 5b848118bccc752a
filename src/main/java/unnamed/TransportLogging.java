/*
 * Builds "TransportRuntime."-prefixed log tags and writes through android.util.Log only when the
 * tag is loggable at the given level.
 */
package unnamed;

import android.util.Log;

/** Log tags and checked logging of the event transport. */
public final class TransportLogging {
    private TransportLogging() {
    }

    public static String tag(String name) {
        return "TransportRuntime." + name;
    }

    public static void debug(String name, String format, Object arg) {
        String tag = tag(name);
        // Checking first skips String.format when debug logging is off; for example, name
        // "Uploader" checks the tag "TransportRuntime.Uploader".
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }

    public static void error(String name, String message, Throwable error) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, error);
        }
    }
}
