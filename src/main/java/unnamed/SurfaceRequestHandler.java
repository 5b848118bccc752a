package unnamed;

/**
 * Answers a camera's surface request: provides a surface or declines.
 */
public interface SurfaceRequestHandler {
    void configureSurface(CameraSurfaceRequest request);
}
