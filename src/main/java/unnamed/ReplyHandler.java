package unnamed;

import android.os.Handler;

/** Dart's reply to "closing": whatever the answer, the pending action runs on the handler. */
public final class ReplyHandler implements MethodResult {
    public final Handler handler;
    public final Runnable action;

    public ReplyHandler(Handler handler, Runnable action) {
        this.handler = handler;
        this.action = action;
    }

    @Override
    public void success(Object result) {
        handler.post(action);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        handler.post(action);
    }

    @Override
    public void notImplemented() {
        handler.post(action);
    }
}
