/*
 * A function reference, used through the single ON_AWAIT_INTERNAL_REG instance, that registers a
 * select clause on a job. invoke reads the job's STATE in a loop. A state that is no longer
 * pending is written straight into the select state's result. For a pending job it calls tryStart,
 * rereads the state on a negative result, and otherwise installs a completion handler whose handle
 * is stored on the select state.
 */
package unnamed;

import java.util.Objects;

import kotlin.Unit;

public final class OnAwaitInternalFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final OnAwaitInternalFunction ON_AWAIT_INTERNAL_REG = new OnAwaitInternalFunction(3, JobCore.class, "onAwaitInternalRegFunc", "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    @Override
    public final Object invoke(Object receiver, Object instance, Object argument) {
        JobCore job = (JobCore) receiver;
        SelectState registration = (SelectState) instance;
        Objects.requireNonNull(job);
        while (true) {
            Object state = JobCore.STATE.get(job);
            if (!(state instanceof PendingState)) {
                // Completion failures are stored as they are, and any other finished state is
                // unboxed first.
                registration.result = !(state instanceof CompletionFailure) ? StateBoxes.unbox(state) : state;
            } else if (job.tryStart(state) < 0) {
                // A negative tryStart result sends the loop back to read the state again.
                continue;
            } else {
                registration.handle = JobHandles.onCompletion(job, true, new AwaitSelectHandler(job, registration, 0));
            }
            return Unit.INSTANCE;
        }
    }

    public OnAwaitInternalFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
