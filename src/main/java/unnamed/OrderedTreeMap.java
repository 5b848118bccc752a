package unnamed;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

/** A map that keeps its entries in the order they were first put; JSON objects hold their members in one. */
public final class OrderedTreeMap<K, V> extends AbstractMap<K, V> {
    private final LinkedHashMap<K, V> entries = new LinkedHashMap<>();

    @Override
    public V get(Object key) {
        return entries.get(key);
    }

    @Override
    public V put(K key, V value) {
        return entries.put(key, value);
    }

    @Override
    public V remove(Object key) {
        return entries.remove(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public OrderedEntrySet<K, V> entrySet() {
        return new OrderedEntrySet<>(entries.entrySet());
    }
}
