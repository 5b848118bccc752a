/*
 * Passes asynchronous MediaCodec callbacks to the owning CodecEncoder, which holds the shared
 * state: the pending input index, output sink, start flag, frame channel and track index.
 * Codec-config output is copied to the sink and may let the owner start. Ordinary output is passed
 * on only after the owner has started, either as an encoded frame on the frame channel or as a
 * sample for the track. Any exception while handling output goes to the owner's error handler, the
 * same path codec errors take.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public final class MediaCodecCallback extends MediaCodec.Callback {
    public final CodecEncoder owner;
    public MediaCodecCallback(CodecEncoder owner) {
        this.owner = owner;
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        owner.onError(e);
    }
    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        // The index is stored on the owner before queueInput so that it can fill that input
        // buffer.
        owner.inputBufferIndex = index;
        owner.queueInput();
    }
    @Override
    public void onOutputBufferAvailable(MediaCodec mediaCodec, int index,
            MediaCodec.BufferInfo outBufferInfo) {
        try {
            EncodedOutputSink audioOutputSink = owner.outputSink;
            // Buffers with no sink or no bytes skip handling but are still released below.
            if (audioOutputSink != null && outBufferInfo.size != 0) {
                if ((outBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    ByteBuffer outputBuf = mediaCodec.getOutputBuffer(index);
                    byte[] csd = null;
                    if (outputBuf != null) {
                        // The buffer is narrowed to the valid range and copied: offset 0 and size
                        // 2 copy 2 bytes. A null buffer passes null config to the sink.
                        outputBuf.position(outBufferInfo.offset);
                        outputBuf.limit(outBufferInfo.offset + outBufferInfo.size);
                        csd = new byte[outBufferInfo.size];
                        outputBuf.get(csd);
                    }
                    audioOutputSink.setCodecConfig(csd);
                    owner.maybeStart();
                } else {
                    ByteBuffer outputBuf = mediaCodec.getOutputBuffer(index);
                    // Data output that arrives before the owner has started is dropped.
                    if (outputBuf != null && owner.started) {
                        if (audioOutputSink.producesFrames()) {
                            FrameChannel audioContainerSink = owner.frameChannel;
                            byte[] audioData = audioOutputSink.toFrame(outputBuf, outBufferInfo);
                            audioContainerSink.dispatcher.emit(audioContainerSink, new EncodedFrame(audioData));
                        } else {
                            audioOutputSink.writeSample(owner.trackIndex, outputBuf, outBufferInfo);
                        }
                    }
                }
            }

            // The buffer is handed back to the codec without rendering, before the end-of-stream
            // check.
            mediaCodec.releaseOutputBuffer(index, false);
            if ((outBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                owner.onEndOfStream();
            }

        } catch (Exception e) {
            owner.onError(e);
        }
    }
    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        // A format change before start is recorded, the latest one winning, and may start the
        // owner. After start, changes are ignored.
        if (owner.started) {
            return;
        }
        owner.outputFormat = format;
        owner.maybeStart();
    }
}
