/*
 * Exposes a single int count for types that report a size.
 */
package unnamed;

public interface Sized {
        int count();

}
