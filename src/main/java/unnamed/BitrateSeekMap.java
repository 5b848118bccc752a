/*
 * Turns a requested time into a byte offset by passing a converted timestamp, the data range, the
 * bitrate and the frame size to SeekPositionCalculator. It always reports itself seekable and
 * returns the duration given at construction. All fields are set once in the constructor.
 */
package unnamed;

public final class BitrateSeekMap implements SeekableMap {

    public final TimestampConverter timeMapping;
    public final long durationUs;

    public final long dataStart;
    public final long dataEnd;

    public final long bitrate;
    public final long frameSize;


    public BitrateSeekMap(TimestampConverter timeMapping,long durationUs,long dataStart,long dataEnd,long bitrate,long frameSize) {
        this.timeMapping = timeMapping;
        this.durationUs = durationUs;
        this.dataStart = dataStart;
        this.dataEnd = dataEnd;
        this.bitrate = bitrate;
        this.frameSize = frameSize;
    }


    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPointPair  getSeekPoints(long timeUs) {
        long scaledTimeUs = this.timeMapping.scaleTimestamp(timeUs);
        long bitrate = this.bitrate;
        long frameSize = this.frameSize;
        // The offset comes from the converted time scaledTimeUs. The returned point still
        // carries the caller's requested time timeUs.
        long position = SeekPositionCalculator.calculate(scaledTimeUs, 0, this.dataStart,
                this.dataEnd, bitrate, frameSize);
        TimedPosition seekPoint = new TimedPosition(timeUs, position);
        // Both entries of the pair are the same point, so a caller gets one seek target rather
        // than one point before timeUs and another after it.
        return  new SeekPointPair(seekPoint, seekPoint);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }


}
