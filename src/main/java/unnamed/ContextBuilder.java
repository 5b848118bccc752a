/*
 * Collects the fields of an EventTransportContext; only backendName has a setter, so priority and
 * extras stay null unless assigned directly.
 */
package unnamed;

/** Builds an {@link EventTransportContext}. */
public final class ContextBuilder {
    public String backendName;
    public EventPriority priority;
    public String extras;

    public ContextBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public EventTransportContext build() {
        return new EventTransportContext(backendName, priority, extras);
    }
}
