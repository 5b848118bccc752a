// Stand-in for Google Play services' result callback binder. Kind 1: the service's answer is a
// location (or none), set as the task's result.
package unnamed;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultCallbackBinder extends Binder {
    public final int kind;
    public final PendingTask task;

    public ResultCallbackBinder(int kind, PendingTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        task.setResult(ParcelHelper.readParcelable(data, Location.CREATOR));
        return true;
    }
}
