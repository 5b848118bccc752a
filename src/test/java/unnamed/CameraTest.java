/*
 * Robolectric tests of the camera glue: shutdown of the camera system and its futures, surface
 * requests and preview format switching, analysis stream configs chosen by output type, zoom range
 * fallbacks, audio restriction calls through a proxied remote device, and the equality rules of
 * small value classes. Each test builds objects with hand-set fields, drives them through their
 * methods or callbacks, and then checks the resulting fields. The shadowed framework provides no
 * real camera, so device pieces are built here. Shared state is limited to the device quirk list
 * and a logger handler, and both are reset before their test ends.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.ICameraDeviceUser;
import android.hardware.camera2.impl.ICameraDeviceUserWrapper;
import android.os.Looper;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import androidx.camera.camera2.compat.quirk.ControlZoomRatioRangeAssertionErrorQuirk;
import io.flutter.view.TextureRegistry;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Size shared by the stream configs, surface requests and edges below, so size checks compare
     * against one value.
     */
    static final Size SIZE = new Size(640, 480);

    /**
     * Builds an image-analysis config from the given format, mask, output type, range and use
     * case. It fixes the timestamp and sensor-mode options at zero, the size at SIZE and the
     * camera id at "0". The analysis test shows that it returns null for the NONE output type.
     */
    static StreamConfig config(int format, int mask, StreamOutputType type, RangeOption range, UseCaseOption useCase) {
        return ProfileInstallerCallback.createImageAnalysisConfig(format, mask, type, range, new TimestampOption(0), useCase,
                new SensorModeOption(0), SIZE, "0");
    }

    @Test
    public void shutdownReleasesCamerasAndCompletesAfterDeinit() {
        int[] stops = {0};
        // The executor Runnable::run runs work inline, so futures complete within the calls and
        // the asserts can follow each call directly.
        CameraSystem system = new CameraSystem(RuntimeEnvironment.getApplication(), () -> stops[0]++, Runnable::run);
        RotationMonitor monitor = (RotationMonitor) system.rotationMonitor.getValue();
        // Sets a rotation first, so the later -1 shows that shutdown resets currentRotation rather
        // than leaving it alone.
        monitor.orientationListener.onOrientationChanged(100);
        monitor.listeners.add(rotation -> { });
        PendingFuture closing = new PendingFuture();
        // The camera's release returns a pending future, so shutdown stays unfinished until that
        // future is set.
        system.repository.cameras.put("0", () -> closing);
        // Two shutdown requests in a row; the first constructor argument 1 selects the shutdown
        // path, as the tag check shows.
        PendingFuture first = FutureAdapter.getFuture(new SwitchDelegate(1, system));
        PendingFuture second = FutureAdapter.getFuture(new SwitchDelegate(1, system));
        assertEquals("CameraX shutdownInternal", first.tag);
        assertEquals(2, stops[0]);
        assertEquals(-1, monitor.currentRotation);
        // The listeners and the camera map are already cleared while the camera release is still
        // pending.
        assertTrue(monitor.listeners.isEmpty() && system.repository.cameras.isEmpty());
        assertFalse(first.done || second.done);
        // Setting the camera's release future is what completes both shutdown futures and clears
        // deinitFuture.
        new FutureCompleter(closing).set(null);
        assertTrue(first.done && second.done);
        assertNull(system.repository.deinitFuture);

        // No cameras: done at once; the monitor is not made.
        CameraSystem idle = new CameraSystem(null, () -> { }, Runnable::run);
        assertTrue(FutureAdapter.getFuture(new SwitchDelegate(1, idle)).done);
        assertFalse(idle.rotationMonitor.isInitialized());

        // Captures the completion handler that the job registers, so the test can fire it by hand.
        Function1[] handler = {null};
        // Argument 0 selects the job-to-future path, which is tagged differently from the shutdown
        // path.
        PendingFuture job = FutureAdapter.getFuture(new SwitchDelegate(0, (CoroutineJob) h -> handler[0] = h));
        assertEquals("Job.asListenableFuture", job.tag);
        assertFalse(job.done);
        IllegalStateException cause = new IllegalStateException();
        // Firing the handler with a cause fails the future with that same exception object.
        handler[0].invoke(cause);
        assertSame(cause, job.failure);
    }

    @Test
    public void surfaceRequestsKeepCompleterSwitchFormatAndCleanUp() {
        // YUV and PRIVATE configs, used to tell which config drives the output format.
        StreamConfig yuv = config(ImageFormat.YUV_420_888, 0, StreamOutputType.SURFACE, null, null);
        StreamConfig priv = config(ImageFormat.PRIVATE, 0, StreamOutputType.SURFACE, null, null);
        CameraSurfaceRequest request = new CameraSurfaceRequest(SIZE, yuv);
        // The tag embeds the request's hashCode, so each request's recreation future is tagged
        // separately.
        assertEquals("SurfaceRequest-surface-recreation(" + request.hashCode() + ")", request.recreationFuture.tag);
        request.invalidate();
        assertTrue(request.recreationFuture.done);

        PreviewRenderer renderer = new PreviewRenderer();
        // Sets the renderer ready, with a live surface and a pending PRIVATE config, so that a
        // format change can be applied.
        renderer.ready = true;
        renderer.surface = new Surface(new SurfaceTexture(0));
        renderer.pendingConfig = priv;
        TaskDispatcher apply = new TaskDispatcher(0, new PreviewHost(renderer), request);
        // With CameraState(false) nothing is applied and activeConfig stays null.
        apply.applyImageFormat(new CameraState(false));
        assertNull(renderer.activeConfig);
        // With CameraState(true) the pending config becomes active. The output format, however,
        // comes from the request's YUV config, not the pending PRIVATE one.
        apply.applyImageFormat(new CameraState(true));
        assertSame(priv, renderer.activeConfig);
        assertEquals(ImageFormat.YUV_420_888, renderer.outputFormat);
        // A request carrying a PRIVATE config switches the renderer to DEFAULT mode with PRIVATE
        // output.
        new TaskDispatcher(0, new PreviewHost(renderer), new CameraSurfaceRequest(SIZE, priv)).applyImageFormat(new CameraState(true));
        assertEquals(ImageFormatMode.DEFAULT, renderer.imageFormat);
        assertEquals(ImageFormat.PRIVATE, renderer.outputFormat);

        int[] releases = {0};
        SurfaceTracker tracker = new SurfaceTracker(() -> releases[0]++);
        // With one surface still active, release must not run the callback yet.
        tracker.activeSurfaces = 1;
        tracker.release();
        assertEquals(0, releases[0]);
        SurfaceTexture texture = new SurfaceTexture(0);
        Surface surface = new Surface(texture);
        // The cleanup listener invalidates the surface and drops the tracker to zero active
        // surfaces. That runs the deferred release exactly once.
        new SurfaceCleanupListener(tracker, texture, surface).accept(null);
        assertFalse(surface.isValid());
        assertEquals(0, tracker.activeSurfaces);
        assertEquals(1, releases[0]);
    }

    @Test
    public void analysisConfigByOutputTypeAndDefaultsMask() {
        RangeOption range = new RangeOption(1);
        UseCaseOption useCase = new UseCaseOption(1);
        // Mask 0x8|0x40 with SURFACE_VIEW yields a SimpleStreamConfig, which drops the range
        // option but keeps the use case.
        StreamConfig simple = config(35, 0x8 | 0x40, StreamOutputType.SURFACE_VIEW, range, useCase);
        assertTrue(simple instanceof SimpleStreamConfig);
        assertNull(simple.rangeOption);
        assertSame(useCase, simple.useCaseOption);
        // Mask 0x80|0x100 with MEDIA_CODEC yields a DeferredStreamConfig, which keeps the range
        // but drops the use case and sensor mode.
        StreamConfig deferred = config(35, 0x80 | 0x100, StreamOutputType.MEDIA_CODEC, range, useCase);
        assertTrue(deferred instanceof DeferredStreamConfig);
        assertEquals(StreamOutputType.MEDIA_CODEC, deferred.outputType);
        assertSame(range, deferred.rangeOption);
        assertNull(deferred.useCaseOption);
        assertNull(deferred.sensorModeOption);
        List<String> warned = new ArrayList<>();
        // Collects the messages of the "unnamed" java.util.logging logger, so the failed check can
        // be seen.
        java.util.logging.Handler handler = new java.util.logging.Handler() {
            public void publish(java.util.logging.LogRecord r) { warned.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        java.util.logging.Logger.getLogger("unnamed").addHandler(handler);
        // The NONE output type with mask 0 fails a check: no config is made and exactly one "Check
        // failed." message is logged.
        assertNull(config(35, 0, StreamOutputType.NONE, range, useCase));
        java.util.logging.Logger.getLogger("unnamed").removeHandler(handler);
        assertEquals(List.of("Check failed."), warned);
    }

    @Test
    public void zoomRangeFallbacksAndCameraCalls() throws Exception {
        CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
        CameraPropertiesImpl properties = new CameraPropertiesImpl("0", chars);
        // Characteristics without a zoom range give the fallback 1..1.
        assertEquals(new Range<>(1f, 1f), PluginUtils.getZoomRatioRange(properties));
        shadowOf(chars).set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(0f, 10f));
        // A reported 0..10 range has its lower bound raised to 1, giving 1..10.
        assertEquals(new Range<>(1f, 10f), PluginUtils.getZoomRatioRange(properties));
        shadowOf(chars).set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(-2f, 0f));
        // An upper bound below 1 collapses the range back to 1..1.
        assertEquals(new Range<>(1f, 1f), PluginUtils.getZoomRatioRange(properties));

        // The get override throws AssertionError, to drive the error path of the zoom lookup.
        CameraPropertiesImpl throwing = new CameraPropertiesImpl("1", chars) {
            @Override
            public Object get(CameraCharacteristics.Key key) {
                throw new AssertionError();
            }
        };
        // Enables debug logging for the CXCP tag, so the messages of both error paths can be read
        // back.
        ShadowLog.setLoggable("CXCP", Log.DEBUG);
        // Without the quirk, the AssertionError is caught and null is returned.
        assertNull(PluginUtils.getZoomRatioRange(throwing));
        DeviceQuirks.current().quirks.add(new ControlZoomRatioRangeAssertionErrorQuirk());
        // With the quirk registered the result is still null, but the log message differs.
        assertNull(PluginUtils.getZoomRatioRange(throwing));
        // Clears the quirk list again, since DeviceQuirks.current() is shared beyond this test.
        DeviceQuirks.current().quirks.clear();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CXCP");
        // The plain path's "Exception thrown" message sits fourth from the end of the log, and the
        // quirk path's "Device is known" message sits second from the end.
        assertTrue(logs.get(logs.size() - 4).msg.startsWith("Exception thrown"));
        assertTrue(logs.get(logs.size() - 2).msg.startsWith("Device is known"));

        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(manager).addCamera("0", chars);
        // A shadow manager with one camera reports no concurrent camera id sets.
        assertTrue(PluginUtils.getConcurrentCameraIds(manager).isEmpty());
        CameraDevice[] device = {null};
        manager.openCamera("0", new CameraDevice.StateCallback() {
            public void onOpened(CameraDevice c) { device[0] = c; }
            public void onDisconnected(CameraDevice c) { }
            public void onError(CameraDevice c, int e) { }
        }, null);
        // The callback was passed a null handler, so onOpened arrives only once the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        int[] restriction = {-1};
        // A proxy for the remote device interface records the argument of
        // setCameraAudioRestriction and returns null for every other method.
        Object remote = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {ICameraDeviceUser.class}, (p, m, a) -> {
            if (m.getName().equals("setCameraAudioRestriction")) restriction[0] = (Integer) a[0];
            return null;
        });
        // Sets the device's private remote field by reflection, so its calls reach the proxy.
        ReflectionHelpers.setField(device[0], "mRemoteDevice", new ICameraDeviceUserWrapper((ICameraDeviceUser) remote));
        // Mode 3 must reach the remote device unchanged.
        PluginUtils.setAudioRestriction(device[0], 3);
        assertEquals(3, restriction[0]);
    }

    @Test
    public void previewSurfaceForCurrentProducerOnly() {
        TextureRegistry.SurfaceProducer producer = new TextureRegistry.SurfaceProducer();
        CameraPreviewBinding binding = new CameraPreviewBinding(producer);
        CameraSurfaceRequest request = new CameraSurfaceRequest(SIZE, null);
        // With the binding's current producer, the request gets the producer's surface and the
        // producer is resized to the request size.
        new TaskDispatcher(0, binding, producer).configureSurface(request);
        assertSame(producer.getSurface(), request.surface);
        assertEquals(SIZE, new Size(producer.width, producer.height));
        // The producer's cleanup callback completes the request's recreation future.
        producer.callback.onSurfaceCleanup();
        assertTrue(request.recreationFuture.done);

        // Giving the binding a new producer makes the dispatcher's producer stale, so the next
        // request is declined.
        binding.surfaceProducer = new TextureRegistry.SurfaceProducer();
        CameraSurfaceRequest stale = new CameraSurfaceRequest(SIZE, null);
        new TaskDispatcher(0, binding, producer).configureSurface(stale);
        assertTrue(stale.declined);

        RendererOwner owner = new RendererOwner();
        owner.renderer = new io.flutter.embedding.engine.renderer.e();
        int[] runs = {0};
        // The callback runs its action once and removes itself from the owner's renderer listener
        // list.
        RunOnceCallback once = new RunOnceCallback(owner, () -> runs[0]++);
        owner.renderer.listeners.add(once);
        once.onComplete();
        assertEquals(1, runs[0]);
        assertTrue(owner.renderer.listeners.isEmpty());
    }

    @Test
    public void valueClasses() {
        CameraIdentifier id = new CameraIdentifier(List.of("0"));
        CameraSessionKey key = new CameraSessionKey(7, id);
        // Keys compare by both the hash value and the identifier's contents.
        assertEquals(key, new CameraSessionKey(7, new CameraIdentifier(List.of("0"))));
        assertNotEquals(key, new CameraSessionKey(8, id));
        // The hash follows (h0 ^ 1000003) * 1000003 ^ h1: here that is (7 ^ 1000003) * 1000003,
        // xor the identifier's hash.
        assertEquals(id.hashCode() ^ (7 ^ 1000003) * 1000003, key.hashCode());
        assertEquals("Key{lifecycleOwnerHash=7, cameraIdentifier=" + id + "}", key.toString());
        // A null identifier is rejected at construction.
        assertThrows(NullPointerException.class, () -> new CameraSessionKey(7, null));

        SurfaceEdge edge = new SurfaceEdge(1, SIZE, 34);
        assertThrows(NullPointerException.class, () -> new SurfaceEdgeConfig(edge, null, null));
        SurfaceEdgeConfig edges = new SurfaceEdgeConfig(edge, edge, new ArrayList());
        assertEquals(edges, new SurfaceEdgeConfig(edge, edge, new ArrayList()));
        // A separate edge built from equal arguments makes the configs unequal, so edges are not
        // compared by their fields.
        assertNotEquals(edges, new SurfaceEdgeConfig(edge, new SurfaceEdge(1, SIZE, 34), new ArrayList()));

        assertEquals(new TorchMode(9), new TorchMode(9));
        assertNotEquals(new AudioRestrictionMode(1), new AudioRestrictionMode(3));
        assertEquals(new UnsupportedUseCase(UseCaseInfo.PREVIEW), new UnsupportedUseCase(UseCaseInfo.PREVIEW));
        assertNotEquals(new SpeakerRouting(List.of(1)), new SpeakerRouting(List.of(2)));
        assertEquals(new ZeroFloatValue(), new ZeroFloatValue());

        FeatureFlagsBuilder builder = new FeatureFlagsBuilder();
        // The default flags hash to 0. Enabling A and C gives 5, binary 101.
        assertEquals(0, FeatureFlags.DEFAULT.hashCode());
        builder.enabledA = true;
        builder.enabledC = true;
        assertEquals(5, builder.build().hashCode());
        assertNotEquals(FeatureFlags.DEFAULT, builder.build());

        assertEquals("camerax.core.target.class", TargetConfig.OPTION_TARGET_CLASS.id);
        assertEquals(String.class, TargetConfig.OPTION_TARGET_NAME.valueClass);
    }
}
