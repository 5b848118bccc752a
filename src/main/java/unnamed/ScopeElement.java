package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Context elements coroutine scopes are built from. */
public final class ScopeElement {
    /** The root: no parent job and no dispatcher, so coroutines start on the launching thread. */
    public static final CoroutineContext ROOT = EmptyCoroutineContext.INSTANCE;
}
