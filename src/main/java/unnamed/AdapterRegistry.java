package unnamed;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

/** The JSON adapters known for each type; a class without its own uses its nearest superclass's. */
public final class AdapterRegistry {
    public final LinkedHashMap<Type, JsonValueAdapter> adapters = new LinkedHashMap<>();

    public JsonValueAdapter getAdapter(TypeKey key) {
        for (Type type = key.type; type != null; type = type instanceof Class ? ((Class<?>) type).getSuperclass() : null) {
            JsonValueAdapter adapter = adapters.get(type);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("No JSON adapter for " + key.type);
    }
}
