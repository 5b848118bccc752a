package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class LooperHandlers {
    private LooperHandlers() {
    }

    /** An asynchronous handler from API 28, so its messages are not held back by sync barriers; a plain one below. */
    public static Handler asHandler(Looper looper) {
        return Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(looper) : new Handler(looper);
    }
}
