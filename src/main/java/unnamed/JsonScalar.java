package unnamed;

/** A JSON string, number or boolean; value is the String, Number or Boolean. */
public final class JsonScalar extends JsonNode {
    public final Object value;

    public JsonScalar(Object value) {
        this.value = value;
    }

    @Override
    public String getAsString() {
        return value.toString();
    }
}
