package unnamed;

import java.io.IOException;

/** Records the process start time once. */
public interface TimestampRecorder {
    void updateTimestamp() throws IOException;
}
