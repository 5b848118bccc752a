/*
 * Passes the empty coroutine context to ContextReceiverStarter, along with the block, the receiver
 * and the completion it is given.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/** ContextReceiverStarter for a completion whose context is empty. */
public final class RestrictedReceiverStarter extends ContextReceiverStarter {
    public RestrictedReceiverStarter(Function2 block, Object receiver, Continuation completion) {
        super(completion, EmptyCoroutineContext.INSTANCE, block, receiver);
    }
}
