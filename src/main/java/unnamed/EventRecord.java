/*
 * Holds an event's payload and its metadata; toBuilder starts an EventRecordBuilder for adding
 * entries.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** An event's payload and its metadata by name. */
public final class EventRecord {
    public final byte[] payload;
    public final Map<String, String> metadata;

    public EventRecord(byte[] payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }

    public EventRecordBuilder toBuilder() {
        // The metadata is copied, so additions in the builder leave this record unchanged; the
        // payload array is shared.
        return new EventRecordBuilder(payload, new HashMap<>(metadata));
    }
}
