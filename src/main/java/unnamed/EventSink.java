package unnamed;

/** Holds what the connectivity receiver needs, and passes its updates to the Dart listener. */
public final class EventSink {
    public final EventOutput events;
    public final ApplicationState applicationState;
    public final ListenerConfig listenerConfig;

    public EventSink(EventOutput events, ApplicationState applicationState, ListenerConfig listenerConfig) {
        this.events = events;
        this.applicationState = applicationState;
        this.listenerConfig = listenerConfig;
    }

    public void update(Object value) {
        events.success(value);
    }
}
