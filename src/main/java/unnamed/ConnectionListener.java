package unnamed;

/** Told by SerialReaderThread when its socket connects (true) and when it is closed (false). */
public interface ConnectionListener {
    void onConnectionChanged(boolean connected);
}
