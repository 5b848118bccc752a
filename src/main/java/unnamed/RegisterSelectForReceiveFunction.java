/*
 * Registers a select clause that receives from a ChannelBuffer. Each pass either records CLOSED on
 * the select state, or claims the next receive index from a shared counter, finds the segment that
 * holds that index and tries to receive there. A suspended attempt stores the segment and cell on
 * the select state, and a received value becomes its result. A failed attempt retries with a new
 * index.
 */
package unnamed;

import kotlin.Unit;

/**
 * Function object for registerSelectForReceive. invoke uses the channel and the select state;
 * argument is not read.
 */
public final class RegisterSelectForReceiveFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {

    /**
     * Arity 3 matches the three invoke parameters, and the signature string names the referenced
     * method.
     */
    public static final  RegisterSelectForReceiveFunction INSTANCE =  new RegisterSelectForReceiveFunction(3,   ChannelBuffer.class, "registerSelectForReceive",
            "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    @Override
    public final Object invoke(Object receiver, Object instance, Object argument) {
        ChannelBuffer chan = (ChannelBuffer) receiver;
        SelectState select = (SelectState) instance;

        CellSegment segment = ChannelBuffer.RECEIVE_SEGMENT.get(chan);

        while(true) {
            if (chan.isClosedForReceive()) {
                select.result = ChannelConstants.CLOSED;
            } else {
                // Each pass takes a fresh index through getAndIncrement, so a retry never reuses
                // the cell it just tried.
                long index = ChannelBuffer.RECEIVE_COUNTER.getAndIncrement(chan);
                long segmentSize = ChannelConstants.SEGMENT_SIZE;
                // Example: with a segment size of 32, index 70 falls in segment 2 at cell 6.
                long id = index / segmentSize;
                int cell = (int) (index % segmentSize);

                CellSegment target;

                // Move to the segment that holds this cell index.
                if (segment.id != id) {
                    target = chan.findSegment(id, segment);
                    if (target == null) {
                        // When no segment is found, the loop claims another index and keeps the
                        // same starting segment.
                        continue;
                    }
                } else {
                    target = segment;
                }

                Object result = chan.tryReceive(target, cell, index, select);

                if (result == ChannelConstants.SUSPENDED) {

                    if (select != null) {
                        select.segment = target;
                        select.index = cell;
                    }
                } else {

                    if (result == ChannelConstants.FAILED) {
                        // On FAILED the cell is given up. The segment is released only when
                        // senderCount has already passed this index, and the next search starts
                        // from target.
                        if (index < chan.senderCount()) {
                            target.release();
                        }
                        segment = target;
                        continue;
                    }

                    if (result == ChannelConstants.NO_WAITER) {
                        Logger.error("unexpected");
                        return null;
                    }

                    target.release();

                    select.result = result;
                }
            }

            // Reached for a closed channel, a suspension or a received value; only the NO_WAITER
            // branch returns null instead.
            return Unit.INSTANCE;
        }
    }

    public RegisterSelectForReceiveFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
