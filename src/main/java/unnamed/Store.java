package unnamed;

/** Values kept under keys. */
public interface Store {
    Object get(Object key);

    Object put(Object key, Object value);
}
