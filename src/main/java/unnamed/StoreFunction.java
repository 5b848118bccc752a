package unnamed;

/** Work run on the event store's database (the argument); its result is handed back. */
public interface StoreFunction {
    Object apply(Object argument);
}
