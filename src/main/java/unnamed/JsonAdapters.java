package unnamed;

/** The shared JSON adapters. */
public final class JsonAdapters {
    public static final JsonElementAdapter ELEMENT = new JsonElementAdapter();

    private JsonAdapters() {
    }
}
