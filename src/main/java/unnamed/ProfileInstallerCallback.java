/*
 * A shared callback object, INSTANCE, whose methods serve unrelated interfaces. It builds camera
 * stream configurations and records a startup timestamp at most once. It fetches a location
 * through the location service, choosing the transaction by the features the service advertises.
 * It chooses between local and remote profile versions, logs profile-installer result codes, and
 * returns fixed defaults for the remaining hooks. The methods share no instance state; the only
 * shared state is the static StartupClock fields, guarded by two locks.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Parcel;
import android.util.Log;
import android.util.Size;

import java.io.IOException;

public final class ProfileInstallerCallback implements TimestampRecorder, ClientCall, ByteMapper, PositionSeeker, VersionChooser, OptionsFactory, InstallDiagnostics, CallbackFactory
{
    public static ProfileInstallerCallback instance;
    public static final ProfileInstallerCallback INSTANCE;
    
    /**
     * Bits in defaultsMask replace arguments with defaults. 0x8 forces SURFACE mode, and 0x40,
     * 0x80 and 0x100 set the range, use-case and sensor-mode options to null. For example, a mask
     * of 0x48 gives SURFACE mode with no range option and keeps the other arguments.
     */
    public static StreamConfig createImageAnalysisConfig(final int outputFormat, final int defaultsMask, final StreamOutputType mode, final RangeOption clockRunningState, final TimestampOption clockStoppedState, final UseCaseOption in, final SensorModeOption sensorSetting, final Size size, final String str) {
        final StreamOutputType surface = StreamOutputType.SURFACE;
        final StreamOutputType currentMode;
        if ((defaultsMask & 0x8) != 0x0) {
            currentMode = surface;
        }
        else {
            currentMode = mode;
        }
        final RangeOption rangeOption;
        if ((defaultsMask & 0x40) != 0x0) {
            rangeOption = null;
        }
        else {
            rangeOption = clockRunningState;
        }
        final UseCaseOption useCaseOption;
        if ((defaultsMask & 0x80) != 0x0) {
            useCaseOption = null;
        }
        else {
            useCaseOption = in;
        }
        final SensorModeOption sensorModeOption;
        if ((defaultsMask & 0x100) != 0x0) {
            sensorModeOption = null;
        }
        else {
            sensorModeOption = sensorSetting;
        }
        // getClass() makes a null size fail at this point.
        size.getClass();
        final StreamOutputType surfaceView = StreamOutputType.SURFACE_VIEW;
        final StreamOutputType defaults = StreamOptionDefaults.NONE;
        // SURFACE_VIEW and SURFACE_TEXTURE always get a deferred config, and MEDIA_RECORDER or
        // MEDIA_CODEC get one only on SDK 35 or later. SURFACE gets a simple config. Any other
        // mode, such as MEDIA_CODEC below SDK 35, reports a failed check and returns null.
        if (currentMode != surfaceView && currentMode != StreamOutputType.SURFACE_TEXTURE && ((currentMode != StreamOutputType.MEDIA_RECORDER && currentMode != StreamOutputType.MEDIA_CODEC) || Build.VERSION.SDK_INT < 35)) {
            if (currentMode == surface) {
                return new SimpleStreamConfig(size, outputFormat, str, clockStoppedState, rangeOption, useCaseOption, sensorModeOption, defaults);
            }
            Logger.reportCheckFailed("Check failed.");
            return null;
        }
        return new DeferredStreamConfig(size, outputFormat, str, currentMode, clockStoppedState, rangeOption, useCaseOption, sensorModeOption, defaults);
    }
    
    @Override
    public void updateTimestamp() throws IOException {
        // initLock makes whole updates run one at a time, so readTimestamp runs at most once until
        // recorded is set. stateLock is held only for the flag check and the store, never during
        // the read itself.
        synchronized (StartupClock.initLock) {
            final Object lock = StartupClock.stateLock;
            synchronized (lock) {
                if (StartupClock.recorded) {
                    return;
                }
            }
            final long timestamp = StartupClock.readTimestamp();
            synchronized (lock) {
                StartupClock.timestamp = timestamp;
                StartupClock.recorded = true;
            }
        }
    }
    
    @Override
    public void accept(final Object o, final Object o2) {
        try {
            final PendingTask resultSink = (PendingTask)o2;
            final ServiceClient client = (LocationClient)o;
            final LocationQuery query = new LocationQuery(Long.MAX_VALUE, 0, false, null);
            final ServiceFeature[] features = client.getAvailableFeatures();
            ServiceFeature lastLocationFeature = null;
            if (features != null) {
                int n = 0;
                ServiceFeature callbackFeature;
                while (true) {
                    // A linear search by feature name; when no name matches, the feature is null
                    // and the callback path is skipped.
                    if (n >= features.length) {
                        callbackFeature = null;
                        break;
                    }
                    callbackFeature = features[n];
                    if ("location_updates_with_callback".equals(callbackFeature.name)) {
                        break;
                    }
                    ++n;
                }
                if (callbackFeature != null && callbackFeature.getVersion() >= 1L) {
                    final RemoteProxy service = (LocationServiceProxy)client.getService();
                    final ResultCallbackBinder callback = new ResultCallbackBinder(1, resultSink);
                    final CallbackRequest request = new CallbackRequest(4, null, callback, null, null);
                    final Parcel data = service.obtainData();
                    ParcelHelper.writeParcelable(data, query);
                    ParcelHelper.writeParcelable(data, request);
                    service.sendTransaction(90, data);
                    return;
                }
            }
            final ServiceFeature[] features2 = client.getAvailableFeatures();
            if (features2 != null) {
                for (int i = 0; i < features2.length; ++i) {
                    final ServiceFeature feature = features2[i];
                    if ("get_last_location_with_request".equals(feature.name)) {
                        lastLocationFeature = feature;
                        break;
                    }
                }
                if (lastLocationFeature != null && lastLocationFeature.getVersion() >= 1L) {
                    final RemoteProxy service = (LocationServiceProxy)client.getService();
                    final ResultCallbackBinder callback = new ResultCallbackBinder(1, resultSink);
                    final Parcel data = service.obtainData();
                    ParcelHelper.writeParcelable(data, query);
                    data.writeStrongBinder(callback);
                    service.sendTransaction(82, data);
                    return;
                }
            }
            final RemoteProxy service = (LocationServiceProxy)client.getService();
            final Parcel data = service.obtainData();
            final Parcel reply = Parcel.obtain();
            try {
                service.remote.transact(7, data, reply, 0);
                reply.readException();
            }
            catch (final RuntimeException e) {
                reply.recycle();
                throw e;
            }
            finally {
                data.recycle();
            }
            final Location location = (Location)ParcelHelper.readParcelable(reply, Location.CREATOR);
            reply.recycle();
            resultSink.setResult(location);
        }
        catch (final Throwable t) {
            // The throw keyword is there only to satisfy the compiler; rethrowUnchecked throws the
            // original throwable itself and never returns.
            throw rethrowUnchecked(t);
        }
    }
    
    @Override
    public Object map(final Object o) {
        // The input is returned as is after the cast, so anything other than a byte array throws a
        // ClassCastException.
        return (byte[])o;
    }
    
    @Override
    public SeekableMap createTicker() {
        return new UnseekablePositionMap(-9223372036854775807L);
    }
    
    @Override
    public long getPresentationTime(final ExtractorSource source) {
        // Returns -1 for every source, without reading it.
        return -1L;
    }
    
    @Override
    public VersionSelection checkProfileSupport(final Context context, final String s, final VersionSource versions) {
        final VersionSelection result = new VersionSelection();
        if ((result.localVersion = versions.getLocalVersion(context, s)) != 0) {
            result.selection = -1;
            return result;
        }
        if ((result.remoteVersion = versions.getRemoteVersion(context, s, true)) != 0) {
            result.selection = 1;
        }
        return result;
    }
    
    @Override
    public DefaultOptions createDefaultOptions() {
        return DefaultOptions.create();
    }
    
    @Override
    public void logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }
    
    @Override
    public void logResultCode(final int i, final Object obj) {
        String s = "";
        switch (i) {
            case 11: {
                s = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
            case 10: {
                s = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 8: {
                s = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 7: {
                s = "RESULT_IO_EXCEPTION";
                break;
            }
            case 6: {
                s = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 5: {
                s = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 4: {
                s = "RESULT_NOT_WRITABLE";
                break;
            }
            case 3: {
                s = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 2: {
                s = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 1: {
                s = "RESULT_INSTALL_SUCCESS";
                break;
            }
        }
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", s);
        }
        else {
            Log.e("ProfileInstaller", s, (Throwable)obj);
        }
    }
    
    @Override
    public void onSkipped() {
    }
    
    @Override
    public CallbackHandle createCallback() {
        return new ProfileCallbackHandle();
    }
    
    @Override
    public void onTimeout(final long n) {
    }
    
    // Rethrows checked exceptions from remote calls without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T)thrown;
    }
    
    static {
        // The shared instance is created during class initialization.
        INSTANCE = new ProfileInstallerCallback();
    }
}
