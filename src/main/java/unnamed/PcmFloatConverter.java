/*
 * Converts integer PCM buffers into 32-bit float samples. onConfigure accepts the supported input
 * encodings and reports ENCODING_PCM_FLOAT for output. queueInput places each 3- or 4-byte sample
 * in the top bits of an int and scales it through putFloatSample into the output buffer.
 */
package unnamed;

import android.media.AudioFormat;

import java.nio.ByteBuffer;

public final class PcmFloatConverter extends BaseAudioProcessor {

    public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

    // Converts integer PCM input into float samples.
    @Override
    public final void queueInput(ByteBuffer buffer) {
        ByteBuffer output;
        int limit = buffer.limit();
        int remaining = limit - buffer.position();
        // Judged by byte order: ENCODING_PCM_24BIT_PACKED is 3-byte little-endian, 1342177280 is
        // 3-byte big-endian, ENCODING_PCM_32BIT is 4-byte little-endian and 1610612736 is 4-byte
        // big-endian. Any other value returns with no output.
        int encoding = inputAudioFormat.encoding;
        if (encoding != AudioFormat.ENCODING_PCM_24BIT_PACKED) {
            if (encoding != AudioFormat.ENCODING_PCM_32BIT) {
                if (encoding != 1342177280) {
                    if (encoding != 1610612736) {
                        IllegalStateReporter.report();
                        return;
                    }
                    output = replaceOutputBuffer(remaining);
                    for (int p = buffer.position(); p < limit; p += 4) {
                        putFloatSample((buffer.get(p + 3) & 255) | ((buffer.get(p + 2) & 255) << 8) | ((buffer.get(p + 1) & 255) << 16) | ((buffer.get(p) & 255) << 24), output);
                    }
                }
                else {
                    // Three input bytes become one four-byte float, so 6 bytes yield 2 samples and
                    // 8 output bytes.
                    int trimmedSize = (remaining / 3) * 4;
                    output = replaceOutputBuffer(trimmedSize);
                    for (int p = buffer.position(); p < limit; p += 3) {
                        // The 24-bit sample fills bits 8 to 31 with the low byte zero, so its
                        // scale matches the 32-bit formats.
                        putFloatSample(((buffer.get(p) & 255) << 24) | ((buffer.get(p + 1) & 255) << 16) | ((buffer.get(p + 2) & 255) << 8), output);
                    }
                }
            }
            else {
                output = replaceOutputBuffer(remaining);
                for (int p = buffer.position(); p < limit; p += 4) {
                    putFloatSample((buffer.get(p) & 255) | ((buffer.get(p + 1) & 255) << 8) | ((buffer.get(p + 2) & 255) << 16) | ((buffer.get(p + 3) & 255) << 24), output);
                }
            }
        }
        else {
            int trimmedSize = (remaining / 3) * 4;
            output = replaceOutputBuffer(trimmedSize);
            for (int p = buffer.position(); p < limit; p += 3) {
                putFloatSample(((buffer.get(p) & 255) << 8) | ((buffer.get(p + 1) & 255) << 16) | ((buffer.get(p + 2) & 255) << 24), output);
            }
        }
        // All input is marked consumed, and the output is flipped for reading.
        buffer.position(buffer.limit());
        output.flip();
    }

    /**
     * Rejects unsupported encodings with UnhandledAudioFormatException; converting formats keep the
     * sample rate and channel count and change only the encoding, to ENCODING_PCM_FLOAT.
     */
    @Override
    public final AudioStreamFormat onConfigure(AudioStreamFormat inputAudioFormat)
            throws UnhandledAudioFormatException {
        int encoding = inputAudioFormat.encoding;
        if (encoding != AudioFormat.ENCODING_PCM_24BIT_PACKED && encoding != 1342177280
                && encoding != AudioFormat.ENCODING_PCM_32BIT && encoding != 1610612736
                && encoding != AudioFormat.ENCODING_PCM_FLOAT) {
            throw new UnhandledAudioFormatException(inputAudioFormat);
        }
        if (encoding != AudioFormat.ENCODING_PCM_FLOAT) {
            return new AudioStreamFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount,
                    AudioFormat.ENCODING_PCM_FLOAT);
        }
        return AudioStreamFormat.NOT_SET;
    }

    public static void putFloatSample(int value, ByteBuffer buffer) {
        // Scales by 1/(2^31 - 1): Integer.MAX_VALUE becomes 1.0, and 0x40000000 becomes 0.5 after
        // rounding to float.
        float floatValue = (float) (4.656612875245797E-10d * value);
        int floatBits = Float.floatToIntBits(floatValue);
        if (floatBits == NAN_BITS) {
            floatBits = Float.floatToIntBits(0.0f);
        }
        buffer.putInt(floatBits);
    }
}
