package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

/** ContextReceiverStarter for a block that takes only the continuation. */
public class ContextBlockStarter extends ContextReceiverStarter {
    public ContextBlockStarter(Continuation completion, CoroutineContext context, Function1 block) {
        super(completion, context, (receiver, frame) -> block.invoke(frame), null);
    }
}
