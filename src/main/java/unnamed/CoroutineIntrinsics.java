/*
 * Helpers that start and wrap Kotlin coroutine blocks. Each entry point first rejects null
 * arguments. It then lets a block that is already a BaseContinuation build its own instance, or
 * wraps the block and the caller's continuation in a starter. The starter is a restricted variant
 * when the context is the EmptyCoroutineContext singleton and a context-carrying variant
 * otherwise. intercepted stores its result in the continuation's intercepted field, so later calls
 * reuse that value. The wrapWithContinuationImpl overloads wrap the continuation in the same way
 * and call the block at once.
 */
package unnamed;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.jvm.functions.*;
import kotlin.jvm.internal.TypeIntrinsics;

public abstract class CoroutineIntrinsics {
    /**
     * Compares the context by identity with the empty-context singleton to choose which wrapper to
     * build around the caller's continuation.
     */
    public static final BaseContinuation toCoroutineImpl(Continuation continuation) {
        CoroutineContext context = continuation.getContext();
        if (context == EmptyCoroutineContext.INSTANCE) {
            return new RestrictedWrapper(continuation);
        }
        return new ContextWrapper(context, continuation);
    }

    public static final <T> Continuation<Unit> createCoroutineUnintercepted(Function1 block, Continuation<? super T> continuation) {
        Objects.requireNonNull(block);
        Objects.requireNonNull(continuation);
        // A block that is itself a BaseContinuation creates its own coroutine instance from the
        // completion continuation, and no starter wrapper is built.
        if (block instanceof BaseContinuation) {
            return ((BaseContinuation) block).create(continuation);
        }
        CoroutineContext context = continuation.getContext();
        if (context == EmptyCoroutineContext.INSTANCE) {
            return new RestrictedBlockStarter(block, continuation);
        }
        return new ContextBlockStarter(continuation, context, block);
    }

    // Caches the intercepted continuation on first use.
    public static <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
        Objects.requireNonNull(continuation);
        BaseContinuation abstractContinuation = continuation instanceof BaseContinuation ? (BaseContinuation) continuation : null;
        if (abstractContinuation != null) {
            continuation = abstractContinuation.intercepted;
            if (continuation == null) {
                // The interceptor found under ContinuationInterceptor.Key is cast to
                // DispatchInterceptor, so a context holding an interceptor of another type throws
                // ClassCastException here.
                DispatchInterceptor interceptor = (DispatchInterceptor) abstractContinuation.getContext().get(ContinuationInterceptor.Key);
                Continuation interceptedContinuation;
                if (interceptor != null) {
                    interceptedContinuation = new InterceptedContinuation(interceptor, abstractContinuation);
                } else {
                    // With no interceptor, the continuation itself is cached, so the next call
                    // finds a non-null intercepted field and returns that value.
                    interceptedContinuation = abstractContinuation;
                }
                abstractContinuation.intercepted = interceptedContinuation;
                return interceptedContinuation;
            }
        }
        // Reached for a continuation that is not a BaseContinuation, which is returned as passed,
        // and for one whose intercepted value is already cached.
        return (Continuation<T>) continuation;
    }

    public static final <T> Object wrapWithContinuationImpl(Function1 block, Continuation<? super T> continuation) {
        Objects.requireNonNull(block);
        Objects.requireNonNull(continuation);
        BaseContinuation continuationImpl = toCoroutineImpl(continuation);
        // Checks that the block can be used as a function of one argument before calling it; the
        // overloads below check arities 2 and 3.
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 1);
        return block.invoke(continuationImpl);
    }

    public static <R, T> Object wrapWithContinuationImpl(Function2 block, R r, Continuation<? super T> continuation) {
        Objects.requireNonNull(block);
        Objects.requireNonNull(continuation);
        BaseContinuation continuationImpl = toCoroutineImpl(continuation);
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
        return block.invoke(r, continuationImpl);
    }

    public static final <R, P, T> Object wrapWithContinuationImpl(Function3 block, R r, P p, Continuation<? super T> continuation) {
        Objects.requireNonNull(block);
        Objects.requireNonNull(continuation);
        BaseContinuation continuationImpl = toCoroutineImpl(continuation);
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 3);
        return block.invoke(r, p, continuationImpl);
    }

    /**
     * Receiver-taking form of the one-argument overload: it makes the same choice and forwards r
     * to create or to the starter.
     */
    public static <R, T> Continuation<Unit> createCoroutineUnintercepted(Function2 block, R r, Continuation<? super T> continuation) {
        Objects.requireNonNull(block);
        Objects.requireNonNull(continuation);
        if (block instanceof BaseContinuation) {
            return ((BaseContinuation) block).create(r, continuation);
        }
        CoroutineContext context = continuation.getContext();
        if (context == EmptyCoroutineContext.INSTANCE) {
            return new RestrictedReceiverStarter(block, r, continuation);
        }
        return new ContextReceiverStarter(continuation, context, block, r);
    }
}
