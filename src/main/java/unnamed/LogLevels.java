package unnamed;

import android.util.Log;

/**
 * Whether the camera stack logs at a level: android.util.Log's setting for the tag, "CXCP" unless
 * given.
 */
public final class LogLevels {
    private static final String TAG = "CXCP";

    private LogLevels() {
    }

    public static boolean isDebugEnabled(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static boolean isWarnEnabled() {
        return Log.isLoggable(TAG, Log.WARN);
    }

    public static boolean isErrorEnabled() {
        return Log.isLoggable(TAG, Log.ERROR);
    }
}
