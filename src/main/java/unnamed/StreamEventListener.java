/*
 * Receives load callbacks, each tagged with a window index, a period key and load info. The data,
 * chunk, frame and failure callbacks also carry event details, and the failure callback adds the
 * IOException and whether the load was canceled.
 */
package unnamed;

import java.io.IOException;

public interface StreamEventListener {

    void onStart(int windowIndex, MediaPeriodKey periodKey,
                 MediaLoadInfo loadInfo);

    void onStop(int windowIndex, MediaPeriodKey periodKey,
                MediaLoadInfo loadInfo);

    void onData(int windowIndex, MediaPeriodKey periodKey,
                LoadEventDetails loadEvent, MediaLoadInfo loadInfo);

    void onChunk(int windowIndex, MediaPeriodKey periodKey,
                 LoadEventDetails loadEvent, MediaLoadInfo loadInfo);

    void onFrame(int windowIndex, MediaPeriodKey periodKey,
                 LoadEventDetails loadEvent, MediaLoadInfo loadInfo);

    void onFailure(int windowIndex, MediaPeriodKey periodKey,
                   LoadEventDetails loadEvent, MediaLoadInfo loadInfo, IOException e, boolean canceled);
}
