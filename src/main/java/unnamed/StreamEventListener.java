package unnamed;

import java.io.IOException;

public interface StreamEventListener {

    void onStart(int requestId, MediaPeriodKey authority,
                 MediaLoadInfo serializable);

    void onStop(int requestId, MediaPeriodKey authority,
                MediaLoadInfo serializable);

    void onData(int requestId, MediaPeriodKey authority,
                LoadEventDetails serializable, MediaLoadInfo message);

    void onChunk(int requestId, MediaPeriodKey authority,
                 LoadEventDetails serializable, MediaLoadInfo message);

    void onFrame(int requestId, MediaPeriodKey authority,
                 LoadEventDetails serializable, MediaLoadInfo message);

    void onFailure(int requestId, MediaPeriodKey authority,
                   LoadEventDetails serializable, MediaLoadInfo message, IOException e, boolean canceled);
}
