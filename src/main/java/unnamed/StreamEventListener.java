package unnamed;

import java.io.IOException;

public interface StreamEventListener {

    void onStart(int requestId, StreamKey authority,
                 StreamInfo serializable);

    void onStop(int requestId, StreamKey authority,
                StreamInfo serializable);

    void onData(int requestId, StreamKey authority,
                LoadInfo serializable, StreamInfo message);

    void onChunk(int requestId, StreamKey authority,
                 LoadInfo serializable, StreamInfo message);

    void onFrame(int requestId, StreamKey authority,
                 LoadInfo serializable, StreamInfo message);

    void onFailure(int requestId, StreamKey authority,
                   LoadInfo serializable, StreamInfo message, IOException e, boolean canceled);
}
