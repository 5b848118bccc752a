package unnamed;

/** Why events were dropped; stored by name. */
public enum DropReason {
    INVALID_PAYLOD
}
