package qa.inlandsea.camp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.PluginUtils;

/** Runs beside the activity so that swiping the app's task away is noticed. */
public class CloseWatch extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        PluginUtils.markClosedBySwipe(getApplicationContext());
    }
}
