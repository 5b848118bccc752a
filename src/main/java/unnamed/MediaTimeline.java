package unnamed;

/** The timeline of the media being played; a new one begins new playback sessions. */
public final class MediaTimeline {
}
