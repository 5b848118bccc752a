/*
 * An abstract Set built on AbstractSet whose size() is final and delegates to sizeImpl, so
 * subclasses supply the element count only through that method.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class ImmutableSetBase extends AbstractSet implements Set, kotlin.jvm.internal.markers.KMappedMarker {
    public ImmutableSetBase() {
    }

    public ImmutableSetBase(int i) {
    }

    public abstract int sizeImpl();

    @Override
    public final int size() {
        return sizeImpl();
    }
}
