/*
 * Wraps a copy of a map that keeps the given entry order and rejects changes. For a FrozenMap,
 * copyOf returns it as it is, without copying.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A map that cannot change, in the order its entries were given. */
public final class FrozenMap extends AbstractMap {
    public final Map entries;

    private FrozenMap(Map entries) {
        this.entries = entries;
    }

    public static FrozenMap copyOf(Map map) {
        if (map instanceof FrozenMap) {
            return (FrozenMap) map;
        }
        // Copying first means later changes to the source map don't show through; LinkedHashMap
        // keeps the source's iteration order.
        return new FrozenMap(Collections.unmodifiableMap(new LinkedHashMap(map)));
    }

    @Override
    public Set entrySet() {
        return entries.entrySet();
    }

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }
}
