package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Kind 1 answers "read" with the string stored under the handler's key, or null. */
public final class BoundCallback {
    public final int kind;
    public final StoreChannelHandler handler;
    public final MethodResult result;

    public BoundCallback(int kind, StoreChannelHandler handler, MethodResult result) {
        this.kind = kind;
        this.handler = handler;
        this.result = result;
    }

    public void invoke(Object retrieved) {
        byte[] bytes = (byte[]) ((Map) retrieved).get(handler.key);
        result.success(bytes == null ? null : new String(bytes, StandardCharsets.UTF_8));
    }
}
