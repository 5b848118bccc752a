package unnamed;

/** How a remote service answers a query. */
public interface RemoteOptions {
}
