package unnamed;

/** Supplies the type that new value holders take. */
public class TypeProvider {
    public final ValueType type;

    public TypeProvider(ValueType type) {
        this.type = type;
    }
}
