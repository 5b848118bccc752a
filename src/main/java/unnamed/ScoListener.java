package unnamed;

/** Told once by BluetoothScoReceiver.start when SCO input routing is done, impossible or failed. */
public interface ScoListener {
    void onReady();
}
