package unnamed;

/** Receives each text line SerialReaderThread reads from the serial link. */
public interface LineListener {
    void onLine(String line);
}
