// Stand-in for Google Play services' location receiver request: a type and the binders an answer
// goes to (type 4: the callback), with the listener's id and tag.
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class CallbackRequest implements Parcelable {
    public final int type;
    public final IBinder listener;
    public final IBinder callback;
    public final String listenerId;
    public final String tag;

    public CallbackRequest(int type, IBinder listener, IBinder callback, String listenerId, String tag) {
        this.type = type;
        this.listener = listener;
        this.callback = callback;
        this.listenerId = listenerId;
        this.tag = tag;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeStrongBinder(listener);
        out.writeStrongBinder(callback);
        out.writeString(listenerId);
        out.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CallbackRequest> CREATOR = new Creator<CallbackRequest>() {
        @Override
        public CallbackRequest createFromParcel(Parcel in) {
            return new CallbackRequest(in.readInt(), in.readStrongBinder(), in.readStrongBinder(), in.readString(), in.readString());
        }

        @Override
        public CallbackRequest[] newArray(int size) {
            return new CallbackRequest[size];
        }
    };
}
