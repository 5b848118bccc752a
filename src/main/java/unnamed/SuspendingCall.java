package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending call that SuspendingCallContinuation re-enters on resumption. */
public interface SuspendingCall {
    /** Runs (or re-enters) the call; answers its result or the suspension marker. */
    Object call(Object argument, Continuation continuation);
}
