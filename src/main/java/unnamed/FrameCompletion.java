package unnamed;

/** Told when the scanner is done with a frame, so the analyzer can take the next one. */
public interface FrameCompletion {
    void complete();
}
