package unnamed;

/**
 * Every instance of this stateless class equals every other instance. hashCode is constant:
 * floatToIntBits(0.0f) is 0, so it is always 16337.
 */
public final class ZeroFloatValue
{
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o != null && ZeroFloatValue.class == o.getClass());
    }
    
    @Override
    public final int hashCode() {
        return Float.floatToIntBits(0.0f) + 16337;
    }
}
