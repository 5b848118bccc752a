package unnamed;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Kind 2: reads the Dart side's answer to a Pigeon call that returns nothing. A list of more than
 * one entry is an error [code, message, details]; any other list is success; no list, or no handler,
 * means the channel could not be reached.
 */
public final class ChannelReplyHandler implements MethodResult {
    public final ReplyAdapter reply;
    public final String channelName;
    public final int kind;

    public ChannelReplyHandler(ReplyAdapter reply, String channelName, int kind) {
        this.reply = reply;
        this.channelName = channelName;
        this.kind = kind;
    }

    @Override
    public void success(Object answer) {
        if (!(answer instanceof List)) {
            notImplemented();
        } else if (((List) answer).size() > 1) {
            List error = (List) answer;
            error(String.valueOf(error.get(0)), (String) error.get(1), error.size() > 2 ? error.get(2) : null);
        } else {
            reply.invoke(Unit.INSTANCE);
        }
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        reply.invoke(ResultKt.createFailure(new Exception(errorCode + ": " + errorMessage)));
    }

    @Override
    public void notImplemented() {
        reply.invoke(ResultKt.createFailure(new Exception("Unable to establish connection on channel: " + channelName)));
    }
}
