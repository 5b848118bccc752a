package unnamed;

/** Takes the events of the player's renderers on behalf of the player. */
public final class PlayerComponentListener {
    public final PlayerHandle player;

    public PlayerComponentListener(PlayerHandle player) {
        this.player = player;
    }
}
