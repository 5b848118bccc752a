package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

/** Holds the current network type code and tells its listeners when it changes. */
public final class ConnectivityNotifier {
    public final CopyOnWriteArrayList<IntConsumer> listeners = new CopyOnWriteArrayList<>();
    public int networkType;

    public static void updateNetworkType(int networkType, ConnectivityNotifier notifier) {
        synchronized (notifier) {
            if (notifier.networkType == networkType) {
                return;
            }
            notifier.networkType = networkType;
        }
        for (IntConsumer listener : notifier.listeners) {
            listener.accept(networkType);
        }
    }
}
