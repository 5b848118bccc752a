package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

/** A context's interceptor that resumes continuations through dispatch. */
public abstract class DispatchInterceptor extends AbstractCoroutineContextElement implements ContinuationInterceptor {
    protected DispatchInterceptor() {
        super(ContinuationInterceptor.Key);
    }

    /** Runs block in this interceptor's place (thread, queue). */
    public abstract void dispatch(CoroutineContext context, Runnable block);

    @Override
    public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
        return new InterceptedContinuation(this, continuation);
    }

    @Override
    public void releaseInterceptedContinuation(Continuation<?> continuation) {
        // An InterceptedContinuation holds nothing to release.
    }
}
