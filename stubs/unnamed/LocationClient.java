// Stand-in for Google Play services' location client and the service behind it: the service
// offers the features given and answers from the location given (null: none known). Calls: 7
// answers in the reply; 82 (query, callback binder) and 90 (query, CallbackRequest) answer through
// the callback, with no location when the given one is older than the query allows.
package unnamed;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class LocationClient extends ServiceClient {
    public final ServiceFeature[] features;
    public final Location location;

    private final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 7 && code != 82 && code != 90) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(LocationServiceProxy.DESCRIPTOR);
            if (code == 7) {
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, location);
                return true;
            }
            LocationQuery query = ParcelHelper.readParcelable(data, LocationQuery.CREATOR);
            IBinder callback = code == 82 ? data.readStrongBinder() : ParcelHelper.readParcelable(data, CallbackRequest.CREATOR).callback;
            boolean fresh = location != null && System.currentTimeMillis() - location.getTime() <= query.maxUpdateAgeMillis;
            Parcel answer = Parcel.obtain();
            try {
                ParcelHelper.writeParcelable(answer, fresh ? location : null);
                callback.transact(IBinder.FIRST_CALL_TRANSACTION, answer, null, IBinder.FLAG_ONEWAY);
            } finally {
                answer.recycle();
            }
            reply.writeNoException();
            return true;
        }
    };

    public LocationClient(Location location, ServiceFeature... features) {
        this.location = location;
        this.features = features;
    }

    @Override
    public ServiceFeature[] getAvailableFeatures() {
        return features;
    }

    @Override
    public RemoteProxy getService() {
        return new LocationServiceProxy(service);
    }
}
