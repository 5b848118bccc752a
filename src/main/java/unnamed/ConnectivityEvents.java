package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Builds the connectivity event for a change broadcast. */
public final class ConnectivityEvents {
    /**
     * The names of the active network's transports, in the config's order (["other"] when it
     * knows none of them); ["none"] when the broadcast says there is no connectivity or no network
     * is active.
     */
    public static List<String> fromIntent(Context context, Intent intent, ApplicationState state, ListenerConfig config) {
        ConnectivityManager manager = state.connectivityManager;
        Network network = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) ? null : manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        ArrayList<String> names = new ArrayList<>();
        if (capabilities == null) {
            names.add("none");
            return names;
        }
        for (Map.Entry<Integer, String> entry : config.transportNames.entrySet()) {
            if (capabilities.hasTransport(entry.getKey())) {
                names.add(entry.getValue());
            }
        }
        if (names.isEmpty()) {
            names.add("other");
        }
        return names;
    }
}
