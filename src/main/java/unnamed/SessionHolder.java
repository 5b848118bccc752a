/*
 * Holds a KeyOwner and its own BoundedStore built with 5, while the insertion-ordered pendingKeys
 * set and its lock object are static and shared by every instance.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class SessionHolder {
    public static final LinkedHashSet pendingKeys;
    public static final Object lock;
    public final Store store;
    public final KeyOwner owner;

    static {
        pendingKeys = new LinkedHashSet();
        lock = new Object();
    }

    public SessionHolder(KeyOwner owner) {
        super();
        this.store = new BoundedStore(5);
        this.owner = owner;
    }
}
