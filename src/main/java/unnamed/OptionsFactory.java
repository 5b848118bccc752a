package unnamed;

/** Makes default options. */
public interface OptionsFactory {
    DefaultOptions createDefaultOptions();
}
