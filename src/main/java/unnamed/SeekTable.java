package unnamed;

/** A seek map built from (time, byte position) entries, which also maps a position back to a time. */
public interface SeekTable extends SeekableMap {
    long getTimeUs(long position);

    long getDataEndPosition();

    int getBitrate();
}
