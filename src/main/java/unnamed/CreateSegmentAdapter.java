/*
 * Adapts segment creation into a two-argument function value. invoke unboxes the id as a Number to
 * a long and returns a new SemaphoreSegment with that index, linked to the given previous segment,
 * with 0 as its third argument.
 */
package unnamed;

public final class CreateSegmentAdapter extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    public static final CreateSegmentAdapter INSTANCE = new CreateSegmentAdapter(2, SemaphoreKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object id, Object prev) {
        long index = (
                (Number) id
        ).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) prev;
        return new SemaphoreSegment(index, previous, 0);
    }

    public CreateSegmentAdapter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
