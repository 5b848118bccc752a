package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The quirks known for this device. find answers the listed quirk of a class, or null.
 */
public final class DeviceQuirks {
    private static final DeviceQuirks CURRENT = new DeviceQuirks();
    public final List<Object> quirks = new CopyOnWriteArrayList<>();

    public static DeviceQuirks current() {
        return CURRENT;
    }

    public Object find(Class quirkClass) {
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
