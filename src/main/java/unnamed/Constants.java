/*
 * Holds a shared TaggedFunction constant, created once with argument 13.
 */
package unnamed;

public interface Constants {
        TaggedFunction DEFAULT = new TaggedFunction(13);
}
