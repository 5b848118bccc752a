package unnamed;

/** A decoder's output counts since it was last reported. */
public final class DecoderStats {
    public final int droppedBufferCount;
    public final int renderedOutputBufferCount;

    public DecoderStats(int droppedBufferCount, int renderedOutputBufferCount) {
        this.droppedBufferCount = droppedBufferCount;
        this.renderedOutputBufferCount = renderedOutputBufferCount;
    }
}
