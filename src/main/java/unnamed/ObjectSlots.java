/*
 * Holds two parallel arrays, both of length initialSize: one value and one Cell per slot.
 */
package unnamed;

public final class ObjectSlots {
   public final Object[] values;

   public final Cell[] cells;

   public ObjectSlots(final int initialSize, final Node  prevNode) {
      this.values = new Object[initialSize];
      this.cells = new Cell[initialSize];
   }
}
