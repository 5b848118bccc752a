package unnamed;

/** A listener that analytics events are sent to; each event casts it to the type it serves. */
public interface PlaybackAnalyticsListener {
}
