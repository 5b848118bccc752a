package unnamed;

/** Byte positions for constant-bitrate data. */
public final class SeekPositionCalculator {
    private SeekPositionCalculator() {
    }

    /**
     * The position of the frame holding targetTime: the bytes played since startTime at bitrate
     * (bits per second, times in microseconds), rounded down to a whole frame and kept within the
     * data.
     */
    public static long calculate(long targetTime, long startTime, long dataStart, long dataEnd, long bitrate, long frameSize) {
        long offset = (targetTime - startTime) * bitrate / 8000000L;
        if (frameSize > 0) {
            offset -= offset % frameSize;
        }
        long lastFrame = dataEnd - Math.max(frameSize, 1L);
        return Math.max(dataStart, Math.min(dataStart + offset, lastFrame));
    }
}
