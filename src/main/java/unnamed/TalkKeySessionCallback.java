/*
 * Pulls the KeyEvent out of each media button intent and offers it to BtMicHandler.handleKeyEvent.
 * Events the handler declines, and intents without an event, go to MediaSession.Callback's own
 * handling.
 */
package unnamed;

import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Build;
import android.view.KeyEvent;

/** Hands the media buttons the talk-key session receives to BtMicHandler.handleKeyEvent. */
public final class TalkKeySessionCallback extends MediaSession.Callback {
    public final BtMicHandler handler;

    public TalkKeySessionCallback(BtMicHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onMediaButtonEvent(Intent intent) {
        // The typed getParcelableExtra exists from API 33; older releases use the untyped form.
        KeyEvent event = Build.VERSION.SDK_INT >= 33
                ? intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class)
                : intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event != null && handler.handleKeyEvent(event)) return true;
        return super.onMediaButtonEvent(intent);
    }
}
