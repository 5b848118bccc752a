package unnamed;

/**
 * Gathers playback metrics from analytics events: frame counters, the last errors, format changes
 * waiting to be reported, and the player and events of the last round.
 */
public final class MetricsListener implements PlaybackAnalyticsListener {
    public final PlaybackSessionManager sessionManager;
    public int droppedFrames;
    public int playedFrames;
    public PlaybackError pendingPlayerError;
    public int ioErrorType;
    public PendingFormatUpdate pendingVideoFormat;
    public PendingFormatUpdate pendingAudioFormat;
    public PendingFormatUpdate pendingTextFormat;
    public PlayerHandle player;
    public PairedValues events;

    public MetricsListener(PlaybackSessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    /** events pairs the round's flags (first) with its event times by flag (second). */
    public void handleEvents(PlayerHandle player, PairedValues events) {
        this.player = player;
        this.events = events;
    }
}
