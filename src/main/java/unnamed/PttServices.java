/*
 * Static helper, never instantiated, that stops PttService through the context it is given.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import qa.inlandsea.camp.PttService;

public final class PttServices {
    private PttServices() {}

    /** Stops PttService. */
    public static void stop(Context context) {
        context.stopService(new Intent(context, PttService.class));
    }
}
