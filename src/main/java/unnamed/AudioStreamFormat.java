/*
 * Holds a fixed sample rate, channel count and encoding, with a toString that prints all three.
 */
package unnamed;

/** An audio format: sample rate, channel count and PCM encoding. */
public final class AudioStreamFormat {
    /**
     * All three fields are -1, marking a format not yet configured; BaseAudioProcessor starts its
     * inputAudioFormat with it.
     */
    public static final AudioStreamFormat NOT_SET = new AudioStreamFormat(-1, -1, -1);

    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    public AudioStreamFormat(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }

    @Override
    public String toString() {
        return "AudioFormat[sampleRate=" + sampleRate + ", channelCount=" + channelCount
                + ", encoding=" + encoding + "]";
    }
}
