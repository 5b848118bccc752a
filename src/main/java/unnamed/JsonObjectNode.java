package unnamed;

/** A JSON object: its members by name, in the order they came. */
public final class JsonObjectNode extends JsonNode {
    public final OrderedTreeMap<String, JsonNode> members = new OrderedTreeMap<>();
}
