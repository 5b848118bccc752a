package unnamed;

/** The analytics backend: the encoder its batches are written with and its read timeout in ms. */
public final class TransportBackend {
    public final EncoderReference dataEncoder;
    public final int readTimeout;

    public TransportBackend(EncoderReference dataEncoder, int readTimeout) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeout;
    }
}
