package unnamed;

/** The battery plug-in's reading of the battery broadcast. */
public final class BatteryStatusProvider {
    /** The text for a BatteryManager status, or null for a status it does not know. */
    public static String chargingStatus(int status) {
        switch (status) {
            case 1:
                return "unknown";
            case 2:
                return "charging";
            case 3:
                return "discharging";
            case 4:
                return "connected_not_charging";
            case 5:
                return "full";
            default:
                return null;
        }
    }
}
