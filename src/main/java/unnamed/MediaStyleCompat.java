/*
 * Sets remote playback info on a notification media style only when condition is true, and returns
 * the same style so calls can be chained.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;

public abstract class MediaStyleCompat {

    @SuppressLint("MissingPermission")
    public static Notification.MediaStyle applyRemotePlaybackInfo(

            final  Notification.MediaStyle style,
            final  CharSequence name,
            final  int iconResId,
            final  PendingIntent intent,
            final  Boolean condition

    ) {

        // condition is a boxed Boolean, so a null value throws NullPointerException when it is
        // unboxed here.
        if( condition) {
            style.setRemotePlaybackInfo(name, iconResId, intent);
        }

        return style;
    }
}
