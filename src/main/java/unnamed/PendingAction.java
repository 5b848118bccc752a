package unnamed;

import android.content.Context;

/** Kind 3 is the action after "closing": the first run takes the flag and ends the app. */
public final class PendingAction implements Runnable {
    public final int kind;
    public final CloseFlag flag;
    public final Context context;

    public PendingAction(int kind, CloseFlag flag, Context context) {
        this.kind = kind;
        this.flag = flag;
        this.context = context;
    }

    @Override
    public void run() {
        if (!flag.compareAndSet(false, true)) return;
        new ContextTask(context, 0).run();
    }
}
