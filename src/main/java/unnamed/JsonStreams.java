package unnamed;

/** Reads whole JSON values off a token stream. */
public final class JsonStreams {
    private JsonStreams() {
    }

    /** The next value as a tree; an empty document reads as JSON null. */
    public static JsonNode parse(JsonTokenReader in) throws JsonReadException {
        if (in.peek() == JsonTokenKind.END_DOCUMENT) {
            return JsonNullNode.INSTANCE;
        }
        return (JsonNode) JsonAdapters.ELEMENT.read(in);
    }
}
