package unnamed;

/** Thrown by an audio processor that cannot handle an input format. */
public final class oa extends Exception {
    public final na format;

    public oa(na format) {
        super("Unhandled input format: " + format);
        this.format = format;
    }
}
