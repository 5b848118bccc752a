package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Encodes 16-bit PCM with a MediaCodec run asynchronously through MediaCodecCallback. Output starts
 * once the output format is known; then each sample goes to outputSink, or as a frame to
 * frameChannel when the sink makes frames.
 */
public final class CodecEncoder {
    public final MediaCodec codec;
    public final EncodedOutputSink outputSink;
    public final FrameChannel frameChannel;
    public final int bytesPerSecond;
    public final ArrayDeque<byte[]> pending = new ArrayDeque<>();
    public int inputBufferIndex = -1;
    public long queuedBytes;
    public boolean endRequested;
    public boolean started;
    public boolean released;
    public int trackIndex = -1;
    public MediaFormat outputFormat;
    public Exception error;

    public CodecEncoder(MediaCodec codec, MediaFormat format, EncodedOutputSink outputSink, FrameChannel frameChannel) {
        this.codec = codec;
        this.outputSink = outputSink;
        this.frameChannel = frameChannel;
        this.bytesPerSecond = format.getInteger(MediaFormat.KEY_SAMPLE_RATE) * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) * 2;
        codec.setCallback(new MediaCodecCallback(this));
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
    }

    public void write(byte[] pcm) {
        pending.add(pcm);
        queueInput();
    }

    /** Ends the input: end of stream is queued after the pending PCM. */
    public void finish() {
        endRequested = true;
        queueInput();
    }

    /** Fills the free input buffer, if any, with pending PCM, or with end of stream once none is left. */
    public void queueInput() {
        int index = inputBufferIndex;
        if (index < 0 || released || (pending.isEmpty() && !endRequested)) {
            return;
        }
        inputBufferIndex = -1;
        long timeUs = queuedBytes * 1000000L / bytesPerSecond;
        byte[] chunk = pending.poll();
        if (chunk == null) {
            codec.queueInputBuffer(index, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return;
        }
        ByteBuffer input = codec.getInputBuffer(index);
        int length = Math.min(chunk.length, input.remaining());
        input.put(chunk, 0, length);
        if (length < chunk.length) {
            pending.addFirst(Arrays.copyOfRange(chunk, length, chunk.length));
        }
        queuedBytes += length;
        codec.queueInputBuffer(index, 0, length, timeUs, 0);
    }

    /** Starts output once the output format is known. */
    public void maybeStart() {
        if (started || outputFormat == null) {
            return;
        }
        trackIndex = outputSink.addTrack(outputFormat);
        started = true;
    }

    public void onEndOfStream() {
        release();
    }

    public void onError(Exception e) {
        error = e;
        release();
    }

    private void release() {
        if (released) {
            return;
        }
        released = true;
        codec.release();
        outputSink.close();
    }
}
