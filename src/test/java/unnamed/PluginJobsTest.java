/*
 * Exercises callbacks that plugins hand to Android and Flutter, covering barcode scan results,
 * broadcast receivers, location tasks, billing replies and user-choice messages, pigeon replies,
 * and small platform helpers. Answers records results and events as strings; otherwise the
 * callbacks append to plain lists. Both are compared with hand-traced expectations. Some tests
 * change Robolectric state, such as the package manager, the main looper's queue or the API level,
 * before calling the code under test.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.content.pm.ResolveInfo;
import androidx.appcompat.widget.SearchView;
import com.cloudwebrtc.webrtc.SurfaceTextureRenderer;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import io.flutter.plugins.urllauncher.WebViewActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.EglBase10Impl;
import org.webrtc.EglBase14Impl;

@RunWith(RobolectricTestRunner.class)
public class PluginJobsTest {
    /** Records what reaches a method result or an event sink as "success v", "error code msg", "notImplemented". */
    static class Answers extends ArrayList<String> implements MethodResult, EventOutput {
        public void success(Object v) { add("success " + v); }
        public void error(String c, String m, Object d) { add("error " + c + " " + m); }
        public void notImplemented() { add("notImplemented"); }
        public void endOfStream() { add("end"); }
    }

    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void barcodeScanResultsAreMappedFilteredAndFinishEveryFrame() {
        List<String> got = new ArrayList<>();
        int[] done = {0};
        // Each report is formatted as the code maps, then the image size in bytes or - when no
        // image is sent, then width x height.
        ScanResultCallback results = (codes, image, w, h) -> got.add(codes + " " + (image == null ? "-" : image.length + "b") + " " + w + "x" + h);
        // NO_DUPLICATES mode without images; error messages go to the same list as reports.
        ScannerController scanner = new ScannerController(DetectionMode.NO_DUPLICATES, false, results, got::add);
        // A sensor turned 90 degrees makes a 640x480 image report its size as 480x640.
        scanner.camera = new CameraHandle(new SensorInfo(90));
        Barcode a = new Barcode("A", 256, new Rect(10, 10, 20, 20));
        Barcode far = new Barcode(null, 1, new Rect(500, 300, 600, 400));
        // busy starts out set, and every frame must clear it whatever the outcome.
        AtomicBoolean busy = new AtomicBoolean(true);
        FrameProxy frame = new FrameProxy(640, 480, new byte[] {7});
        InputImage image = new InputImage(640, 480);
        BarcodeScanResultHandler handler = new BarcodeScanResultHandler(scanner, frame, image, busy, () -> done[0]++);
        handler.invoke(Arrays.asList(a, far));
        // Each code is reported as a map of its raw value and format, including a null raw value.
        assertEquals("[{rawValue=A, format=256}, {rawValue=null, format=1}] - 480x640", got.get(0));
        assertTrue(frame.closed);
        assertFalse(busy.get());
        // In NO_DUPLICATES mode, a frame whose raw values were already reported is not reported
        // again, even when they come in another order.
        handler.invoke(Arrays.asList(far, a)); // the same raw values again
        // The window is given as fractions of the image, here its lower-right quarter, and the
        // code below lies outside it.
        scanner.scanWindow = Arrays.asList(0.5, 0.5, 1.0, 1.0);
        handler.invoke(Arrays.asList(new Barcode("B", 1, new Rect(10, 10, 20, 20)))); // outside the window
        scanner.scanWindow = null;
        // An empty list reports nothing but still finishes the frame.
        handler.invoke(new ArrayList<Barcode>());
        assertEquals(1, got.size());
        // Four frames give four completions, though only the first frame produced a report.
        assertEquals(4, done[0]);

        // In NORMAL mode duplicates within a frame are kept, and with a 180-degree sensor the size
        // is not swapped. Only the code inside the window is reported, and it is reported twice.
        ScannerController normal = new ScannerController(DetectionMode.NORMAL, false, results, got::add);
        normal.camera = new CameraHandle(new SensorInfo(180));
        normal.scanWindow = Arrays.asList(0.5, 0.5, 1.0, 1.0);
        new BarcodeScanResultHandler(normal, frame, image, busy, () -> done[0]++).invoke(Arrays.asList(a, far, far));
        ScannerController withImage = new ScannerController(DetectionMode.NORMAL, true, results, got::add);
        // Asking for the image sends the frame's 3 bytes along with the frame's own 32x24 size.
        new BarcodeScanResultHandler(withImage, new FrameProxy(32, 24, new byte[3]), image, busy, () -> done[0]++).invoke(Arrays.asList(a));
        // When the result callback throws, its message goes to the error handler, and busy is
        // still cleared.
        ScannerController failing = new ScannerController(DetectionMode.NORMAL, false, (c, i, w, h) -> { throw new IllegalStateException("boom"); }, got::add);
        busy.set(true);
        new BarcodeScanResultHandler(failing, frame, image, busy, () -> done[0]++).invoke(Arrays.asList(a));
        assertEquals(Arrays.asList("[{rawValue=null, format=1}, {rawValue=null, format=1}] - 640x480",
                "[{rawValue=A, format=256}] 3b 32x24", "boom"), got.subList(1, 4));
        assertFalse(busy.get());
        assertTrue(done[0] >= 7);
    }

    @Test
    public void batteryStatusIsAnsweredOrUnavailable() {
        Answers answers = new Answers();
        MultiplexBroadcastReceiver receiver = new MultiplexBroadcastReceiver(null, answers);
        // Status 2 answers charging and status 5 answers full; an intent without the extra answers
        // an UNAVAILABLE error.
        receiver.onReceive(context, new Intent().putExtra("status", 2));
        receiver.onReceive(context, new Intent().putExtra("status", 5));
        receiver.onReceive(context, new Intent());
        assertEquals(Arrays.asList("success charging", "success full", "error UNAVAILABLE Charging status unavailable"), answers);
    }

    @Test
    public void connectivityBroadcastUpdatesTheSinkWithTheActiveNetwork() {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // The active network is given Wi-Fi transport, which the listener config maps to the label
        // wifi.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), wifi);
        Answers events = new Answers();
        EventSink sink = new EventSink(events, new ApplicationState(manager),
                new ListenerConfig(Map.of(NetworkCapabilities.TRANSPORT_WIFI, "wifi")));
        MultiplexBroadcastReceiver receiver = new MultiplexBroadcastReceiver(0, sink);
        // This pending result marks the next broadcast as sticky; as the events list shows, that
        // broadcast produces no event.
        receiver.setPendingResult(new android.content.BroadcastReceiver.PendingResult(0, null, null, 0, false, true, null, 0, 0));
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // the sticky replay
        receiver.setPendingResult(null);
        // Without a pending result the broadcast is treated as live and reports the labels of the
        // active network.
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A broadcast flagged with no connectivity reports none, whatever the active network is.
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        assertEquals(Arrays.asList("success [wifi]", "success [none]"), events);
    }

    @Test
    public void locationSettingsAndLastLocation() {
        Answers answers = new Answers();
        // There are four task results: two statuses whose second flag is true and false, a result
        // without a status, and no result at all.
        for (LocationSettingsResult result : Arrays.asList(new LocationSettingsResult(new LocationSettingsStatus(false, true)),
                new LocationSettingsResult(new LocationSettingsStatus(false, false)), new LocationSettingsResult(null), null)) {
            PendingTask task = new PendingTask();
            task.setResult(result);
            // A result without a status answers false, while a missing result answers the disabled
            // error, just as a failed task does.
            new SwitchDelegate(0, new ResultHolder(answers)).onComplete(task);
        }
        PendingTask failed = new PendingTask();
        failed.setException(new Exception("off"));
        new SwitchDelegate(0, new ResultHolder(answers)).onComplete(failed);
        String disabled = "error locationServicesDisabled The location service on the device is disabled.";
        assertEquals(Arrays.asList("success true", "success false", "success false", disabled, disabled), answers);

        Location here = new Location("gps");
        // The latitude 25.3 marks the location, so the answer can be recognised in each task
        // result.
        here.setLatitude(25.3);
        here.setTime(System.currentTimeMillis());
        // Each of the three feature variants of the client still completes the task with the same
        // location.
        for (ServiceFeature feature : new ServiceFeature[] {new ServiceFeature("location_updates_with_callback", 1),
                new ServiceFeature("get_last_location_with_request", 1), new ServiceFeature("location_updates_with_callback", 0)}) {
            PendingTask task = new PendingTask();
            ProfileInstallerCallback.INSTANCE.accept(new LocationClient(here, feature), task);
            assertEquals(feature.name, 25.3, ((Location) task.getResult()).getLatitude(), 0);
        }
        PendingTask none = new PendingTask();
        // A client with no location still completes the task successfully, with a null result.
        ProfileInstallerCallback.INSTANCE.accept(new LocationClient(null), none);
        assertTrue(none.isSuccessful());
        assertNull(none.getResult());
    }

    @Test
    public void productDetailsAreCachedAndRepliedAndUserChoiceGoesToDart() throws Exception {
        BillingPluginClient client = new BillingPluginClient();
        ReplyCallback reply = new ReplyCallback(1);
        OneTimeOffer offer = new OneTimeOffer(990000, "0.99", "EUR");
        ArrayList<PricingPhase> phases = new ArrayList<>(Arrays.asList(new PricingPhase(1, 2, 0, "P1W", "free", "EUR"),
                new PricingPhase(0, 1, 1990000, "P1M", "1.99", "EUR"), new PricingPhase(1, 3, 5, "P1Y", "x", "EUR")));
        // The one-time offer list holds a null entry next to the real offer, and only the real
        // offer reaches the message.
        ProductInfo coins = new ProductInfo("coins", "inapp", "Coins", "c", "d", new ArrayList<>(Arrays.asList(null, offer)), null);
        // The subscription has one offer whose three pricing phases map, in order, to finite,
        // infinite and non-recurring modes, and an installment plan built from 12 and 3.
        ProductInfo club = new ProductInfo("club", "subs", "Club", "n", "d", null, new ArrayList<>(Arrays.asList(
                new SubscriptionOffer("base", null, "tok", new ArrayList<>(), new PricingPhaseList(phases), new InstallmentPlan(12, 3)))));
        // Outcome code 0 with both product lists: products are cached by id, and the reply carries
        // them together with the unfetched product ids.
        new TaskDispatcher(0, client, reply).handlePurchaseResult(new BillingOutcome(0, "ok"),
                new PairedValues(Arrays.asList(coins, club), Arrays.asList(new UnfetchedProduct("gone"))));
        assertSame(club, client.cachedProducts.get("club"));
        ProductDetailsResponse response = (ProductDetailsResponse) reply.outcome;
        assertEquals("ok", response.billingResult.debugMessage);
        ProductMessage coinsMessage = response.productDetails.get(0);
        assertEquals("0.99", coinsMessage.oneTimeOffer.formattedPrice);
        assertEquals(1, coinsMessage.oneTimeOffers.size());
        ProductMessage clubMessage = response.productDetails.get(1);
        assertEquals(ProductTypeMessage.SUBS, clubMessage.productType);
        SubscriptionOfferMessage sub = clubMessage.subscriptionOffers.get(0);
        assertEquals(3, sub.installmentPlan.subsequentCount);
        assertEquals(Arrays.asList(RecurrenceMode.FINITE_RECURRING, RecurrenceMode.INFINITE_RECURRING, RecurrenceMode.NON_RECURRING),
                Arrays.asList(sub.pricingPhases.get(0).recurrenceMode, sub.pricingPhases.get(1).recurrenceMode, sub.pricingPhases.get(2).recurrenceMode));
        assertEquals("gone", response.unfetchedProducts.get(0).productId);
        // With an error outcome and null lists, the reply carries empty lists rather than nulls.
        new TaskDispatcher(0, client, reply).handlePurchaseResult(new BillingOutcome(6, "err"), new PairedValues(null, null));
        response = (ProductDetailsResponse) reply.outcome;
        assertTrue(response.productDetails.isEmpty() && response.unfetchedProducts.isEmpty());

        Messenger messenger = new Messenger();
        List<Object> sent = new ArrayList<>();
        String channel = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling";
        // The Dart-side handler records the call arguments and replies with an empty list, which
        // counts as success.
        messenger.dartHandlers.put(channel, (call, result) -> { sent.add(call.arguments); result.success(List.of()); });
        // The user-choice JSON becomes [null, token, products], where each product is a list of
        // id, offer token or null, and 1 for subs or 0 for any other type.
        new SwitchDelegate(0, new PurchaseCallbackApi(messenger)).onUserSelectedBilling(new UserChoice(
                "{\"externalTransactionToken\":\"t\",\"products\":[{\"id\":\"club\",\"type\":\"subs\",\"offerToken\":\"o\"},{\"id\":\"coins\",\"type\":\"other\"}]}"));
        assertEquals("[[null, t, [[club, o, 1], [coins, null, 0]]]]", sent.get(0).toString());
    }

    @Test
    public void pigeonRepliesFromDartBecomeOutcomes() {
        ReplyCallback callback = new ReplyCallback(1);
        ChannelReplyHandler handler = new ChannelReplyHandler(new ReplyAdapter(2, callback), "ch", 2);
        // A list of code, message and details fails with the text code: message.
        handler.success(List.of("code", "bad", "x"));
        assertEquals("code: bad", ((Result.Failure) callback.outcome).exception.getMessage());
        // A reply that is not a list fails with the connection error, which names the channel.
        handler.success("not a list");
        assertEquals("Unable to establish connection on channel: ch", ((Result.Failure) callback.outcome).exception.getMessage());
        // An empty list completes with Unit.
        handler.success(List.of());
        assertEquals(kotlin.Unit.INSTANCE, callback.outcome);
    }

    @Test
    public void closeActionFinishesTheWebView() {
        Activity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // Kind 5 ties the receiver to the activity; an intent with another action leaves the
        // activity running.
        new MultiplexBroadcastReceiver(5, activity).onReceive(context, new Intent("open action"));
        assertFalse(activity.isFinishing());
        // The close broadcast is delivered on the main looper, so the activity finishes only once
        // that looper is idled.
        context.sendBroadcast(new Intent("close action"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickerAndPlatformHelpers() {
        // With no system activity registered for the pick-images action, there is nothing to
        // resolve.
        assertNull(PluginUtils.resolvePickImagesActivity(context));
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new android.content.pm.ActivityInfo();
        picker.activityInfo.packageName = "picker";
        picker.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        // Registered with the system flag set, this entry is the one the resolver returns below.
        picker.activityInfo.applicationInfo.flags = android.content.pm.ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.activity.result.contract.action.PICK_IMAGES"), picker);
        assertEquals("picker", PluginUtils.resolvePickImagesActivity(context).activityInfo.packageName);
        assertEquals("image/*", PluginUtils.getMimeTypeFilter(new ImageFilter()));
        assertEquals("video/*", PluginUtils.getMimeTypeFilter(new VideoFilter()));
        assertNull(PluginUtils.getMimeTypeFilter(new ImageAndVideoFilter()));
        // A filter of no known kind reaches the when with no matching branch and throws.
        assertThrows(NoWhenBranchMatchedException.class, () -> PluginUtils.getMimeTypeFilter(new MediaFilter() { }));
        assertTrue(PluginUtils.isPhotoPickerAvailable());
        assertEquals("tag", PluginUtils.getAttributionTag(PluginUtils.createAttributionContext(context, "tag")));
        assertEquals(Icon.TYPE_URI_ADAPTIVE_BITMAP, PluginUtils.createAdaptiveIcon(Uri.parse("content://i/1")).getType());
        android.view.Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        // Passing false sets bit 256 of the decor view's system UI flags and stops the window from
        // fitting system windows; passing true clears the bit.
        PluginUtils.setLayoutStable(window, false);
        assertEquals(256, window.getDecorView().getSystemUiVisibility() & 256);
        assertFalse(window.decorFitsSystemWindows());
        PluginUtils.setLayoutStable(window, true);
        assertEquals(0, window.getDecorView().getSystemUiVisibility() & 256);
        PluginUtils.setDecorFitsSystemWindows(window, false);
        assertFalse(window.decorFitsSystemWindows());
    }

    @Test
    public void smallAndroidHelpers() {
        EditorInfo info = new EditorInfo();
        String[] types = {"image/png"};
        EditorInfoMimeTypes.setContentMimeTypes(info, types);
        assertSame(types, info.contentMimeTypes);
        // At API level 24 the helper stores the types in the extras under both keys and leaves the
        // field unset. The level is set back to 35 before the checks.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 24);
        EditorInfo old = new EditorInfo();
        EditorInfoMimeTypes.setContentMimeTypes(old, types);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        assertSame(types, old.extras.getStringArray("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES"));
        assertSame(types, old.extras.getStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES"));
        assertNull(old.contentMimeTypes);

        Notification.MediaStyle style = new Notification.MediaStyle();
        // With the last argument false the style gets no device name; with true the name is set
        // and the same style is returned.
        MediaStyleCompat.applyRemotePlaybackInfo(style, "tv", 1, null, false);
        assertNull(ReflectionHelpers.getField(style, "mDeviceName"));
        assertSame(style, MediaStyleCompat.applyRemotePlaybackInfo(style, "tv", 1, null, true));
        assertEquals("tv", ReflectionHelpers.getField(style, "mDeviceName"));

        SearchView search = new SearchView(Arrays.asList("a", "b"));
        // Selecting position 1 copies the second suggestion into the query.
        new SearchItemSelectedListener(search).onItemSelected(null, null, 1, 0);
        assertEquals("b", search.query);

        // Records the two release counters and the draw counter before any kind is run.
        int egl10 = EglBase10Impl.EglConnection.released, egl14 = EglBase14Impl.EglConnection.released, drawn = SurfaceTextureRenderer.framesDrawn;
        // Kinds 1 to 4 and kind 7 change none of these counters.
        for (int kind : new int[] {1, 2, 3, 4, 7}) new DispatchRunnable(kind).run();
        assertEquals(Arrays.asList(egl10, egl14, drawn), Arrays.asList(EglBase10Impl.EglConnection.released, EglBase14Impl.EglConnection.released, SurfaceTextureRenderer.framesDrawn));
        // Kinds 5 and 6 together raise each release counter by one.
        new DispatchRunnable(5).run();
        new DispatchRunnable(6).run();
        assertEquals(Arrays.asList(egl10 + 1, egl14 + 1), Arrays.asList(EglBase10Impl.EglConnection.released, EglBase14Impl.EglConnection.released));
    }
}
