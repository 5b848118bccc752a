package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The messaging background sync: fetches the registration token, or while the device is offline
 * registers a receiver (MultiplexBroadcastReceiver kind 4) that starts it again once connected.
 */
public final class MessagingTarget implements Runnable {
    public final FirebaseMessaging messaging;

    public MessagingTarget(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) messaging.b.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }

    @Override
    public void run() {
        if (!isConnected()) {
            new MultiplexBroadcastReceiver(4, this).registerConnectivityReceiver();
            return;
        }
        messaging.blockingGetToken();
    }
}
