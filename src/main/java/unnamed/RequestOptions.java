package unnamed;

/** The options a session entry was requested with. */
public interface RequestOptions {
}
