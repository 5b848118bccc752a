package unnamed;

/** An audio format: a is the sample rate, b the channel count, c the PCM encoding; e is "not set". */
public final class na {
    public static final na e = new na(-1, -1, -1);

    public final int a;
    public final int b;
    public final int c;

    public na(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "AudioFormat[sampleRate=" + a + ", channelCount=" + b + ", encoding=" + c + "]";
    }
}
