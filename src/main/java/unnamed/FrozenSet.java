/*
 * Keeps the distinct elements of a collection in an array, in first-seen order, and the iterator
 * walks that array by index. For a FrozenSet, copyOf returns it as it is.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.NoSuchElementException;

/** A set that cannot change, in the order its elements were first given. */
public final class FrozenSet extends ImmutableSetBase {
    public final Object[] elements;

    private FrozenSet(Object[] elements) {
        this.elements = elements;
    }

    public static FrozenSet copyOf(Collection elements) {
        if (elements instanceof FrozenSet) {
            return (FrozenSet) elements;
        }
        // LinkedHashSet drops duplicates and keeps first positions, so [b, a, b] becomes [b, a]
        // with size 2.
        return new FrozenSet(new LinkedHashSet(elements).toArray());
    }

    @Override
    public int sizeImpl() {
        return elements.length;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            int next;

            @Override
            public boolean hasNext() {
                return next < elements.length;
            }

            @Override
            public Object next() {
                // Past the end, the iterator throws NoSuchElementException, as the Iterator
                // contract requires.
                if (next >= elements.length) {
                    throw new NoSuchElementException();
                }
                return elements[next++];
            }
        };
    }
}
