package unnamed;

/** A segment in a linked list of segments. */
public interface Node {
}
