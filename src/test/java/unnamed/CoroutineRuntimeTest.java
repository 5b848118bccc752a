/*
 * Unit tests of the coroutine plumbing, covering several areas. They start and intercept
 * continuations, and check state-machine continuations that record their argument and flag bits
 * before re-entering their block. They also cover select registration for channel receive and job
 * await, semaphore segment creation, mutex locking, a non-retrying failure handler and an atomic
 * field helper. Three small doubles built here keep each run synchronous and open to inspection: a
 * recording sink, a dispatcher that queues blocks, and a frame continuation.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class CoroutineRuntimeTest {
    /**
     * The runtime's suspension marker. A block that returns it leaves its completion unresumed
     * until someone resumes the saved continuation.
     */
    static final Object SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    /** End of a chain: keeps what it is resumed with. */
    static final class Sink implements Continuation<Object> {
        final CoroutineContext context;
        Object value;
        Sink(CoroutineContext context) { this.context = context; }
        public CoroutineContext getContext() { return context; }
        public void resumeWith(Object result) { value = result; }
    }

    /** Queues dispatched blocks. */
    static final class Queue extends DispatchInterceptor {
        /**
         * Blocks are kept rather than run, so the test decides when a dispatched resume happens.
         */
        final ArrayDeque<Runnable> blocks = new ArrayDeque<>();
        public void dispatch(CoroutineContext context, Runnable block) { blocks.add(block); }
    }

    /** A block that is a frame itself. */
    static final class Frame extends BaseContinuation implements Function1<Object, Object> {
        Frame(Continuation completion) { super(completion); }
        protected Object invokeSuspend(Object result) { return "frame:" + result; }
        public Continuation<Unit> create(Continuation completion) { return (Continuation) new Frame(completion); }
        public Object invoke(Object c) { return null; }
    }

    @Test
    public void startInterceptAndWrap() {
        Sink sink = new Sink(EmptyCoroutineContext.INSTANCE);
        Continuation[] saved = new Continuation[1];
        // The block saves its continuation and returns SUSPENDED, so the sink stays empty until
        // that saved continuation is resumed.
        Continuation<Unit> start = CoroutineIntrinsics.createCoroutineUnintercepted((Function1) c -> { saved[0] = (Continuation) c; return SUSPENDED; }, sink);
        start.resumeWith(Unit.INSTANCE);
        assertNull(sink.value);
        saved[0].resumeWith("late");
        assertEquals("late", sink.value);

        Queue queue = new Queue();
        Sink ctxSink = new Sink(queue);
        // Receiver form: the block gets "r" as its receiver, and the start continuation takes the
        // sink's context.
        Continuation<Unit> ctxStart = CoroutineIntrinsics.createCoroutineUnintercepted((k, c) -> "with " + k, "r", ctxSink);
        assertSame(queue, ctxStart.getContext());
        Continuation intercepted = CoroutineIntrinsics.intercepted(ctxStart);
        // The intercepted wrapper is cached, so a second call returns the same object.
        assertSame(intercepted, CoroutineIntrinsics.intercepted(ctxStart));
        // Resuming the intercepted continuation only dispatches. The sink fills once the queued
        // block runs.
        intercepted.resumeWith(Unit.INSTANCE);
        assertNull(ctxSink.value);
        queue.blocks.poll().run();
        assertEquals("with r", ctxSink.value);
        // With no interceptor in the context, intercepted returns the continuation itself.
        assertSame(start, CoroutineIntrinsics.intercepted(start));

        Continuation<Unit> own = CoroutineIntrinsics.createCoroutineUnintercepted(new Frame(sink), sink);
        own.resumeWith("x");
        assertEquals("frame:x", sink.value);

        // The one-argument form passes a continuation that carries the completion's context. The
        // three-argument form passes a continuation whose resume reaches the sink.
        assertEquals("a", CoroutineIntrinsics.wrapWithContinuationImpl((Function1) c -> ((Continuation) c).getContext() == queue ? "a" : "?", ctxSink));
        assertEquals("b1", CoroutineIntrinsics.wrapWithContinuationImpl((x, c) -> "b" + x, 1, sink));
        Object wrapped = CoroutineIntrinsics.wrapWithContinuationImpl((x, y, c) -> c, 1, 2, sink);
        ((Continuation) wrapped).resumeWith("resumed");
        assertEquals("resumed", sink.value);
    }

    @Test
    public void resumeStoresFlagsAndReenters() {
        Sink sink = new Sink(EmptyCoroutineContext.INSTANCE);
        RestrictedWrapper end = new RestrictedWrapper(sink);
        Object[] seen = new Object[4];
        ContinuationState state = new ContinuationState((a, c) -> { seen[0] = c; return "0"; }, end);
        // Flags start at 1. Resuming records the argument and sets the sign bit, giving
        // 0x80000001, then re-enters the block with the state itself as the continuation.
        state.resumeFlags = 1;
        state.resumeWith("v0");
        assertEquals("v0", state.lastArgument);
        assertEquals(0x80000001, state.resumeFlags);
        assertSame(state, seen[0]);
        assertEquals("0", sink.value);

        // The block suspends, so the sink keeps its earlier "0". The sign bit of stateBits is
        // still set.
        ResumeContinuation rc = new ResumeContinuation((a, c) -> { seen[1] = c; return SUSPENDED; }, end);
        rc.resumeWith("v1");
        assertEquals("v1", rc.value);
        assertTrue(rc.stateBits < 0);
        assertSame(rc, seen[1]);
        assertEquals("0", sink.value);

        // The exception thrown by the block reaches the sink as a failure result, which
        // throwOnFailure rethrows.
        SuspendingCallContinuation rc2 = new SuspendingCallContinuation((a, c) -> { seen[2] = c; throw new IllegalStateException("boom"); }, sink);
        rc2.resumeWith("v2");
        assertEquals("v2", rc2.result);
        assertTrue(rc2.label < 0);
        assertSame(rc2, seen[2]);
        try {
            ResultKt.throwOnFailure(sink.value);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("boom", e.getMessage());
        }

        SuspendedCallContinuation sc = new SuspendedCallContinuation((cb, c) -> { seen[3] = c; return "3"; }, sink);
        sc.resumeWith("v3");
        assertEquals("v3", sc.result);
        assertTrue(sc.label < 0);
        assertSame(sc, seen[3]);
        assertEquals("3", sink.value);
    }

    @Test
    public void selectReceive() {
        RegisterSelectForReceiveFunction receive = RegisterSelectForReceiveFunction.INSTANCE;
        ChannelBuffer chan = new ChannelBuffer();
        CellSegment first = chan.receiveSegment;
        // The sender of index 0 has passed without a value: the cell fails, the next one waits.
        chan.senders = 1;
        SelectState waiting = new SelectState();
        // The receive is invoked with a null parameter, and the select keeps the segment and index
        // of its waiting cell.
        receive.invoke(chan, waiting, null);
        assertNull(waiting.result);
        assertSame(first, waiting.segment);
        assertEquals(1, waiting.index);
        assertSame(ChannelConstants.FAILED, first.slots.values[0]);
        assertSame(waiting, first.slots.cells[1]);

        // A value waiting in segment 1 is taken, and the segment lets go of segment 0.
        chan.receivers = 32;
        chan.senders = 33;
        // Receiver count 32 with sender count 33 targets index 32, which maps to slot 0 of segment
        // 1, so segments here hold 32 cells.
        CellSegment second = chan.findSegment(1, first);
        second.slots.values[0] = "v";
        SelectState taking = new SelectState();
        receive.invoke(chan, taking, null);
        assertEquals("v", taking.result);
        assertNull(second.prev);
        // Taking the value also empties its slot.
        assertNull(second.slots.values[0]);

        // Closed with indexes left but no segment for them: each is skipped, then CLOSED.
        chan.receivers = 64;
        chan.senders = 70;
        chan.closed = true;
        SelectState closed = new SelectState();
        receive.invoke(chan, closed, null);
        assertSame(ChannelConstants.CLOSED, closed.result);
        // Receivers are advanced up to the sender count of 70 before CLOSED is reported, and no
        // segment is linked after segment 1.
        assertEquals(70, chan.receivers);
        assertNull(second.next);
    }

    @Test
    public void awaitInSelect() {
        OnAwaitInternalFunction reg = OnAwaitInternalFunction.ON_AWAIT_INTERNAL_REG;
        JobCore done = new JobCore(true);
        PendingState boxedValue = new PendingState(true, java.util.Collections.emptyList());
        done.complete(boxedValue);
        SelectState a = new SelectState();
        reg.invoke(done, a, null);
        // A job that has already completed hands its completion state to the select as is.
        assertSame(boxedValue, a.result);

        // A lazy job: registering starts it and installs a completion handle instead of giving a
        // result.
        JobCore lazy = new JobCore(false);
        SelectState b = new SelectState();
        reg.invoke(lazy, b, null);
        assertTrue(((PendingState) lazy.state).active);
        assertNull(b.result);
        assertNotNull(b.handle);
        IllegalStateException cause = new IllegalStateException("failed");
        // Completing with a failure delivers the CompletionFailure to the waiting select.
        lazy.complete(new CompletionFailure(cause));
        assertSame(cause, ((CompletionFailure) b.result).cause);
        SelectState c = new SelectState();
        // Registering on a finished job copies its final state at once.
        reg.invoke(lazy, c, null);
        assertSame(b.result, c.result);

        AwaitInternalProcessResAdapter process = AwaitInternalProcessResAdapter.INSTANCE;
        // Processing passes plain results through and rethrows the cause held in a
        // CompletionFailure.
        assertEquals("ok", process.invoke(lazy, null, "ok"));
        try {
            process.invoke(lazy, null, b.result);
            fail();
        } catch (IllegalStateException thrown) {
            assertSame(cause, thrown);
        }
    }

    @Test
    public void semaphoreSegmentAndMutexLock() {
        SemaphoreSegment prev = new SemaphoreSegment(1, null, 0);
        // The factory takes the new id and the previous segment, which becomes the new segment's
        // prev.
        SemaphoreSegment made = (SemaphoreSegment) CreateSegmentAdapter.INSTANCE.invoke(2, prev);
        assertEquals(2, made.id);
        assertSame(prev, made.prev);

        Mutex mutex = new Mutex();
        // The first lock on a free mutex returns Unit at once. The second suspends and queues its
        // continuation.
        assertSame(Unit.INSTANCE, LockWithoutOwnerFunction.INSTANCE.invoke(mutex, new Sink(EmptyCoroutineContext.INSTANCE)));
        Sink waiter = new Sink(EmptyCoroutineContext.INSTANCE);
        assertSame(SUSPENDED, LockWithoutOwnerFunction.INSTANCE.invoke(mutex, waiter));
        assertSame(waiter, mutex.waiters.peek());
    }

    @Test
    public void nonRetryingHandlerEndsOnFirstFailure() {
        NonRetryingFailureHandler job = FailureHandlerFactory.create();
        assertNull(job.parent);
        RuntimeException e = new RuntimeException();
        // The handler has no parent. Its first failure completes it and returns true, and later
        // failures return false.
        assertTrue(job.fail(e));
        assertSame(e, ((CompletionFailure) job.state).cause);
        assertFalse(job.fail(new RuntimeException()));
    }

    static final class Owner implements AtomicOwner {
        volatile Object field = "a";
    }

    @Test
    public void smallPieces() {
        AtomicReferenceFieldUpdater<Owner, Object> u = AtomicReferenceFieldUpdater.newUpdater(Owner.class, Object.class, "field");
        Owner owner = new Owner();
        // The swap happens only when the current value matches the expected one, so the second
        // attempt fails.
        assertTrue(AtomicFieldUpdates.casField(u, owner, "a", "b"));
        assertFalse(AtomicFieldUpdates.casField(u, owner, "a", "c"));
        assertEquals("b", owner.field);
        // Ignores all three arguments and returns null.
        assertNull(NullResultFunction.INSTANCE.invoke(1, 2, 3));
    }
}
