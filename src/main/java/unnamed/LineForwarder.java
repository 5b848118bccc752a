package unnamed;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Line listeners; kind 1 sends each serial line to BtMicHandler as an "spp" event. */
public final class LineForwarder implements LineListener {
    public final int kind;
    public final Object target;

    public LineForwarder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLine(String line) {
        switch (kind) {
            case 1:
                ((BtMicHandler) target).sendEvent(MapsKt.mapOf(new Pair("kind", "spp"), new Pair("text", line)));
                break;
        }
    }
}
