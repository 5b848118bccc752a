package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

/** ContextWrapper for a completion whose context is empty. */
public final class RestrictedWrapper extends ContextWrapper {
    public RestrictedWrapper(Continuation completion) {
        super(EmptyCoroutineContext.INSTANCE, completion);
    }
}
