package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Makes coroutine scopes. A scope is its context here: what is launched in it runs in it. */
public final class ScopeFactory {
    public static CoroutineContext scopeOf(CoroutineContext context) {
        return context;
    }
}
