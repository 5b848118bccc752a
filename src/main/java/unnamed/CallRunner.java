package unnamed;

import kotlin.coroutines.Continuation;

/** Owner of a suspending call that SuspendedCallContinuation re-enters on resumption. */
public interface CallRunner {
    /** Runs (or re-enters) the call; answers its result or the suspension marker. */
    Object execute(Callback callback, Continuation continuation);
}
