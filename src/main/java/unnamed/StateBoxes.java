package unnamed;

/** Box for a job's final value that is itself a PendingState, so it is not taken for one. */
public final class StateBoxes {
    public final PendingState state;

    private StateBoxes(PendingState state) {
        this.state = state;
    }

    public static Object box(Object value) {
        return value instanceof PendingState ? new StateBoxes((PendingState) value) : value;
    }

    public static Object unbox(Object state) {
        return state instanceof StateBoxes ? ((StateBoxes) state).state : state;
    }
}
