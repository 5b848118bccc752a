package unnamed;

/**
 * Told the result once the camera is done with a provided surface.
 */
public interface ResultConsumer {
    void accept(Object result);
}
