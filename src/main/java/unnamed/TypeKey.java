package unnamed;

import java.lang.reflect.Type;

/** The type an adapter is looked up or made for. */
public final class TypeKey {
    public final Type type;

    public TypeKey(Type type) {
        this.type = type;
    }
}
