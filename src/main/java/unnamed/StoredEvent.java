package unnamed;

/** An event as stored: its row id, its context and its record. */
public final class StoredEvent {
    public final long id;
    public final EventTransportContext context;
    public final EventRecord event;

    public StoredEvent(long id, EventTransportContext context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
