package unnamed;

/** Replies to Pigeon calls. */
public final class ReplyUtil {
    /** Replies value as the call's successful outcome. */
    public static void sendSuccess(Object value, ReplyCallback callback) {
        callback.invoke(value);
    }
}
