package unnamed;

public interface ValueSource {
    Snapshot getValue();
}
