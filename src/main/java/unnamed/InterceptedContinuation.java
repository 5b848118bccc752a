/*
 * Wraps a continuation so that each resume runs wherever the interceptor's dispatch places it; the
 * context is that of the wrapped continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** Resumes the continuation through its interceptor's dispatch. */
public final class InterceptedContinuation implements Continuation {
    public final DispatchInterceptor interceptor;
    public final Continuation continuation;

    public InterceptedContinuation(DispatchInterceptor interceptor, Continuation continuation) {
        this.interceptor = interceptor;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        // The block captures the result, so the wrapped continuation receives it wherever dispatch
        // runs the block.
        interceptor.dispatch(getContext(), () -> continuation.resumeWith(result));
    }
}
