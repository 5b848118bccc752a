package unnamed;

/** An event's priority; stored by ordinal. */
public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
