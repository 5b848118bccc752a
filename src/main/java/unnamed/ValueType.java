package unnamed;

/** The type that a held value is read as. */
public interface ValueType {
}
