package unnamed;

/** The app's own renderer, run after the standard ones; it reports to no player listener. */
public final class ExtraRenderer extends PlaybackRenderer {
    public final RendererSetup setup;

    public ExtraRenderer(RendererSetup setup) {
        super(setup.trackType, null, null);
        this.setup = setup;
    }
}
