package unnamed;

import android.content.Context;
import android.content.Intent;

import qa.inlandsea.camp.PttService;

public final class sw3 {
    private sw3() {}

    /** Stops PttService. */
    public static void a(Context context) {
        context.stopService(new Intent(context, PttService.class));
    }
}
