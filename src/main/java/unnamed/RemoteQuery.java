package unnamed;

/** Which items a remote service is asked for. */
public interface RemoteQuery {
}
