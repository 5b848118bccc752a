package unnamed;

/** Where in the playback an event happened; mediaPeriodKey is null when no period is known. */
public final class PlaybackEventTime {
    public final MediaTimeline timeline;
    public final int windowIndex;
    public final MediaPeriodKey mediaPeriodKey;

    public PlaybackEventTime(MediaTimeline timeline, int windowIndex, MediaPeriodKey mediaPeriodKey) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodKey = mediaPeriodKey;
    }
}
