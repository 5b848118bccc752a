package unnamed;

import java.util.Arrays;
import java.util.HashMap;

/** Gives each media period of a timeline its own playback session id. */
public final class PlaybackSessionManager {
    public final HashMap sessions = new HashMap();

    public String getSessionId(MediaTimeline timeline, MediaPeriodKey periodKey) {
        return (String) sessions.computeIfAbsent(Arrays.asList(timeline, periodKey), key -> "session-" + (sessions.size() + 1));
    }
}
