package unnamed;

import java.util.AbstractSet;
import java.util.Map;
import java.util.Set;

/** The entries of an OrderedTreeMap, in order; removing through it removes from the map. */
public final class OrderedEntrySet<K, V> extends AbstractSet<Map.Entry<K, V>> {
    private final Set<Map.Entry<K, V>> entries;

    public OrderedEntrySet(Set<Map.Entry<K, V>> entries) {
        this.entries = entries;
    }

    @Override
    public OrderedEntryIterator<K, V> iterator() {
        return new OrderedEntryIterator<>(entries.iterator());
    }

    @Override
    public int size() {
        return entries.size();
    }
}
