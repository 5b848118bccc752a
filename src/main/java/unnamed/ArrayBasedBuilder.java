/*
 * Collects objects into a growable Object array, and size counts the filled slots at the front.
 * add and addAll call ensureCapacity before they write. ensureCapacity grows the array through
 * expandedCapacity, and it clones the array before any write while contentsShared is set.
 * Subclasses supply addElement, which addAll calls once per element for iterables it cannot copy
 * in bulk.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

public abstract class ArrayBasedBuilder {

    public Object[] contents;
    public int size;
    public boolean contentsShared;

    /**
     * Zero is accepted here, and the first add then grows the capacity to 1 (0 + 0 + 1).
     */
    public ArrayBasedBuilder(int initialCapacity){
        ArgumentChecks.checkNonNegative(initialCapacity, "initialCapacity");
        this.contents = new Object[initialCapacity];
        this.size =0;
    }

    // Grows by about half; if that is still too small, rounds the requested size up to a power of two.
    public static int expandedCapacity(int oldCapacity, int minCapacity){

        if(minCapacity < 0){
            Logger.error("cannot store more than MAX_VALUE elements");
            return 0;
        }
        int increment = oldCapacity + (oldCapacity >> 1) + 1;

        // Example: oldCapacity 10 gives an increment of 16. A minCapacity of 12 keeps 16, while a
        // minCapacity of 40 gives highestOneBit(39) << 1 = 64.
        int newCapacity = increment < minCapacity ? Integer.highestOneBit(minCapacity-1) << 1 : increment;

        return newCapacity<0 ? Integer.MAX_VALUE : newCapacity;
    }
    public abstract ArrayBasedBuilder addElement(Object element);
    public final void add(Object element){
        // Throws NullPointerException for a null element before the size changes.
        element.getClass();
        this.ensureCapacity(this.size + 1);
        this.contents[this.size++] = element;
    }

    public final void addAll(Iterable elements){
        if(elements instanceof Collection){
            Collection<?> collection = (Collection)elements;
            this.ensureCapacity(this.size + collection.size());
            if(collection instanceof ArrayCopyingCollection){
                this.size = ((ArrayCopyingCollection) collection).copyIntoArray(this.contents, this.size);
                return;
            }
        }
        for(Object e : elements){
            this.addElement(e);
        }

    }

    public final void ensureCapacity(int minCapacity){

        if(contents.length < minCapacity){
            contents = Arrays.copyOf(contents,expandedCapacity(contents.length,minCapacity));
            contentsShared = false;
        }else if (contentsShared){
            contents = contents.clone();
            contentsShared = false;
        }

    }
}
