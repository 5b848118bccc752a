package unnamed;

/**
 * A config whose option values are read by key; null for an option not set.
 */
public interface ReadableOptions {
    Object retrieveOption(OptionKey key);
}
