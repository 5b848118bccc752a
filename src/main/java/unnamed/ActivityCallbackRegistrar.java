/*
 * Static helper that adds lifecycle callbacks to one activity through
 * Activity.registerActivityLifecycleCallbacks; the private constructor stops instantiation.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

/** Registers lifecycle callbacks on one activity (API 29+). */
public final class ActivityCallbackRegistrar {
    private ActivityCallbackRegistrar() {
    }

    public static void register(Activity activity, Application.ActivityLifecycleCallbacks callbacks) {
        activity.registerActivityLifecycleCallbacks(callbacks);
    }
}
