package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Turns the player's stream events into analytics events for its listeners. Each event's time is
 * kept under its flag until endRound hands the round's flags and times, with the player, to every
 * listener.
 */
public final class AnalyticsCollector implements StreamEventListener {
    public static final int EVENT_STREAM_STARTED = 1;
    public static final int EVENT_STREAM_STOPPED = 2;
    public static final int EVENT_LOAD_DATA = 3;
    public static final int EVENT_LOAD_CHUNK = 4;
    public static final int EVENT_LOAD_FRAME = 5;
    public static final int EVENT_LOAD_ERROR = 6;

    public final PlayerHandle player;
    public final MediaTimeline timeline;
    public final ArrayList listeners = new ArrayList();
    public HashMap eventTimes = new HashMap();

    public AnalyticsCollector(PlayerHandle player, MediaTimeline timeline) {
        this.player = player;
        this.timeline = timeline;
    }

    public void addListener(PlaybackAnalyticsListener listener) {
        listeners.add(listener);
    }

    private PlaybackEventTime record(int flag, int windowIndex, MediaPeriodKey periodKey) {
        PlaybackEventTime eventTime = new PlaybackEventTime(timeline, windowIndex, periodKey);
        eventTimes.put(flag, eventTime);
        return eventTime;
    }

    private void send(ListenerEvent event) {
        for (Object listener : listeners) {
            event.accept(listener);
        }
    }

    /** A stream started: its track format becomes pending for its track type. */
    @Override
    public void onStart(int windowIndex, MediaPeriodKey periodKey, MediaLoadInfo loadInfo) {
        PlaybackEventTime eventTime = record(EVENT_STREAM_STARTED, windowIndex, periodKey);
        send(new TaskDispatcher(7, eventTime, loadInfo));
    }

    @Override
    public void onStop(int windowIndex, MediaPeriodKey periodKey, MediaLoadInfo loadInfo) {
        record(EVENT_STREAM_STOPPED, windowIndex, periodKey);
    }

    @Override
    public void onData(int windowIndex, MediaPeriodKey periodKey, LoadEventDetails loadEvent, MediaLoadInfo loadInfo) {
        record(EVENT_LOAD_DATA, windowIndex, periodKey);
    }

    @Override
    public void onChunk(int windowIndex, MediaPeriodKey periodKey, LoadEventDetails loadEvent, MediaLoadInfo loadInfo) {
        record(EVENT_LOAD_CHUNK, windowIndex, periodKey);
    }

    @Override
    public void onFrame(int windowIndex, MediaPeriodKey periodKey, LoadEventDetails loadEvent, MediaLoadInfo loadInfo) {
        record(EVENT_LOAD_FRAME, windowIndex, periodKey);
    }

    /** A load failed: the listeners learn the failed data type. */
    @Override
    public void onFailure(int windowIndex, MediaPeriodKey periodKey, LoadEventDetails loadEvent, MediaLoadInfo loadInfo,
            IOException e, boolean canceled) {
        PlaybackEventTime eventTime = record(EVENT_LOAD_ERROR, windowIndex, periodKey);
        send(new SwitchDelegate(eventTime, loadEvent, loadInfo, e, canceled));
    }

    /** Ends the round: every listener gets the flags sent and their times; the next round starts empty. */
    public void endRound() {
        int[] flags = new int[eventTimes.size()];
        int i = 0;
        for (Object flag : eventTimes.keySet()) {
            flags[i++] = (Integer) flag;
        }
        IterationFinishedEvent done = new TaskDispatcher(8, this, player);
        for (Object listener : listeners) {
            done.bindRequest(listener, new FlagSet(flags));
        }
        eventTimes = new HashMap();
    }
}
