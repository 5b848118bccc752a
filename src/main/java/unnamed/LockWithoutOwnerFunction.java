/*
 * Kotlin function reference to MutexKt.lockWithoutOwner, taking a Mutex and a Continuation. invoke
 * passes the suspension marker through when the lock call suspends and otherwise returns Unit, so
 * callers can treat it as a suspending function with no result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class LockWithoutOwnerFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public static final LockWithoutOwnerFunction INSTANCE = new LockWithoutOwnerFunction(2, MutexKt.class, "lockWithoutOwner", "lockWithoutOwner(Lkotlinx/coroutines/sync/Mutex;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1);

    @Override
    public final Object invoke(Object mutex, Object continuation) {
        Object result = ((Mutex) mutex).lockWithoutOwner((Continuation) continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public LockWithoutOwnerFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
