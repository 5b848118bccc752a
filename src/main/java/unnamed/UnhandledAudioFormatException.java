package unnamed;

/** Thrown by an audio processor that cannot handle an input format. */
public final class UnhandledAudioFormatException extends Exception {
    public final AudioStreamFormat format;

    public UnhandledAudioFormatException(AudioStreamFormat format) {
        super("Unhandled input format: " + format);
        this.format = format;
    }
}
