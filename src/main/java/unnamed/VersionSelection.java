package unnamed;

/** The versions found and the one chosen: -1 local, 1 remote, 0 none. */
public final class VersionSelection {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
