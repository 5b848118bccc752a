/*
 * Drives media playback helpers under Robolectric with hand-traced inputs: seek maps that turn
 * times into byte positions and back, sample conversion to floats, track selection and its config,
 * analytics routing into metrics and player listeners, renderer creation, and a MediaCodec encoder
 * feeding a sink and a frame channel. Most tests build objects directly and check fields or
 * recorded calls. The encoder test idles the main looper between steps, because the codec's
 * callbacks are processed only when that looper runs.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

// Robolectric: BuildVersion reads the API level, and the encoder runs on Robolectric's MediaCodec.
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    @Test
    public void bitrateSeekMapPlacesTheConvertedTimeOnAFrame() {
        // 128 kbit/s is 16 bytes a millisecond; the converter adds one second.
        BitrateSeekMap map = new BitrateSeekMap(t -> t + 1000000L, 5000000L, 100L, 100000L, 128000L, 418L);
        // The shifted time of 2,000,000 us gives the 32,000 bytes; 76 whole frames of 418 bytes
        // make 31,768, which is added to the start offset of 100.
        SeekPointPair points = map.getSeekPoints(1000000L);
        // Both points are one object, so the map offers a single point; its time stays the
        // requested 1,000,000 us, and only the position uses the shifted time.
        assertSame(points.first, points.second);
        assertEquals(1000000L, points.first.timeUs);
        assertEquals(100L + 31768L, points.first.position); // 32000 bytes, down to 76 frames
        assertTrue(map.isSeekable());
        // A far-off time clamps to the last whole frame, 418 bytes before 100,000; a negative
        // time, still negative after one second is added, clamps to the start offset of 100.
        assertEquals(100000L - 418L, map.getSeekPoints(100000000L).first.position);
        assertEquals(100L, map.getSeekPoints(-5000000L).first.position);
    }

    @Test
    public void segmentSeekMapLooksUpEntriesAndBitrate() {
        // The lookups below show that the entry lists start with time 0 at position 1000; the
        // bitrate counts the 250,000 bytes from 1000 to 251,000.
        SegmentSeekMap map = new SegmentSeekMap(2000000L, 1000L, 251000L);
        assertEquals(1, map.getBitrate()); // 2,000,000 bits over 2,000,000 us
        map.timesUs.add(1000000L);
        map.positions.add(126000L);
        // 500,000 us lies between the entries at 0 and 1,000,000, so the pair spans both of them.
        SeekPointPair between = map.getSeekPoints(500000L);
        assertEquals(1000L, between.first.position);
        assertEquals(1000000L, between.second.timeUs);
        assertEquals(126000L, between.second.position);
        SeekPointPair exact = map.getSeekPoints(1000000L);
        assertSame(exact.first, exact.second);
        SeekPointPair last = map.getSeekPoints(1500000L);
        assertSame(last.first, last.second);
        // getTimeUs gives the time of the last entry at or below the position: 130,000 is past
        // 126,000, but 125,999 is not.
        assertEquals(1000000L, map.getTimeUs(130000L));
        assertEquals(0L, map.getTimeUs(125999L));
        assertTrue(map.isNearEnd(1050000L));
        assertFalse(map.isNearEnd(1100000L));
        // A negative duration and a byte length too large for the result both give the same value,
        // -2147483647, instead of a computed rate.
        assertEquals(-2147483647, new SegmentSeekMap(-9223372036854775807L, 0L, 1000L).getBitrate());
        assertEquals(-2147483647, new SegmentSeekMap(1L, 0L, 1L << 40).getBitrate());
    }

    /**
     * Puts the low byte of each value into a direct buffer, then flips it so the converter reads
     * from position 0 up to the last byte written.
     */
    private static ByteBuffer bytes(int... values) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(values.length);
        for (int v : values) {
            buffer.put((byte) v);
        }
        buffer.flip();
        return buffer;
    }

    /**
     * Configures the converter for mono 48 kHz input in the given encoding, feeds it the whole
     * buffer and reads the output back as floats. It also checks that each accepted encoding
     * reports output encoding 4 and that the converter consumes all of the input.
     */
    private static float[] convert(PcmFloatConverter converter, int encoding, ByteBuffer input) throws UnhandledAudioFormatException {
        AudioStreamFormat out = converter.configure(new AudioStreamFormat(48000, 1, encoding));
        assertEquals(4, out.encoding);
        converter.queueInput(input);
        assertEquals(input.limit(), input.position());
        ByteBuffer output = converter.output;
        float[] samples = new float[output.remaining() / 4];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = output.getFloat();
        }
        return samples;
    }

    @Test
    public void pcmFloatConverterTurnsEachEncodingIntoFloats() throws UnhandledAudioFormatException {
        PcmFloatConverter converter = new PcmFloatConverter();
        // Four-byte samples are read low byte first: 0x7fffffff maps to 1.0, and 0xc0000000, which
        // is -2^30, maps to -0.5.
        float[] le32 = convert(converter, 22, bytes(0xff, 0xff, 0xff, 0x7f, 0, 0, 0, 0xc0));
        assertArrayEquals(new float[] {1.0f, -0.5f}, le32, 0f);
        assertArrayEquals(new float[] {0.5f}, convert(converter, 1610612736, bytes(0x40, 0, 0, 0)), 0f);
        // Three-byte samples are read low byte first: 0x400000 gives 0.5, and 0x800000, the most
        // negative 24-bit value, gives -1.0. The tolerance allows for float rounding.
        assertArrayEquals(new float[] {0.5f, -1.0f}, convert(converter, 21, bytes(0, 0, 0x40, 0, 0, 0x80)), 1e-6f);
        assertArrayEquals(new float[] {0.5f}, convert(converter, 1342177280, bytes(0x40, 0, 0)), 1e-6f);
        // Input that is already in encoding 4 needs no conversion, so onConfigure answers NOT_SET.
        assertSame(AudioStreamFormat.NOT_SET, converter.onConfigure(new AudioStreamFormat(48000, 1, 4)));
        try {
            // Encoding 2 is rejected, and the exception carries the format that was refused.
            converter.configure(new AudioStreamFormat(48000, 1, 2));
            fail("16-bit PCM is not converted");
        } catch (UnhandledAudioFormatException expected) {
            assertEquals(2, expected.format.encoding);
        }
    }

    @Test
    public void flacSeekTurnsMicrosecondsIntoAClampedSampleIndex() {
        // At 44,100 samples a second, 500,000 us is half a second, or 22,050 samples. Times below
        // 0 clamp to 0, and 10 s, which would be 441,000 samples, clamps to the last index of
        // 100,000 samples, 99,999.
        SwitchDelegate converter = new SwitchDelegate(0, new StreamMetadata(44100, 100000L));
        assertEquals(22050L, converter.scaleTimestamp(500000L));
        assertEquals(0L, converter.scaleTimestamp(-10L));
        assertEquals(99999L, converter.scaleTimestamp(10000000L));
    }

    @Test
    public void trackSelectionMarksVideoWithinTheViewportAndTagsTextWithTheLanguage() {
        TrackGroupInfo group = new TrackGroupInfo(new MediaFormat(1920, 1080), new MediaFormat(1280, 720),
                new MediaFormat(640, 360), new MediaFormat(-1, -1));
        // Per-track support levels; the third track's 3 reappears below on the text candidate at
        // index 2.
        int[] support = {4, 4, 3, 4};
        SelectorParameters viewport = new SelectorParameters(1280, 720, true);
        List video = new TaskDispatcher(6, viewport, new int[] {0, 0}).selectTracks(1, group, support);
        boolean[] within = new boolean[video.size()];
        for (int i = 0; i < within.length; i++) {
            within[i] = ((VideoTrackCandidate) video.get(i)).isWithinMaxSize;
        }
        // 1280x720 is the smallest size covering 98% of the viewport; unknown sizes are outside.
        assertArrayEquals(new boolean[] {false, true, true, false}, within);
        SelectorParameters unbounded = new SelectorParameters(Integer.MAX_VALUE, Integer.MAX_VALUE, true);
        for (Object candidate : new TaskDispatcher(6, unbounded, new int[] {0, 0}).selectTracks(1, group, support)) {
            assertTrue(((VideoTrackCandidate) candidate).isWithinMaxSize);
        }
        // The text selector tags each candidate with the language passed in and keeps its track
        // index and support level.
        List text = new TaskDispatcher(7, viewport, "de").selectTracks(0, group, support);
        TextTrackCandidate third = (TextTrackCandidate) text.get(2);
        assertEquals("de", third.language);
        assertEquals(2, third.trackIndex);
        assertEquals(3, third.formatSupport);
    }

    @Test
    public void trackConfigEqualityAndHashCoverEveryField() {
        TrackConfig defaults = new TrackConfig(new TrackConfigBuilder());
        assertEquals(defaults, new TrackConfig(new TrackConfigBuilder()));
        assertEquals(defaults.hashCode(), new TrackConfig(new TrackConfigBuilder()).hashCode());
        FrozenList one = FrozenList.builder().addElement("x").build();
        // There is one change per field, seventeen in all, and each is applied alone to a fresh
        // builder so only that field differs from the defaults.
        List<Consumer<TrackConfigBuilder>> changes = Arrays.asList(
                b -> b.maxVideoWidth = 1, b -> b.maxVideoHeight = 1, b -> b.maxFrameRate = 1, b -> b.maxVideoBitrate = 1,
                b -> b.count = true, b -> b.minVideoWidth = 1, b -> b.minVideoHeight = 1, b -> b.preferredLanguages = one,
                b -> b.preferredMimeTypes = one, b -> b.maxAudioChannelCount = 1, b -> b.maxAudioBitrate = 1,
                b -> b.blockedTypes = one, b -> b.overrides = new OverrideSettings(Map.of(1, 2)),
                b -> b.excludedTypes = one, b -> b.selectionFlags = 1, b -> b.roleFlags.put(1, 2), b -> b.tracks.add(3));
        for (int i = 0; i < changes.size(); i++) {
            TrackConfigBuilder builder = new TrackConfigBuilder();
            changes.get(i).accept(builder);
            TrackConfig changed = new TrackConfig(builder);
            assertNotEquals("change " + i, defaults, changed);
            assertNotEquals("change " + i, defaults.hashCode(), changed.hashCode());
        }
    }

    /**
     * Appends each payload it receives, in arrival order, so the test can compare them with what
     * was dispatched.
     */
    static final class Recorder implements PlayerListener {
        final List<Object> heard = new ArrayList<>();

        public void onMediaMetadataChanged(MediaMetadataInfo metadata) { heard.add(metadata); }
        public void onAudioSettingsChanged(AudioSettings settings) { heard.add(settings); }
        public void onDeviceInfoChanged(DeviceInfo deviceInfo) { heard.add(deviceInfo); }
        public void onPlaybackInfoUpdate(PlaybackInfoUpdate update) { heard.add(update); }
        public void onItemsChanged(List items) { heard.add(items); }
    }

    @Test
    public void analyticsEventsReachTheMetricsAndPlayerListeners() {
        PlayerHandle player = new PlayerHandle();
        AnalyticsCollector collector = new AnalyticsCollector(player, new MediaTimeline());
        MetricsListener metrics = new MetricsListener(new PlaybackSessionManager());
        collector.addListener(metrics);
        MediaPeriodKey period = new MediaPeriodKey("p0");
        MediaFormat hd = new MediaFormat(1280, 720);
        // A load of kind 0 on period p0 becomes the pending video format and keeps its selection
        // reason of 3.
        collector.onStart(0, period, new MediaLoadInfo(1, 0, hd, 3));
        assertEquals(3, metrics.pendingVideoFormat.selectionReason);
        // Loads on the same period share a session id, while the load on p1 gets a different one.
        collector.onStart(0, period, new MediaLoadInfo(1, 1, hd, 0));
        collector.onStart(0, new MediaPeriodKey("p1"), new MediaLoadInfo(1, 3, hd, 0));
        assertEquals(metrics.pendingVideoFormat.sessionId, metrics.pendingAudioFormat.sessionId);
        assertNotEquals(metrics.pendingVideoFormat.sessionId, metrics.pendingTextFormat.sessionId);
        PendingFormatUpdate audio = metrics.pendingAudioFormat;
        // A load of kind 5, and one with no period, leave the pending audio update untouched.
        collector.onStart(0, period, new MediaLoadInfo(1, 5, hd, 0));
        collector.onStart(0, null, new MediaLoadInfo(1, 1, hd, 0));
        assertSame(audio, metrics.pendingAudioFormat);
        collector.onFailure(0, period, new LoadEventDetails(), new MediaLoadInfo(4, 2, hd, 0), new IOException(), false);
        assertEquals(4, metrics.ioErrorType);
        // endRound hands the gathered event flags and times, together with the player, to the
        // listener, and then empties the collector's event times.
        collector.endRound();
        assertSame(player, metrics.player);
        // events pairs the set of event flags with a map from flag to event time; the load error
        // is in the set, but a plain load-data event is not.
        FlagSet flags = (FlagSet) metrics.events.first;
        assertTrue(flags.contains(AnalyticsCollector.EVENT_LOAD_ERROR));
        assertFalse(flags.contains(AnalyticsCollector.EVENT_LOAD_DATA));
        assertSame(period, ((PlaybackEventTime) ((Map) metrics.events.second).get(AnalyticsCollector.EVENT_LOAD_ERROR)).mediaPeriodKey);
        assertTrue(collector.eventTimes.isEmpty());

        PlaybackEventTime time = new PlaybackEventTime(new MediaTimeline(), 0, period);
        // Kind 16 adds decoder counts to the running totals: dropped frames are 2 + 1 = 3 and
        // played frames are 30 + 10 = 40.
        new SwitchDelegate(time, new DecoderStats(2, 30), 16).accept(metrics);
        new SwitchDelegate(time, new DecoderStats(1, 10), 16).accept(metrics);
        assertEquals(3, metrics.droppedFrames);
        assertEquals(40, metrics.playedFrames);
        PlaybackError error = new PlaybackError("failed", null);
        new SwitchDelegate(time, error, 17).accept(metrics);
        assertSame(error, metrics.pendingPlayerError);

        Recorder recorder = new Recorder();
        player.mediaMetadata = new MediaMetadataInfo();
        Object[] payloads = {new MediaMetadataInfo(), new AudioSettings(), new DeviceInfo(),
                new PlayerComponentListener(player), new PlaybackInfoUpdate(), Arrays.asList(1, 2)};
        int[] kinds = {22, 23, 24, 25, 26, 27};
        for (int i = 0; i < kinds.length; i++) {
            new SwitchDelegate(time, payloads[i], kinds[i]).accept(recorder);
        }
        Object[] expected = payloads.clone();
        // Kind 25, given a component listener, delivers the player's current media metadata rather
        // than the listener itself.
        expected[3] = player.mediaMetadata;
        assertArrayEquals(expected, recorder.heard.toArray());
    }

    @Test
    public void rendererFactoryAddsTheExtraRendererLast() {
        Handler handler = new Handler(Looper.getMainLooper());
        PlayerHandle player = new PlayerHandle();
        PlayerComponentListener[] listeners = new PlayerComponentListener[4];
        Arrays.setAll(listeners, i -> new PlayerComponentListener(player));
        // The 10000 given to the setup reappears below as the extra renderer's track type.
        RendererSetup setup = new RendererSetup(RuntimeEnvironment.getApplication(), 10000);
        PlaybackRenderer[] renderers = new SwitchDelegate(0, setup)
                .createCallbacks(handler, listeners[0], listeners[1], listeners[2], listeners[3]);
        int[] types = new int[5];
        for (int i = 0; i < 5; i++) {
            types[i] = renderers[i].trackType;
        }
        assertSame(listeners[2], renderers[2].listener);
        assertArrayEquals(new int[] {2, 1, 3, 5, 10000}, types);
        assertSame(setup, ((ExtraRenderer) renderers[4]).setup);
    }
    /**
     * Logs each call. In frame mode toFrame returns a frame one byte longer than the sample and
     * throws for samples over 50 bytes.
     */
    static final class SinkRecorder implements EncodedOutputSink {
        final List<String> calls = new ArrayList<>();
        final boolean frames;

        SinkRecorder(boolean frames) { this.frames = frames; }

        public void setCodecConfig(byte[] config) { calls.add("config " + Arrays.toString(config)); }
        public int addTrack(android.media.MediaFormat format) { calls.add("track"); return 7; }
        public boolean producesFrames() { return frames; }
        public byte[] toFrame(ByteBuffer buffer, MediaCodec.BufferInfo info) {
            if (info.size > 50) throw new IllegalStateException("frame too big");
            return new byte[info.size + 1];
        }
        public void writeSample(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) { calls.add("sample " + track + " " + info.size); }
        public void close() { calls.add("close"); }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void encoderSendsConfigThenSamplesOrFramesAndEnds() throws IOException {
        // Registers a fake encoder with 64-byte buffers that copies its input straight to its
        // output, so output sizes match input sizes.
        ShadowMediaCodec.addEncoder("audio/test", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        android.media.MediaFormat format = android.media.MediaFormat.createAudioFormat("audio/test", 8000, 1);
        SinkRecorder sink = new SinkRecorder(false);
        MediaCodec codec = MediaCodec.createEncoderByType("audio/test");
        CodecEncoder encoder = new CodecEncoder(codec, format, sink, null);
        idle(); // the output format comes first and starts the encoder
        // The test takes the encoder's free input buffer for its own config bytes and marks the
        // field as empty with -1.
        int index = encoder.inputBufferIndex;
        encoder.inputBufferIndex = -1;
        codec.getInputBuffer(index).put(new byte[] {5, 6});
        codec.queueInputBuffer(index, 0, 2, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
        idle();
        // 100 bytes do not fit in one 64-byte buffer, so they reach the sink as samples of 64 and
        // then 36 bytes.
        encoder.write(new byte[100]);
        encoder.finish();
        idle();
        assertEquals(Arrays.asList("track", "config [5, 6]", "sample 7 64", "sample 7 36", "close"), sink.calls);
        assertNull(encoder.error);

        // The channel's executor runs work on the calling thread, so frames reach the listener at
        // once.
        FrameChannel channel = new FrameChannel(Runnable::run);
        List<Object> sent = new ArrayList<>();
        channel.onListen(null, new EventOutput() {
            public void success(Object event) { sent.add(((byte[]) event).length); }
            public void error(String code, String message, Object details) { }
            public void endOfStream() { }
        });
        SinkRecorder framer = new SinkRecorder(true);
        CodecEncoder streaming = new CodecEncoder(MediaCodec.createEncoderByType("audio/test"), format, framer, channel);
        idle();
        // 10 bytes become one 11-byte frame, which is sent. The next 60 bytes exceed the sink's
        // 50-byte limit, so toFrame throws and the encoder keeps the exception.
        streaming.write(new byte[10]);
        idle();
        streaming.write(new byte[60]);
        idle();
        assertEquals(Arrays.asList(11), sent);
        assertEquals("frame too big", streaming.error.getMessage());
        // In frame mode no samples are written, and the sink is still closed after the failure.
        assertEquals(Arrays.asList("track", "close"), framer.calls);
    }
}
