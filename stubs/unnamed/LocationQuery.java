// Stand-in for Google Play services' last-location request: how old an answer may be, and how it
// is asked for (granularity, throttle bypass, the module asking).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationQuery implements Parcelable {
    public final long maxUpdateAgeMillis;
    public final int granularity;
    public final boolean bypass;
    public final String moduleId;

    public LocationQuery(long maxUpdateAgeMillis, int granularity, boolean bypass, String moduleId) {
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
        this.granularity = granularity;
        this.bypass = bypass;
        this.moduleId = moduleId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes a bare field sequence that createFromParcel reads back in this order, unlike Play
        // services, which writes tagged fields through SafeParcelWriter.
        out.writeLong(maxUpdateAgeMillis);
        out.writeInt(granularity);
        out.writeInt(bypass ? 1 : 0);
        out.writeString(moduleId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationQuery> CREATOR = new Creator<LocationQuery>() {
        @Override
        public LocationQuery createFromParcel(Parcel in) {
            return new LocationQuery(in.readLong(), in.readInt(), in.readInt() != 0, in.readString());
        }

        @Override
        public LocationQuery[] newArray(int size) {
            return new LocationQuery[size];
        }
    };
}
