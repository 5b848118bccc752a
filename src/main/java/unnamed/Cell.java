package unnamed;

/** A waiter kept in a segment's cell until the cell's value arrives. */
public interface Cell {
}
