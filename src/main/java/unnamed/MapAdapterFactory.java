package unnamed;

/** The maker of map adapters (JsonTypeAdapter kind 0), which names itself to each one it makes. */
public interface MapAdapterFactory {
}
