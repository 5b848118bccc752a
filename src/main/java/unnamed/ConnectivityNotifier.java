package unnamed;

/** Holds the current network type code. */
public final class ConnectivityNotifier {
    public int networkType;

    public static void updateNetworkType(int networkType, ConnectivityNotifier notifier) {
        synchronized (notifier) {
            notifier.networkType = networkType;
        }
    }
}
