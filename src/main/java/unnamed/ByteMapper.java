package unnamed;

/** Maps a value to another. */
public interface ByteMapper {
    Object map(Object value);
}
