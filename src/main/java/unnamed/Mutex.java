package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** A mutex that keeps no owner. */
public final class Mutex {
    public final AtomicBoolean locked = new AtomicBoolean();
    // Callers waiting for the mutex, in arrival order.
    public final ConcurrentLinkedQueue<Continuation> waiters = new ConcurrentLinkedQueue<>();

    /** Locks without an owner: Unit when the mutex is free, else queues the caller and suspends. */
    public Object lockWithoutOwner(Continuation continuation) {
        if (locked.compareAndSet(false, true)) {
            return Unit.INSTANCE;
        }
        waiters.add(continuation);
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
