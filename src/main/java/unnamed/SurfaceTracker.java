package unnamed;

/**
 * Counts the surfaces still in use. Once release() was asked and none is left, checkRelease runs
 * the release action, once.
 */
public final class SurfaceTracker {
    public int activeSurfaces;
    public boolean releaseRequested;
    public boolean released;
    private final Runnable releaseAction;

    public SurfaceTracker(Runnable releaseAction) {
        this.releaseAction = releaseAction;
    }

    public void release() {
        releaseRequested = true;
        checkRelease();
    }

    public void checkRelease() {
        if (releaseRequested && activeSurfaces <= 0 && !released) {
            released = true;
            releaseAction.run();
        }
    }
}
