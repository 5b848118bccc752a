package unnamed;

/** Runs for each listener once a round of events is over, with the flags of the events sent. */
public interface IterationFinishedEvent {
    void bindRequest(Object listener, FlagSet flags);
}
