package unnamed;

/** Marks one load of media data; the stream events of the same load share it. */
public final class LoadEventDetails {
}
