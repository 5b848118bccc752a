/*
 * An empty Marker implementation with no fields and no behavior.
 */
package unnamed;

public final class PlaceholderMarker implements Marker {

    public PlaceholderMarker() {

    }

}
