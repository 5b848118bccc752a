/*
 * Wraps an entry iterator and passes each call straight to it, so order and removal follow the
 * wrapped iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/** Walks an OrderedTreeMap's entries in order. */
public final class OrderedEntryIterator<K, V> implements Iterator<Map.Entry<K, V>> {
    private final Iterator<Map.Entry<K, V>> entries;

    public OrderedEntryIterator(Iterator<Map.Entry<K, V>> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    public Map.Entry<K, V> nextEntry() {
        return entries.next();
    }

    @Override
    public Map.Entry<K, V> next() {
        // next is nextEntry under the Iterator name.
        return nextEntry();
    }

    @Override
    public void remove() {
        // Removes through the wrapped iterator, so its rules apply, such as needing a call to next
        // first.
        entries.remove();
    }
}
