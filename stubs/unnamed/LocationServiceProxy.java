// Stand-in for Google Play services' proxy to the location service.
package unnamed;

import android.os.IBinder;

public class LocationServiceProxy extends RemoteProxy {
    public static final String DESCRIPTOR = "unnamed.LocationService";

    public LocationServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
