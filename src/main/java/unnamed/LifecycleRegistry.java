package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Keeps the events the process lifecycle has sent, in order, for its observers to read. */
public final class LifecycleRegistry {
    public final List<LifecycleEventType> events = new ArrayList<>();

    public void handleLifecycleEvent(LifecycleEventType event) {
        events.add(event);
    }
}
