package unnamed;

/** The process lifecycle's events. */
public enum LifecycleEventType {
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP
}
