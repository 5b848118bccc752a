package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Frame given to a block run at once by wrapWithContinuationImpl. If the block suspends, the value
 * it is later resumed with (or its failure) goes on to the completion.
 */
public class ContextWrapper extends BaseContinuation {
    public ContextWrapper(CoroutineContext context, Continuation completion) {
        super(completion, context);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
