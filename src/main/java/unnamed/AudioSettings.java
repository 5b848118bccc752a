package unnamed;

/** How the player's audio is set up. */
public final class AudioSettings {
}
