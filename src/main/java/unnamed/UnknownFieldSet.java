/*
 * Stores unknown fields as parallel tag and value arrays, of which only the first count slots are
 * used. storeField appends to a mutable set, merged builds a new mutable set from two others, and
 * equals and hashCode look only at the used slots, in order.
 */
package unnamed;

import java.util.Arrays;

/** Fields a message does not know, as wire tags and values, in the order read. */
public final class UnknownFieldSet {
    public static final UnknownFieldSet DEFAULT = new UnknownFieldSet(0, new int[0], new Object[0], false);

    public int count;
    public int[] tags;
    public Object[] objects;
    /**
     * -1 means the size is not yet computed; storeField resets it after each append.
     */
    public int cachedSize = -1;
    public boolean mutable;

    public UnknownFieldSet(int count, int[] tags, Object[] objects, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.mutable = mutable;
    }

    /** A new mutable set holding first's fields, then second's. */
    public static UnknownFieldSet merged(UnknownFieldSet first, UnknownFieldSet second) {
        int count = first.count + second.count;
        int[] tags = Arrays.copyOf(first.tags, count);
        // Second's entries land after first.count: with 2 and 3 fields the result holds 5, and
        // second's fields sit at indices 2 to 4.
        System.arraycopy(second.tags, 0, tags, first.count, second.count);
        Object[] objects = Arrays.copyOf(first.objects, count);
        System.arraycopy(second.objects, 0, objects, first.count, second.count);
        return new UnknownFieldSet(count, tags, objects, true);
    }

    public void storeField(int tag, Object value) {
        if (!mutable) throw new UnsupportedOperationException();
        if (count == tags.length) {
            // Doubling with a floor of 8 grows an empty set to 8 and then 16; both arrays resize
            // together, so each index keeps a tag paired with its value.
            int capacity = Math.max(8, count * 2);
            tags = Arrays.copyOf(tags, capacity);
            objects = Arrays.copyOf(objects, capacity);
        }
        tags[count] = tag;
        objects[count] = value;
        count++;
        cachedSize = -1;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UnknownFieldSet)) return false;
        UnknownFieldSet set = (UnknownFieldSet) other;
        // Spare capacity past count is ignored, so sets whose arrays differ in length can still be
        // equal.
        return count == set.count
                && Arrays.equals(tags, 0, count, set.tags, 0, count)
                && Arrays.equals(objects, 0, count, set.objects, 0, count);
    }

    @Override
    public int hashCode() {
        int hash = 17 * 31 + count;
        for (int i = 0; i < count; i++) {
            hash = hash * 31 + tags[i];
            hash = hash * 31 + objects[i].hashCode();
        }
        return hash;
    }
}
