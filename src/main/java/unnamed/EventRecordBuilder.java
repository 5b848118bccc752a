/*
 * Adds metadata entries on top of a payload and builds a new EventRecord from them.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Builds an {@link EventRecord} from another with metadata added. */
public final class EventRecordBuilder {
    public final byte[] payload;
    public final Map<String, String> metadata;

    public EventRecordBuilder(byte[] payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }

    public EventRecordBuilder addMetadata(String name, String value) {
        // A name that is already present is overwritten, since put replaces its value.
        metadata.put(name, value);
        return this;
    }

    public EventRecord build() {
        // Copied again, so later addMetadata calls don't change the built record.
        return new EventRecord(payload, new HashMap<>(metadata));
    }
}
