/*
 * Appends longs into an array that grows when full; get reads only indexes below size.
 */
package unnamed;

import java.util.Arrays;

/** A growable list of primitive longs; size is the count in use. */
public final class LongList {
    public long[] values;
    public int size;

    public LongList(int initialCapacity) {
        this.values = new long[initialCapacity];
    }

    public void add(long value) {
        if (size == values.length) {
            // Growing to size * 2 + 1 lets a zero capacity grow too: 0, 1, 3, 7.
            values = Arrays.copyOf(values, size * 2 + 1);
        }
        values[size++] = value;
    }

    public long get(int index) {
        // Checked against size, not the array length, so spare slots stay unreadable.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
        return values[index];
    }
}
