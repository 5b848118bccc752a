package unnamed;

/** A source that an extractor reads. */
public interface ExtractorSource {
}
