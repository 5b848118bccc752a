package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A store that keeps at most capacity entries, dropping the least recently used. */
public final class BoundedStore extends LinkedHashMap<Object, Object> implements Store {
    public final int capacity;

    public BoundedStore(int capacity) {
        super(capacity, 0.75F, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > capacity;
    }
}
