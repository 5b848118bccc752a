/*
 * Saves, overrides and later restores the alarm stream's volume and the audio mode.
 * applyVolumeFraction records the original mode and alarm volume, forces normal mode, sets the
 * alarm volume, requests transient audio focus on API 26 and later, and returns a snapshot map.
 * restore gives up focus, writes the saved volume back, clears every saved field and reinstates
 * the saved mode under two conditions. The constructor registers a SwitchDelegate built with this
 * controller as the method-call handler on the "inlandsea/alarm" channel.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public final class AudioVolumeController {
    public final AudioManager audioManager;
    public Integer savedVolume;
    public Integer savedMode;
    public AudioFocusRequest audioFocusRequest;

    public AudioVolumeController(Context context, Messenger messenger) {
        super();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        (new CallMethodChannel(messenger, "inlandsea/alarm")).setMethodCallHandler(new SwitchDelegate(1, this));
    }

    // Sets STREAM_ALARM to the given fraction of its maximum and reports the resulting state.
    public final Map applyVolumeFraction(double fraction) {
        AudioManager audioManager = this.audioManager;
        int mode = audioManager.getMode();
        // The mode is saved only while the field is null, so repeated calls keep the first value
        // seen until restore clears it.
        if (this.savedMode == null) {
            this.savedMode = Integer.valueOf(mode);
        }

        if (mode != AudioManager.MODE_NORMAL) {
            try {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } catch (Exception e) {
            }
        }

        // As with the mode, this keeps the pre-override volume across repeated calls rather than a
        // volume this method already set.
        if (this.savedVolume == null) {
            this.savedVolume =
                    Integer.valueOf(audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
        }

        try {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
            double clamped;
            if (fraction < 0.0D) {
                clamped = 0.0D;
            } else {
                clamped = fraction > 1.0D ? 1.0D : fraction;
            }

            // Rounds up and never goes below 1, so a nonzero fraction is never muted: max 7 and
            // fraction 0.5 give ceil(3.5) = 4, while fraction 0 gives 0, which is raised to 1.
            int target = (int) Math.ceil(max * clamped);
            audioManager.setStreamVolume(
                    AudioManager.STREAM_ALARM, RangesKt.coerceIn(target, 1, max), 0);
        } catch (Exception e) {
        }

        // Focus is requested at most once per save cycle; the request is stored only if
        // requestAudioFocus does not throw, so a failed attempt is retried on the next call.
        if (Build.VERSION.SDK_INT >= 26 && this.audioFocusRequest == null) {
            AudioAttributes attrs = (new AudioAttributes.Builder())
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            AudioFocusRequest req =
                    (new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT))
                    .setAudioAttributes(attrs)
                    .setOnAudioFocusChangeListener(new FocusChangeCallback(1)).build();

            try {
                audioManager.requestAudioFocus(req);
                this.audioFocusRequest = req;
            } catch (Exception e) {
            }
        }

        // modeBefore is the mode read before forcing normal mode, and fraction is the raw argument
        // before clamping.
        Pair[] pairs = new Pair[]{new Pair("modeBefore", mode),
                new Pair("mode", audioManager.getMode()),
                new Pair("volume", audioManager.getStreamVolume(AudioManager.STREAM_ALARM)),
                new Pair("max", audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)),
                new Pair("fraction", fraction), new Pair("ringer", audioManager.getRingerMode())};
        return MapsKt.mapOf(pairs);
    }

    public final void restore() {
        AudioManager audioManager = this.audioManager;
        if (Build.VERSION.SDK_INT >= 26) {
            AudioFocusRequest request = this.audioFocusRequest;
            if (request != null) {
                try {
                    audioManager.abandonAudioFocusRequest(request);
                } catch (Exception e) {
                }
            }
        }

        // The focus field is cleared even below API 26 or when abandoning focus throws, so the
        // next apply call builds a fresh request.
        this.audioFocusRequest = null;
        Number saved = this.savedVolume;
        int value;
        if (saved != null) {
            value = saved.intValue();

            try {
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, value, 0);
            } catch (Exception e) {
            }
        }

        this.savedVolume = null;
        saved = this.savedMode;
        this.savedMode = null;
        if (saved != null) {
            value = saved.intValue();
            // The mode is left alone if it was normal already, or if the current mode has moved
            // away from normal since it was forced.
            if (value == AudioManager.MODE_NORMAL) {
                return;
            }

            if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
                return;
            }

            try {
                audioManager.setMode(value);
            } catch (Exception e) {
            }
        }

    }
}
