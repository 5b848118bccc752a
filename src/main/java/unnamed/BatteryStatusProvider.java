package unnamed;

import android.os.BatteryManager;

/** The battery plug-in's reading of the battery broadcast. */
public final class BatteryStatusProvider {
    /** The text for a BatteryManager status, or null for a status it does not know. */
    public static String chargingStatus(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                return "unknown";
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "discharging";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "connected_not_charging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "full";
            default:
                return null;
        }
    }
}
