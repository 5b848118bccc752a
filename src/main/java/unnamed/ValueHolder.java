package unnamed;

/**
 * Holds a fixed value together with a type copied from a provider at construction. The getters
 * return the stored value and the current type field.
 */
public final class ValueHolder implements ValueSource
{
    public final Object value;
    public ValueType type;
    
    public ValueHolder(final Object value, final TypeProvider provider) {
        this.value = value;
        // The provider must be non-null. Its type is read only once, so later changes to the
        // provider are not seen here.
        this.type = provider.type;
    }
    
    @Override
    public final Object getValue() {
        return this.value;
    }
    
    @Override
    public final ValueType getType() {
        return this.type;
    }
}
