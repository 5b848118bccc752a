package unnamed;

import java.util.Map;

/** What a connectivity listener is told: the name for each network transport it knows. */
public final class ListenerConfig {
    /** NetworkCapabilities transport to the name sent; other transports are not reported. */
    public final Map<Integer, String> transportNames;

    public ListenerConfig(Map<Integer, String> transportNames) {
        this.transportNames = transportNames;
    }
}
