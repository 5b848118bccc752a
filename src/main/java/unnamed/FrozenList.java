package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** A list that cannot change, over the first size slots of an array no one writes to again. */
public final class FrozenList extends AbstractList implements RandomAccess {
    public static final FrozenList EMPTY = new FrozenList(new Object[0], 0);

    public final Object[] elements;
    public final int size;

    public FrozenList(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    public static SequenceBuilder builder() {
        return new SequenceBuilder();
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
        return elements[index];
    }

    @Override
    public int size() {
        return size;
    }
}
