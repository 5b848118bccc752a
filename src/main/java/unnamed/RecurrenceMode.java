package unnamed;

/** How a pricing phase recurs, as sent to Dart. */
public enum RecurrenceMode {
    FINITE_RECURRING,
    INFINITE_RECURRING,
    NON_RECURRING
}
