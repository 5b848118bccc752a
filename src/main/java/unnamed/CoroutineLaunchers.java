package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/** Starts coroutines that nobody waits for. */
public final class CoroutineLaunchers {
    /**
     * Starts block with the scope as its receiver, in the scope's context plus context; bit 1 of
     * defaults means no context was given. A failure of the block is thrown on.
     */
    public static void launch(CoroutineContext scope, CoroutineContext context, Function2 block, int defaults) {
        final CoroutineContext runIn = (defaults & 1) != 0 ? scope : scope.plus(context);
        ContinuationKt.startCoroutine(block, scope, new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return runIn;
            }

            @Override
            public void resumeWith(Object result) {
                ResultKt.throwOnFailure(result);
            }
        });
    }
}
