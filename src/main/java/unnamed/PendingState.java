package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** State of a job not yet complete: whether it has started, and its completion handlers. */
public final class PendingState {
    public final boolean active;
    public final List<AwaitSelectHandler> handlers;

    public PendingState(boolean active, List<AwaitSelectHandler> handlers) {
        this.active = active;
        this.handlers = handlers;
    }

    /** The same state with one more handler. */
    public PendingState with(AwaitSelectHandler handler) {
        List<AwaitSelectHandler> more = new ArrayList<>(handlers);
        more.add(handler);
        return new PendingState(active, Collections.unmodifiableList(more));
    }
}
