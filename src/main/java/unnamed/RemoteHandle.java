package unnamed;

/** What a remote service's items belong to. */
public interface RemoteHandle {
}
