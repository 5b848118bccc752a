package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/** Where an encoder's output goes: a container it writes samples into, or frames to stream. */
public interface EncodedOutputSink {
    /** The codec's config bytes (null if the codec gave no buffer), before any sample. */
    void setCodecConfig(byte[] codecConfig);

    /** Adds the encoded track once its format is known and answers its index. */
    int addTrack(MediaFormat format);

    /** True when output is sent as frames (toFrame) rather than written (writeSample). */
    boolean producesFrames();

    byte[] toFrame(ByteBuffer buffer, MediaCodec.BufferInfo info);

    void writeSample(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info);

    /** No more output follows. */
    void close();
}
