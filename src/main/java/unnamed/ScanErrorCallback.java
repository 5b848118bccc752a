package unnamed;

/** Receives the message of a failed scan. */
public interface ScanErrorCallback {
    void onError(String message);
}
