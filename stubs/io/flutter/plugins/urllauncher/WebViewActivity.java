// Stand-in for url_launcher's in-app web view activity: while it lives, a "close action" broadcast
// finishes it through the app's MultiplexBroadcastReceiver.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import unnamed.MultiplexBroadcastReceiver;

public class WebViewActivity extends Activity {
    private final MultiplexBroadcastReceiver closeReceiver = new MultiplexBroadcastReceiver(5, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(closeReceiver, new IntentFilter("close action"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
