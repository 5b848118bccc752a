package unnamed;

/** One encoded frame, ready to send. */
public final class EncodedFrame {
    public final byte[] data;

    public EncodedFrame(byte[] data) {
        this.data = data;
    }
}
