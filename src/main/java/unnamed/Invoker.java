package unnamed;

import kotlin.coroutines.Continuation;

/** Owner of a suspending call that its continuation re-enters on resumption. */
public interface Invoker {
    /** Runs (or re-enters) the call; answers its result or the suspension marker. */
    Object execute(Object argument, Continuation continuation);

    /** For a call that takes no argument besides the continuation. */
    default Object execute(Continuation continuation) {
        return execute(null, continuation);
    }
}
