package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Set by the first run of the closing action, so that it runs once whichever path reaches it. */
public final class CloseFlag extends AtomicBoolean {
}
