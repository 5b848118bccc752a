/*
 * Shuts the app down: asks the system to stop two of its services, then kills its own process. The
 * kind is stored, but run does not read it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import qa.inlandsea.camp.CloseWatch;
import qa.inlandsea.camp.PttService;

/** Kind 0 ends what is left of the app: stops its services, then its process. */
public final class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            context.stopService(new Intent(context, PttService.class));
            context.stopService(new Intent(context, CloseWatch.class));
        } catch (Exception ignored) {
        }
        Process.killProcess(Process.myPid());
    }
}
