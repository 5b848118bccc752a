// Stand-in for Google Play services' answer to a location settings check. The answer and the
// response it carries are one object here; the states may be unknown (null).
package unnamed;

public final class LocationSettingsResult {
    public final LocationSettingsResult response = this;
    public final LocationSettingsStatus settingsStates;

    public LocationSettingsResult(LocationSettingsStatus settingsStates) {
        this.settingsStates = settingsStates;
    }
}
