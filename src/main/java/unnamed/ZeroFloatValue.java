package unnamed;

public final class ZeroFloatValue
{
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o != null && ZeroFloatValue.class == o.getClass() && Float.compare(0.0f, 0.0f) == 0);
    }
    
    @Override
    public final int hashCode() {
        return Float.floatToIntBits(0.0f) + 16337;
    }
}
