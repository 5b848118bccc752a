package unnamed;

/** A container handing out components by type. */
public interface ComponentProvider {
    Object get(Class<?> type);
}
