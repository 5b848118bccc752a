/*
 * A seek table that keeps index-aligned lists of times in microseconds and byte positions,
 * starting with time 0 at the start position. Each lookup takes the index that floorIndex returns
 * for one list and reads the same index from the other. The bitrate is computed once in the
 * constructor from the byte span and the duration, and it never changes afterwards.
 */
package unnamed;

import java.math.RoundingMode;

public final class SegmentSeekMap implements SeekTable {
   public final LongList timesUs;
   public final LongList positions;
   /**
    * Unlike the other fields, this is not final, but changing it later leaves the bitrate computed
    * from the original duration.
    */
   public long durationUs;
   public final int bitrate;
   public final long endPosition;

   public SegmentSeekMap(long durationUs, long startPosition, long endPosition) {
      this.durationUs = durationUs;
      this.endPosition = endPosition;
      this.timesUs = new LongList(6);
      this.positions = new LongList(6);
      this.timesUs.add(0L);
      this.positions.add(startPosition);
      // An unknown duration, or a result outside the int range, leaves the bitrate unset.
      long scaled;
      // Only a strictly positive scaled value up to Integer.MAX_VALUE is kept, so a result of zero
      // also leaves the bitrate unset.
      int value = durationUs == -9223372036854775807L ? -2147483647 : (scaled = BuildVersion.scale(endPosition - startPosition, 8L, durationUs, RoundingMode.HALF_UP)) > 0L && scaled <= Integer.MAX_VALUE ? (int)scaled : -2147483647;
      this.bitrate = value;
   }

   @Override
   public final long getTimeUs(long position) {
      // Relies on positions and timesUs staying aligned, so the index found for a byte position
      // also selects its time.
      int idx = BuildVersion.floorIndex(this.positions, position);
      long startUs = this.timesUs.get(idx);
      return startUs;
   }

   public final boolean isNearEnd(long timeUs) {
      LongList times;
      // Measures how far timeUs lies past the last recorded time. With a last time of 2,000,000
      // and a timeUs of 2,050,000 the gap is 50,000, which is under 100,000, so the result is
      // true. Any time before the last entry gives a negative gap and is also true.
      return timeUs - (times = this.timesUs).get(times.size - 1) < 100000L;
   }

   @Override
   public final long getDataEndPosition() {
      return this.endPosition;
   }

   @Override
   public final boolean isSeekable() {
      return true;
   }

   @Override
   public final SeekPointPair getSeekPoints(long timeUs) {
      LongList list;
      int index = BuildVersion.floorIndex(list = this.timesUs, timeUs);
      long foundUs;
      TimedPosition first = new TimedPosition(foundUs = list.get(index), (list = this.positions).get(index));
      // Suppose the times are 0 and 1,000,000, timeUs is 400,000 and floorIndex returns 0. That
      // entry is neither an exact match nor the last one, so the pair is the point at 0 followed
      // by the point at 1,000,000.
      return foundUs == timeUs || index == this.timesUs.size - 1 ? new SeekPointPair(first, first) : new SeekPointPair(first, new TimedPosition(this.timesUs.get(index + 1), this.positions.get(index + 1)));
   }

   @Override
   public final int getBitrate() {
      return this.bitrate;
   }

   @Override
   public final long getDurationUs() {
      return this.durationUs;
   }
}
