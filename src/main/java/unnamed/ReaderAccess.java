package unnamed;

/** Marks the map adapter's direct use of JsonTokenReader's peek state (turning a name into a value). */
public final class ReaderAccess {
    public static final ReaderAccess INSTANCE = new ReaderAccess();

    private ReaderAccess() {
    }
}
