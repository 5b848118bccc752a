package unnamed;

import android.os.Looper;

/** Checks that the caller is on the main thread (where there is one). */
public final class ThreadCheck {
    private ThreadCheck() {
    }

    public static void verify() {
        Looper main = Looper.getMainLooper();
        if (main != null && main.getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
