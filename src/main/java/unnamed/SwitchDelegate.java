/*
 * Implements many unrelated callback interfaces in one class. The kind fixed at construction picks
 * the branch a method takes, and payload is cast to the type that branch expects. The class feeds
 * playback metrics and player listeners, builds renderer arrays and creates instances
 * reflectively. It also posts gzip-compressed JSON batches over HTTP, forwards billing choices
 * over a message channel and shuts down camera resources. It reports location-settings results,
 * serves store, audio and window method calls, and maps timestamps to sample indices. The two
 * final fields are the only state, and several methods ignore kind entirely. Pairing a kind with a
 * payload of another type fails with ClassCastException when the branch runs.
 */
package unnamed;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;


import org.json.JSONObject;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchDelegate implements FutureResolver, RendererFactory, InstanceConstructor, CompletionListener,
        SuccessListener, CallHandler, ValueProvider, ListenerEvent, TimestampConverter {

    /**
     * Selects the switch branch in accept, newInstance, consume, get, shutdown and onMethodCall;
     * the other methods ignore it.
     */
    public final int kind;

    /**
     * Each branch casts this to the type it needs, so it must match the kind the caller chose.
     */
    public final Object payload;

    /**
     * Only loadInfo is kept, and the event time, load event, error and flag are dropped. Kind 18
     * makes accept record the load's data type.
     */
    public SwitchDelegate(PlaybackEventTime eventTime, LoadEventDetails loadEvent, MediaLoadInfo loadInfo, IOException error, boolean keepExceptionAsCause){
        this(18, loadInfo);
    }

    public SwitchDelegate(int kind, Object payload)
    {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The event time is discarded; only kind and payload are stored.
     */
    public SwitchDelegate(PlaybackEventTime eventTime, Object payload, int kind){
        this(kind, payload);
    }


    /**
     * Applies the payload to a listener. Kinds 16 to 18 update fields of a MetricsListener and
     * kinds 22 to 26 call a PlayerListener. Any other kind passes the payload as a List to
     * onItemsChanged.
     */
    @Override
    public void accept(Object listener)
    {
        switch (kind) {
            case 16:
                DecoderStats stats = (DecoderStats) payload;
                MetricsListener metrics = (MetricsListener) listener;
                // Adds to running totals, so repeated events accumulate: 3 dropped buffers and
                // then 2 more raise droppedFrames by 5.
                metrics.droppedFrames += stats.droppedBufferCount;
                metrics.playedFrames += stats.renderedOutputBufferCount;
                break;

            case 17:
                PlaybackError error = (PlaybackError) payload;
                ((MetricsListener) listener).pendingPlayerError = error;
                break;

            case 18:
                MediaLoadInfo loadInfo = (MediaLoadInfo) payload;
                ((MetricsListener) listener).ioErrorType = loadInfo.dataType;
                break;

            case 22:
                MediaMetadataInfo metadata = (MediaMetadataInfo) payload;
                ((PlayerListener) listener).onMediaMetadataChanged(metadata);
                break;

            case 23:
                AudioSettings settings = (AudioSettings) payload;
                ((PlayerListener) listener).onAudioSettingsChanged(settings);
                break;

            case 24:
                DeviceInfo deviceInfo = (DeviceInfo) payload;
                ((PlayerListener) listener).onDeviceInfoChanged(deviceInfo);
                break;

            case 25:
                // Reads the metadata the listener's player holds at the moment of the call.
                PlayerComponentListener componentListener = (PlayerComponentListener) payload;
                ((PlayerListener) listener).onMediaMetadataChanged(componentListener.player.mediaMetadata);
                break;

            case 26:
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) payload;
                ((PlayerListener) listener).onPlaybackInfoUpdate(update);
                break;

            // Reached by every kind without a case here, such as 0 or 14.
            default:
                List items = (List) payload;
                ((PlayerListener) listener).onItemsChanged(items);

        }

    }


    /**
     * Ignores kind. Builds the default renderers for the setup's context, then returns a copy one
     * slot longer with an ExtraRenderer in the last slot. Four defaults yield five renderers, with
     * the extra one at index 4.
     */
    @Override
    public PlaybackRenderer[] createCallbacks(Handler handler, PlayerComponentListener videoListener, PlayerComponentListener audioListener,
            PlayerComponentListener textListener, PlayerComponentListener metadataListener){
        RendererSetup setup = (RendererSetup) payload;
        PlaybackRenderer[] defaults = (new DefaultRendererFactory(setup.context)).createRenderers(handler, videoListener, audioListener, textListener, metadataListener);
        PlaybackRenderer[] renderers = Arrays.copyOf(defaults, defaults.length + 1);
        renderers[defaults.length] = new ExtraRenderer(setup);
        return renderers;
    }


    /**
     * Kind 14 invokes the payload Constructor with no arguments. Every other kind hands the
     * payload Class to InstanceAllocator, and any failure there is wrapped in a RuntimeException.
     */
    @Override
    public Object newInstance()
    {
        switch (this.kind) {
            default:
                Class type = (Class) payload;
                try
                {
                    return InstanceAllocator.INSTANCE.allocate(type);

                }

                catch (Exception e)
                {
                    throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }

            case 14:
                Constructor constructor = (Constructor) payload;
                try {
                    // Reflection treats a null argument array as an empty one, so the no-args
                    // constructor is called.
                    return constructor.newInstance(null);

                } catch (InstantiationException e) {

                    throw new RuntimeException("Failed to invoke constructor \'" + ReflectionUtils.constructorToString(constructor) + "\' with no args", e);

                }
                catch (InvocationTargetException ex1) {
                    // Passes the exception thrown inside the constructor as the cause, not the
                    // reflective wrapper.
                    RuntimeErrors.raise("Failed to invoke constructor \'" + ReflectionUtils.constructorToString(constructor) + "\' with no args", ex1.getCause());
                }catch (IllegalAccessException ex2) {

                    RuntimeErrors.raise("Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", ex2);

                }
                // Reached only if one of the two raise calls returns instead of throwing.
                return null;

        }

    }

    /**
     * Kind 11 passes the value to a BoundCallback. Any other kind, including 12 and 13 created in
     * onMethodCall, passes it to a ResultCallback.
     */
    @Override
    public void consume(Object obj)
    {
        switch (this.kind) {
            case 11:
                BoundCallback boundCallback = (BoundCallback) payload;
                boundCallback.invoke(obj);
                break;

            default:
                ResultCallback resultCallback = (ResultCallback) payload;
                resultCallback.invoke(obj);

        }
    }


    /**
     * Ignores kind. POSTs a gzip-compressed JSON batch to the request URL and turns the outcome
     * into a TransportResponse holding the status code, a redirect URL and a wait time in
     * milliseconds.
     */
    public TransportResponse sendRequest(TransportRequest request) throws IOException
    {
        TransportBackend backend = (TransportBackend) this.payload;
        URL url = request.url;

        String tag = TransportLogging.tag("CctTransportBackend");
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed here, so 301, 302 and 307 reach the check below and are
        // returned with their Location URL.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");

        String apiKey = request.apiKey;

        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            EncoderReference encoder = backend.dataEncoder;
            LogBatch batch = request.body;
            // The writer itself is never closed, so the flush below moves its buffered text into
            // the gzip stream before the resources close and finish it.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
            JsonEncoderConfig config = (JsonEncoderConfig) encoder.config;
            JsonObjectWriter jsonWriter = new JsonObjectWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            jsonWriter.add(batch);
            jsonWriter.finish();
            jsonWriter.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            TransportLogging.error("CctTransportBackend", "Couldn\'t open connection, returning with 500", e);
            return new TransportResponse(500, null, 0L);
        } catch (EncodingFailure | IOException e) {
            TransportLogging.error("CctTransportBackend", "Couldn\'t encode request, returning with 400", e);
            return new TransportResponse(400, null, 0L);
        }

        // Reading the status can throw IOException, which leaves the method instead of being
        // mapped to a code.
        int responseCode = connection.getResponseCode();
        String statusTag = TransportLogging.tag("CctTransportBackend");
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }

        TransportLogging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        TransportLogging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));

        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new TransportResponse(responseCode, null, 0L);
            }
            // For status 200, the body is decompressed only when the response's Content-Encoding
            // is gzip. It is then parsed for the wait time before the next request.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                long nextRequestMillis = LogResponseParser.parse(reader).nextRequestWaitMillis;
                return new TransportResponse(responseCode, null, nextRequestMillis);
            }
        }
        // Redirect case: the Location header becomes the URL in the response, with a wait of 0.
        String location = connection.getHeaderField("Location");
        return new TransportResponse(responseCode, new URL(location), 0L);
    }

    // Forwards the user's alternative billing choice over the callback channel.
    public void onUserSelectedBilling(UserChoice choice)
    {
        PurchaseCallbackApi callbackApi = (PurchaseCallbackApi) payload;
        JSONObject json = choice.json;
        // optString gives an empty string for a missing key, so a missing or empty id is sent as
        // null. The token below is kept even when it is empty.
        String originalTransactionId = json.optString("originalExternalTransactionId");
        if (originalTransactionId.isEmpty()) {
            originalTransactionId = null;
        }
        String transactionToken = json.optString("externalTransactionToken");
        ArrayList products = choice.products;
        // Presizes the list; products is a collection, so this is its size.
        int capacity = CollectionsKt.collectionSizeOrDefault(products, 10);
        ArrayList productMessages = new ArrayList<>(capacity);
        int size = products.size();
        int i = 0;
        while (i < size) {
            ChoiceProduct product = (ChoiceProduct) products.get(i);
            i++;
            String type = product.type;
            // Unrecognized types fall back to INAPP, so "inapp" and "xyz" both map to INAPP and
            // only "subs" maps to SUBS. A null type throws.
            ProductTypeMessage productKind = type.equals("inapp") ? ProductTypeMessage.INAPP : type.equals("subs") ? ProductTypeMessage.SUBS : ProductTypeMessage.INAPP;
            productMessages.add(new ProductMessage(product.id, product.offerToken, productKind));
        }
        UserChoiceMessage message = new UserChoiceMessage(originalTransactionId, transactionToken, productMessages);
        ReplyCallback replyCallback = new ReplyCallback(1);
        ReplyAdapter reply = new ReplyAdapter(2, replyCallback);
        String channelName = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling";
        CallbackCodec codec = PurchaseCallbackApi.codec.getValue();
        // Sends a one-element list holding the message on the named channel with the shared codec.
        // Replies go to ChannelReplyHandler.
        new MessageChannel(callbackApi.messenger, channelName, codec, null)
                .send(CollectionsKt.listOf(message), new ChannelReplyHandler(reply, channelName, 2));
    }

    /**
     * Kind 20 returns the payload as a ServiceComponent. Other kinds return it as a
     * SwitchDelegate, and a payload of another type throws ClassCastException.
     */
    @Override
    public Object get()
    {
        switch (kind) {
            case 20:
                return (ServiceComponent) payload;
            default:
                return (SwitchDelegate) payload;
        }
    }


    /**
     * Links a completer to a shutdown step and returns a text label for it. Kind 0 completes
     * through the job's completion callback, and kind 6 stores the completer in the camera store.
     * Other kinds run the full camera system shutdown.
     */
    @Override
    public Object shutdown(FutureCompleter completer)
    {
        switch (kind) {
            case 0:
                CoroutineJob job = (CoroutineJob) payload;
                job.onCompletion(new CompletionCallback(2, completer));
                return "Job.asListenableFuture";

            case 6:
                CameraStore store = (CameraStore) payload;
                // Written under the store lock, replacing any completer stored earlier.
                synchronized (store.lock){
                    store.deinitCompleter = completer;
                }
                return "CameraRepository-deinit";

            default:
                CameraSystem cameraSystem = (CameraSystem) payload;
                cameraSystem.deviceManager.stop();
                // getValue is reached only when isInitialized reports true. The monitor is then
                // reset under its own lock.
                if (cameraSystem.rotationMonitor.isInitialized()) {
                    RotationMonitor monitor = (RotationMonitor) cameraSystem.rotationMonitor.getValue();
                    synchronized (monitor.lock) {
                        monitor.orientationListener.disable();
                        monitor.listeners.clear();
                        monitor.currentRotation = -1;
                    }
                }
                PendingFuture future;

                CameraStore repository = cameraSystem.repository;

                synchronized (repository.lock) {
                    // With no open cameras, an existing deinit future is reused. When none exists,
                    // an already completed one is used instead.
                    boolean noCamera = repository.cameras.isEmpty();

                    if (noCamera) {

                        future = repository.deinitFuture;

                        if (future == null) future = CompletedFuture.NULL_RESULT;

                    } else {

                        PendingFuture pending = repository.deinitFuture;
                        if (pending == null) {
                            // Created only when deinitFuture is unset. The kind-6 delegate's
                            // shutdown branch stores its completer in repository.deinitCompleter.
                            pending = FutureAdapter.getFuture(new SwitchDelegate(6, repository));
                            repository.deinitFuture = pending;
                        }

                        // Cameras are copied into releasingCameras before the map is cleared, so
                        // they stay tracked while release runs. Each release result gets a
                        // listener on a direct executor.
                        repository.releasingCameras.addAll(repository.cameras.values());
                        for (ManagedCamera camera : repository.cameras.values()) {
                            camera.release().addListener(new RunnableTask(15, repository, camera), ExecutorSupplier.direct());
                        }
                        repository.cameras.clear();

                        future = pending;
                    }
                }
                // Added outside the repository lock. The listener gets the caller's completer and
                // runs on cameraSystem.executor once the deinit future finishes.
                future.addListener(new RunnableTask(17, cameraSystem, completer), cameraSystem.executor);
                return "CameraX shutdownInternal";
        }

    }


    /**
     * Ignores kind. A failed task or a null result reports the location-services-disabled error.
     * Otherwise success carries true when GPS or network location is usable, and false when
     * neither is or states is null.
     */
    @Override
    public void onComplete(PendingTask task)
    {
        ResultHolder holder = (ResultHolder) payload;
        MethodResult methodChannelResult = holder.result;

        if(!task.isSuccessful()){

            LocationErrorCode errorLocationServicesDisabled = LocationErrorCode.locationServicesDisabled;

            methodChannelResult.error(errorLocationServicesDisabled.toString(), errorLocationServicesDisabled.description(), null);


        }else{
            LocationSettingsResult taskResult = (LocationSettingsResult) task.getResult();
            Boolean locationServicesEnabled = false;

            if(taskResult != null){
                LocationSettingsStatus states = taskResult.response.settingsStates;

                if(states !=null){
                    if(states.gpsUsable || states.networkLocationUsable){
                        locationServicesEnabled = true;
                    }
                }

                methodChannelResult.success(locationServicesEnabled);
            }else{
                LocationErrorCode error = LocationErrorCode.locationServicesDisabled;

                methodChannelResult.error(error.toString(), error.description(), null);
            }
        }

    }


    @Override
    public void onMethodCall(MethodInvocation call, MethodResult result) {

        // Kinds 1, 2 and 5 have their own cases. Any other kind treats the payload as a store
        // handler that serves clear, save and read for its single key.
        switch (kind) {
            default:
                StoreChannelHandler handler = (StoreChannelHandler) payload;
                String key = handler.key;
                BlockstoreApiClient client = handler.client;
                String operation = call.method;
                if (operation.equals("clear")) {
                    List keys = CollectionsKt.listOf(key);
                    DeleteRequest deleteRequest = new DeleteRequest(keys, false);
                    ApiCallBuilder builder = ApiCallBuilder.create();
                    builder.features = new ServiceFeature[]{StoreFeatures.DELETE_BYTES};
                    builder.remoteCall = new RemoteCallTask(client, deleteRequest, 27);
                    builder.autoResolveMissingFeatures = false;
                    builder.methodKey = 1669;
                    // The success value reaches consume through a kind-13 delegate, which hands it
                    // to the ResultCallback. Failures go to FailureReporter.
                    PendingTask task = client.runCall(1, builder.build());
                    ResultCallback resultCallback = new ResultCallback(result, 1);
                    SwitchDelegate successListener = new SwitchDelegate(13, resultCallback);
                    task.addSuccessListener(MainExecutors.MAIN, successListener);
                    task.addFailureListener(new FailureReporter(result, 0));
                } else if (operation.equals("save")) {
                    Object arguments = call.arguments;
                    String data;
                    if (arguments instanceof String) {
                        data = (String) arguments;
                    } else {
                        data = null;
                    }
                    // A missing or non-string argument is answered with success(null), and no
                    // store call is made.
                    if (data == null) {
                        result.success(null);
                        return;
                    }
                    ApiCallBuilder builder = ApiCallBuilder.create();
                    builder.features = new ServiceFeature[]{StoreFeatures.STORE_BYTES};
                    builder.remoteCall = new StoreCall(client);
                    builder.autoResolveMissingFeatures = false;
                    builder.methodKey = 1651;
                    PendingTask task = client.runCall(0, builder.build());
                    TaskDispatcher continuation = new TaskDispatcher(1, handler, data);
                    MainThreadExecutor executor = MainExecutors.MAIN;
                    // The store call's success runs the continuation with the data. The reply is
                    // taken from that chained task, not the first one.
                    PendingTask savedTask = task.continueOnSuccess(executor, continuation);
                    ResultCallback resultCallback = new ResultCallback(result, 0);
                    savedTask.addSuccessListener(executor, new SwitchDelegate(12, resultCallback));
                    savedTask.addFailureListener(new FailureReporter(result, 2));
                } else if (operation.equals("read")) {
                    List keys = CollectionsKt.listOf(key);
                    RetrieveRequest retrieveRequest = new RetrieveRequest(keys, false);
                    ApiCallBuilder builder = ApiCallBuilder.create();
                    builder.features = new ServiceFeature[]{StoreFeatures.RETRIEVE_BYTES};
                    builder.remoteCall = new RetrieveCall(client, retrieveRequest);
                    builder.autoResolveMissingFeatures = false;
                    builder.methodKey = 1668;
                    PendingTask task = client.runCall(0, builder.build());
                    BoundCallback boundCallback = new BoundCallback(1, handler, result);
                    // Kind 11 makes consume pass the retrieved value to the BoundCallback, which
                    // holds the handler and the result.
                    SwitchDelegate successListener = new SwitchDelegate(11, boundCallback);
                    task.addSuccessListener(MainExecutors.MAIN, successListener);
                    task.addFailureListener(new FailureReporter(result, 1));
                } else {
                    result.notImplemented();
                }
                break;

            case 1:
                AudioVolumeController controller = (AudioVolumeController) payload;
                AudioManager audioManager = controller.audioManager;
                try {
                    switch (call.method) {
                        case "start":
                            // A missing fraction defaults to 1.0. A non-Double value throws
                            // ClassCastException, which is caught below and reported as an error.
                            Double fraction = (Double) call.argument("fraction");
                            Map started = controller.applyVolumeFraction(fraction != null ? fraction.doubleValue() : 1.0D);
                            result.success(started);
                            break;

                        default:
                            result.notImplemented();
                            break;

                        case "stop":
                            controller.restore();
                            result.success(true);
                            break;

                        case "state":
                            // Reports the mode, the alarm-stream volume and its maximum, and the
                            // ringer mode as a four-entry map.
                            Pair[] pairs = new Pair[4];
                            Integer mode = audioManager.getMode();
                            pairs[0] = (new Pair("mode", mode));
                            Integer streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
                            pairs[1] = (new Pair("volume", streamVolume));
                            Integer streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
                            pairs[2] = (new Pair("max", streamMaxVolume));
                            Integer ringerMode = audioManager.getRingerMode();
                            pairs[3] = (new Pair("ringer", ringerMode));
                            Map alarmState = MapsKt.mapOf(pairs);
                            result.success(alarmState);
                            break;

                        case "inCall":
                            boolean inCall;
                            // Ringtone, in-call and call-screening modes count as in a call;
                            // in-communication does not.
                            if (audioManager.getMode() != AudioManager.MODE_RINGTONE
                                    && audioManager.getMode() != AudioManager.MODE_IN_CALL) {
                                if (audioManager.getMode() == AudioManager.MODE_CALL_SCREENING) {
                                    inCall = true;
                                } else {
                                    inCall = false;
                                }
                            } else {
                                inCall = true;
                            }

                            result.success(inCall);
                    }
                }
                catch (Exception e) {
                    // Any exception from these branches is answered with error code "alarm" and
                    // the exception's message, which may be null.
                    String message = e.getMessage();
                    result.error("alarm", message, null);
                }
                break;

            case 2:
                PluginUtils.handleWindowCall((Activity) payload, call, (MethodResult) result);
                break;

            case 5:
                String method = call.method;
                CallStateStreamHandler stateHandler = (CallStateStreamHandler) payload;
                if (method.equals("state")) {
                    Pair[] pairArr = new Pair[2];
                    pairArr[0] = (new Pair("state", stateHandler.computeState()));
                    pairArr[1] = (new Pair("mode", Integer.valueOf(stateHandler.audioManager.getMode())));
                    Map commState = MapsKt.mapOf(pairArr);
                    result.success(commState);
                } else if (method.equals("ownComm")) {
                    // Only Boolean.TRUE turns it on; a missing, false or non-boolean argument sets
                    // false. The reply is sent before the state is emitted.
                    stateHandler.audioActive = Intrinsics.areEqual(call.argument("on"), Boolean.TRUE);
                    result.success(null);
                    stateHandler.emitState("ownComm");
                } else {
                    result.notImplemented();
                }
        }

    }

    /**
     * Ignores kind. Converts a timestamp to a sample index as timestamp × sampleRate / 1000000
     * with integer division, then applies constrainValue with bounds 0 and totalSamples − 1. For
     * example, 500000 at 44100 gives 22050.
     */
    @Override
    public long scaleTimestamp(long timestamp)
    {
        final StreamMetadata metadata = (StreamMetadata) payload;
        final long sampleIndex = timestamp * metadata.sampleRate / 1000000L;
        return BuildVersion.constrainValue(sampleIndex, 0L, metadata.totalSamples - 1L);
    }

}
