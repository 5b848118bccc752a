package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/** Background tasks; kind 8 claims the media buttons for BtMicHandler's session. */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                // Media buttons go to the session of the app that played audio last, so a moment
                // of silence makes the talk-key session theirs.
                var handler = (BtMicHandler) target;
                AudioTrack track = null;
                try {
                    int rate = 8000;
                    byte[] silence = new byte[rate / 5]; // 100 ms of 16-bit mono
                    track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, silence.length, AudioTrack.MODE_STREAM);
                    track.play();
                    track.write(silence, 0, silence.length);
                    track.stop();
                } catch (Exception ex) {
                    handler.log("claim: " + ex);
                } finally {
                    if (track != null) track.release();
                }
                break;
            }
        }
    }
}
