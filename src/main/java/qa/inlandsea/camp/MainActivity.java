package qa.inlandsea.camp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import unnamed.AudioRouteController;
import unnamed.AudioVolumeController;
import unnamed.BlockstoreApiClient;
import unnamed.BtMicHandler;
import unnamed.CallMethodChannel;
import unnamed.CallStateStreamHandler;
import unnamed.Messenger;
import unnamed.PluginUtils;
import unnamed.StoreChannelHandler;
import unnamed.SwitchDelegate;

/**
 * The app's start: creates the engine's messenger and sets every platform channel going. Keys go
 * to the Bluetooth talk-key handler first.
 */
public class MainActivity extends Activity {
    public Messenger messenger;
    public BtMicHandler btMicHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messenger = new Messenger();
        Context app = getApplicationContext();
        new AudioRouteController(app, messenger);
        new AudioVolumeController(app, messenger);
        btMicHandler = new BtMicHandler(app, messenger);
        new CallStateStreamHandler(app, messenger);

        CallMethodChannel window = new CallMethodChannel(messenger, "inlandsea/window");
        window.setMethodCallHandler(new SwitchDelegate(2, this));
        // "closing" goes to Dart on the window channel when the task is swiped away.
        PluginUtils.channel = window;

        StoreChannelHandler store = new StoreChannelHandler(new BlockstoreApiClient(app));
        new CallMethodChannel(messenger, "inlandsea/blockstore").setMethodCallHandler(new SwitchDelegate(0, store));

        // CloseWatch learns of the task's removal.
        startService(new Intent(this, CloseWatch.class));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (btMicHandler.handleKeyEvent(event)) return true;
        return super.dispatchKeyEvent(event);
    }
}
