/*
 * Holds noOwner, a single shared NamedMarker created with the name NO_OWNER and the number 3.
 */
package unnamed;

public abstract class OwnerConstants {
    public static final NamedMarker noOwner = new NamedMarker("NO_OWNER", 3);
}
