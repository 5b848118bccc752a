/*
 * Holds a byte buffer together with integer flags and a timestamp in microseconds, all in final
 * fields.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferChunk {
    public final ByteBuffer buffer;
    public final int flags;
    public final long timeUs;

    /**
     * The arguments come in a different order from the fields, with the time first.
     */
    public ByteBufferChunk(long timeUs, ByteBuffer buffer, int flags) {
        this.buffer = buffer;
        this.flags = flags;
        this.timeUs = timeUs;
    }
}
