package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandlers {
    private LooperHandlers() {
    }

    /** An asynchronous handler, so its messages are not held back by sync barriers. */
    public static Handler asHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
