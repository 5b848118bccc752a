package unnamed;

/** Sends stored events; holds the store of events and the store of drop counts. */
public final class EventUploader {
    public final SqliteEventStore eventStore;
    public final SqliteEventStore metricsStore;

    public EventUploader(SqliteEventStore eventStore, SqliteEventStore metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
