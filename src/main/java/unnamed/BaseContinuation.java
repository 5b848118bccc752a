package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Frame of a suspended call. Resuming it runs invokeSuspend; unless that suspends again, its
 * outcome (or failure) goes on to the completion, frame after frame in a loop.
 */
public abstract class BaseContinuation implements Continuation {
    public final Continuation completion;
    private final CoroutineContext context;
    // The continuation CoroutineIntrinsics.intercepted made for this frame, cached.
    public Continuation intercepted;

    public BaseContinuation(Continuation completion) {
        this(completion, completion.getContext());
    }

    public BaseContinuation(Continuation completion, CoroutineContext context) {
        this.completion = completion;
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    /** Runs the next step with the value resumed with: its outcome, or the suspension marker. */
    protected abstract Object invokeSuspend(Object result);

    /** A block that is itself a frame makes its coroutine here; other frames are no blocks. */
    public Continuation<Unit> create(Continuation completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    public Continuation<Unit> create(Object value, Continuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public final void resumeWith(Object result) {
        BaseContinuation frame = this;
        while (true) {
            Continuation next = frame.completion;
            Object outcome;
            try {
                outcome = frame.invokeSuspend(result);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return;
                }
            } catch (Throwable failure) {
                outcome = ResultKt.createFailure(failure);
            }
            if (!(next instanceof BaseContinuation)) {
                next.resumeWith(outcome);
                return;
            }
            frame = (BaseContinuation) next;
            result = outcome;
        }
    }
}
