package unnamed;

/** Receives the events of a session entry. */
public interface EventHandler {
    void handle(Object event);
}
