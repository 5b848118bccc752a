// Stand-in for Google Play services' location settings states: which location sources are usable.
package unnamed;

public final class LocationSettingsStatus {
    public final boolean gpsUsable;
    public final boolean networkLocationUsable;

    public LocationSettingsStatus(boolean gpsUsable, boolean networkLocationUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
    }
}
