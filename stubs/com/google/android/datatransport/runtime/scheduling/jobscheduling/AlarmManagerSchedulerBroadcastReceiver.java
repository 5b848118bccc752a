// Stand-in for datatransport's receiver of upload alarms: counts the alarms (no uploader here).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    /** Alarms received so far. */
    public static int a;

    @Override
    public void onReceive(Context context, Intent intent) {
        a++;
    }
}
