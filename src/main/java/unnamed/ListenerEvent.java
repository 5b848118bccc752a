package unnamed;

/** An event that runs once for each listener it is sent to. */
public interface ListenerEvent {
    void accept(Object listener);
}
