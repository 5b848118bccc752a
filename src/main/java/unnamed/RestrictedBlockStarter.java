package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

/** ContextBlockStarter for a completion whose context is empty. */
public final class RestrictedBlockStarter extends ContextBlockStarter {
    public RestrictedBlockStarter(Function1 block, Continuation completion) {
        super(completion, EmptyCoroutineContext.INSTANCE, block);
    }
}
