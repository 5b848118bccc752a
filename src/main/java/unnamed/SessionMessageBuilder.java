/*
 * Starts from the CameraSessionMessage default instance passed to LiteBuilder and adds no members
 * of its own.
 */
package unnamed;

/** The builder of CameraSessionMessage. */
public final class SessionMessageBuilder extends LiteBuilder {
    public SessionMessageBuilder(CameraSessionMessage defaultInstance) {
        super(defaultInstance);
    }
}
