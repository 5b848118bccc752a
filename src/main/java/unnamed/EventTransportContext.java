package unnamed;

/** Where events go: the backend's name, the priority and the backend's extras (or null). */
public final class EventTransportContext {
    public final String backendName;
    public final EventPriority priority;
    public final String extras;

    public EventTransportContext(String backendName, EventPriority priority, String extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static ContextBuilder builder() {
        return new ContextBuilder();
    }
}
