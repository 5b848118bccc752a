package unnamed;

/** The value of a map entry. */
public interface EntryValue {
}
