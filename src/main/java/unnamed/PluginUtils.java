/*
 * Static helpers for an Android plugin. They include a method-call handler for window actions,
 * one-line wrappers over newer platform APIs, a camera zoom-range reader with fallbacks,
 * photo-picker checks and a swipe-close routine. Two static fields hold shared state. isClosing is
 * set both by the quit call and by markClosedBySwipe, and it stops the latter from running a
 * second time. channel decides whether markClosedBySwipe sends a closing message before its close
 * action runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Icon;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ext.SdkExtensions;
import android.util.Log;
import android.util.Range;
import android.view.View;
import android.view.Window;

import androidx.camera.camera2.compat.quirk.ControlZoomRatioRangeAssertionErrorQuirk;

import java.util.Set;

import qa.inlandsea.camp.CloseWatch;

public abstract class PluginUtils {
    /**
     * Read by markClosedBySwipe; while it is null, the close action runs at once and no message is
     * sent.
     */
    public static CallMethodChannel channel;
    /**
     * Set to true by quit and by markClosedBySwipe and never reset here; once it is true,
     * markClosedBySwipe returns without doing anything.
     */
    public static boolean isClosing;

    /**
     * Dispatches on the method name. Each hashCode case is paired with equals, so a hash collision
     * with another name still reaches notImplemented.
     */
    public static void handleWindowCall(final Activity activity, MethodInvocation call, MethodResult result) {
        // getClass() is called only to fail fast with a NullPointerException when call is null.
        call.getClass();
        String method = call.method;
        switch (method.hashCode()) {
            case -1359067707:
                if (method.equals("minimise")) {
                    // Passing true lets the task move back even when this activity is not the root
                    // of its task; the boolean result is sent back as is.
                    result.success(Boolean.valueOf(activity.moveTaskToBack(true)));
                    return;
                }
                break;
            case 3482191:
                if (method.equals("quit")) {
                    // The reply is sent before shutdown starts, so the caller receives it while
                    // the activity still exists.
                    result.success(Boolean.TRUE);
                    final Context applicationContext = activity.getApplicationContext();
                    try {
                        // Failures in stopping the CloseWatch service or in finishing the task are
                        // swallowed, so the remaining steps still run.
                        applicationContext.stopService(new Intent(applicationContext, CloseWatch.class));
                    } catch (Exception ignored) {
                    }
                    // Set before the activity finishes, so a later markClosedBySwipe call returns
                    // early.
                    isClosing = true;
                    try {
                        activity.finishAndRemoveTask();
                    } catch (Exception ignored) {
                    }
                    // ContextTask receives the application context, which outlives the finishing
                    // activity, and runs on the main thread 300 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new ContextTask(applicationContext, 0), 300L);
                    return;
                }
                break;
            case 29046664:
                if (method.equals("installer")) {
                    String installer = null;
                    try {
                        PackageManager packageManager = activity.getPackageManager();
                        // API 30 and later read the installer from getInstallSourceInfo; older
                        // levels use getInstallerPackageName.
                        if (Build.VERSION.SDK_INT >= 30) {
                            installer = packageManager.getInstallSourceInfo(activity.getPackageName()).getInstallingPackageName();
                        } else {
                            installer = packageManager.getInstallerPackageName(activity.getPackageName());
                        }
                    } catch (Exception ignored) {
                    }
                    // Null is sent when the lookup throws or when no installer is recorded.
                    result.success(installer);
                    return;
                }
                break;
        }
        // Reached for any other method name, and for a name whose hash matches but whose text does
        // not.
        result.notImplemented();
    }

    /**
     * Like the other one-line wrappers in this class, this calls an API added in API 30 and does
     * no level check, so callers must check the level first.
     */
    public static Context createAttributionContext(Context context, String attributionTag) {
        return context.createAttributionContext(attributionTag);
    }

    public static Icon createAdaptiveIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }

    public static String getAttributionTag(Context context) {
        return context.getAttributionTag();
    }

    public static final Set getConcurrentCameraIds(CameraManager cameraManager) throws CameraAccessException {
        Set<Set<String>> concurrentCameraIds = cameraManager.getConcurrentCameraIds();
        // getClass() is used only to throw a NullPointerException if the platform returns a null
        // set.
        concurrentCameraIds.getClass();
        return concurrentCameraIds;
    }

    /**
     * Returns the zoom ratio range with each bound checked on its own. A missing value gives 1.0
     * to 1.0, and an AssertionError from the lookup gives null.
     */
    public static final Range getZoomRatioRange(CameraProperties properties) {
        properties.getClass();
        try {
            CameraCharacteristics.Key key = ApiCompat.zoomRatioRangeKey();
            key.getClass();
            Range range = (Range) ((CameraPropertiesImpl) properties).get(key);
            // Whether or not the warning is logged, a missing value gives the same fixed range of
            // 1.0 to 1.0.
            if (range == null) {
                if (!LogLevels.isWarnEnabled()) {
                    return new Range(Float.valueOf(1.0f), Float.valueOf(1.0f));
                }
                Log.w("CXCP", "Failed to read CONTROL_ZOOM_RATIO_RANGE for " + CameraIds.describe(((CameraPropertiesImpl) properties).cameraId) + "!");
                return new Range(Float.valueOf(1.0f), Float.valueOf(1.0f));
            }
            // Bounds that are zero, near zero or negative fall back to 1.0.
            Comparable lower = range.getLower();
            lower.getClass();
            float lowerValue = ((Number) lower).floatValue();
            Float lowerBound;
            // Math.ulp of 0 is Float.MIN_VALUE, so only 0 and ±Float.MIN_VALUE pass the first
            // test. A lower bound of 0.5 fails both tests and is kept, while -2.0 fails the first
            // test and becomes 1.0 through the negative test.
            if (Math.abs(lowerValue) < Math.ulp(Math.abs(lowerValue)) * 2.0d || ((Number) range.getLower()).floatValue() < 0.0f) {
                if (LogLevels.isWarnEnabled()) {
                    Log.w("CXCP", "Invalid lower zoom range detected: " + range.getLower());
                }
                lowerBound = Float.valueOf(1.0f);
            } else {
                // The cast requires the range to hold Float values; any other Number type throws
                // ClassCastException.
                lowerBound = (Float) range.getLower();
            }
            Comparable upper = range.getUpper();
            upper.getClass();
            float upperValue = ((Number) upper).floatValue();
            Float upperBound;
            // Same test as for the lower bound, so a range of 0.0 to 0.0 comes back as 1.0 to 1.0.
            if (Math.abs(upperValue) < Math.ulp(Math.abs(upperValue)) * 2.0d || ((Number) range.getUpper()).floatValue() < 0.0f) {
                if (LogLevels.isWarnEnabled()) {
                    Log.w("CXCP", "Invalid upper zoom range detected: " + range.getUpper());
                }
                upperBound = Float.valueOf(1.0f);
            } else {
                upperBound = (Float) range.getUpper();
            }
            return new Range(lowerBound, upperBound);
        } catch (AssertionError e) {
            if (DeviceQuirks.current().find(ControlZoomRatioRangeAssertionErrorQuirk.class) != null) {
                if (LogLevels.isDebugEnabled("CXCP")) {
                    Log.d("CXCP", "Device is known to throw an exception while retrieving the value for CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE. CONTROL_ZOOM_RATIO_RANGE is not supported. [Manufacturer: " + Build.MANUFACTURER + ", Model: " + Build.MODEL + ", API Level: " + Build.VERSION.SDK_INT + "].");
                }
            } else if (LogLevels.isErrorEnabled()) {
                Log.e("CXCP", "Exception thrown while retrieving the value for CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE on devices not known to throw exceptions during this operation. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: " + Build.MANUFACTURER + ", Model: " + Build.MODEL + ", API Level: " + Build.VERSION.SDK_INT + "]. CONTROL_ZOOM_RATIO_RANGE is not available.", e);
            }
            if (!LogLevels.isWarnEnabled()) {
                return null;
            }
            Log.w("CXCP", "AssertionError: failed to get CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE", e);
            return null;
        }
    }

    /**
     * Returns null when no activity matches, because the flags keep only system apps whose
     * activity accepts the default category.
     */
    public static ResolveInfo resolvePickImagesActivity(Context context) {
        context.getClass();
        return context.getPackageManager().resolveActivity(new Intent("androidx.activity.result.contract.action.PICK_IMAGES"),
                PackageManager.MATCH_DEFAULT_ONLY | PackageManager.MATCH_SYSTEM_ONLY);
    }

    /**
     * Maps a filter to a MIME pattern. The combined image-and-video filter gets null, and any
     * other subtype reaches Errors.unreachable.
     */
    public static String getMimeTypeFilter(MediaFilter filter) {
        filter.getClass();
        if (filter instanceof ImageFilter) {
            return "image/*";
        }
        if (filter instanceof VideoFilter) {
            return "video/*";
        }
        if (filter instanceof ImageAndVideoFilter) {
            return null;
        }
        Errors.unreachable();
        return null;
    }

    public static boolean isPhotoPickerAvailable() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            return true;
        }
        // On API 30 to 32, the result is true only when the R extension is at version 2 or higher.
        // The level test runs first, so getExtensionVersion, which exists from API 30, is never
        // called below that level.
        return sdkInt >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2;
    }

    public static final void setAudioRestriction(CameraDevice cameraDevice, int mode) throws CameraAccessException {
        cameraDevice.setCameraAudioRestriction(mode);
    }

    public static void setLayoutStable(Window window, boolean decorFits) {
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // True clears SYSTEM_UI_FLAG_LAYOUT_STABLE and false sets it; the decor-fits flag then
        // follows decorFits. This method requires API 30.
        decorView.setSystemUiVisibility(decorFits ? systemUiVisibility & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setDecorFitsSystemWindows(decorFits);
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFits) {
        window.setDecorFitsSystemWindows(decorFits);
    }

    /**
     * Records a swipe close once. The preference flag is written first. The close action then runs
     * at once if there is no channel; otherwise a closing message is sent with the action handed
     * to ReplyHandler. A delayed post of 2.5 s follows in every path that reaches the send.
     */
    public static void markClosedBySwipe(final Context context) {
        if (isClosing) {
            return;
        }
        isClosing = true;
        // commit writes to disk before returning, so the flag is saved before any close step runs.
        // The file name and the flutter. key prefix are the ones Flutter's shared_preferences
        // plugin reads.
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().putBoolean("flutter.closedBySwipe", true).commit();
        final Handler handler = new Handler(Looper.getMainLooper());
        CloseFlag closeFlag = new CloseFlag();
        PendingAction pendingAction = new PendingAction(3, closeFlag, context);
        if (channel == null) {
            // Here the action runs on the calling thread, and no delayed post is scheduled.
            pendingAction.run();
            return;
        }
        try {
            channel.send("closing", null, new ReplyHandler(handler, pendingAction));
        } catch (Exception ignored) {
            // If sending throws, the action is posted to the main thread right away.
            handler.post(pendingAction);
        }
        // Scheduled whether or not the send succeeded, so pendingAction can be posted more than
        // once.
        handler.postDelayed(pendingAction, 2500L);
    }
}
