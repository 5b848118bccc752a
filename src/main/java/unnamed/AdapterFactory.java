package unnamed;

/** Makes the adapter for a type, as its annotation asks. */
public interface AdapterFactory {
    JsonValueAdapter createAdapter(TypeKey typeKey, TypeAnnotation annotation);
}
