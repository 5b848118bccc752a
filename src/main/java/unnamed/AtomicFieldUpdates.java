/*
 * Tries a compare-and-set on a reference field of owner, retrying while the field still reads as
 * expected so that a failed attempt is not reported too early.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class AtomicFieldUpdates {
    public static boolean casField(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicOwner owner, Object expected, Object update) {
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(owner, expected, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(owner) == expected || atomicReferenceFieldUpdater.get(owner) == expected);
        // Reached only once the field holds something other than expected, so no swap to update
        // can take place.
        return false;
    }
}
