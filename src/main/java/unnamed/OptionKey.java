package unnamed;

/**
 * Names one config option: its id, the class of its values and an optional token. Keys with the
 * same three are equal.
 */
public final class OptionKey {
    public final String id;
    public final Class valueClass;
    public final Object token;

    public OptionKey(String id, Class valueClass, Object token) {
        this.id = id;
        this.valueClass = valueClass;
        this.token = token;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OptionKey)) {
            return false;
        }
        OptionKey that = (OptionKey) o;
        return id.equals(that.id) && valueClass.equals(that.valueClass) && java.util.Objects.equals(token, that.token);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, valueClass, token);
    }

    @Override
    public String toString() {
        return "Option{id=" + id + ", valueClass=" + valueClass + ", token=" + token + "}";
    }
}
