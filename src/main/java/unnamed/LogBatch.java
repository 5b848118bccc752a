package unnamed;

import java.util.List;

/** The log requests sent in one POST. */
public final class LogBatch {
    public final List<Object> logRequests;

    public LogBatch(List<Object> logRequests) {
        this.logRequests = logRequests;
    }
}
