package unnamed;

/** A change to the player's playback state. */
public final class PlaybackInfoUpdate {
}
