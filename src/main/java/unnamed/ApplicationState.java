package unnamed;

import android.net.ConnectivityManager;

/** The app's handle on the system's connectivity service. */
public final class ApplicationState {
    public final ConnectivityManager connectivityManager;

    public ApplicationState(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }
}
