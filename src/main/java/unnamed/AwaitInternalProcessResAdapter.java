package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AwaitInternalProcessResAdapter extends wp0 implements np0 {
    public static final AwaitInternalProcessResAdapter INSTANCE = new AwaitInternalProcessResAdapter(3, w11.class, "onAwaitInternalProcessResFunc", "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    @Override
    public final Object d(Object receiver, Object param, Object result) {
        try {
            w11 owner = (w11) receiver;
            AtomicReferenceFieldUpdater updater = w11.X;
            Object state = result;
            // A qw result carries a throwable in a; it is thrown instead of returned, and any
            // other result passes through unchanged.
            if (!(state instanceof qw)) {
                return state;
            }
            throw ((qw) state).a;
        } catch (Throwable thrown) {
            // Lets checked throwables from the cast or throw escape d without declaring them.
            throw rethrow(thrown);
        }
    }

    public AwaitInternalProcessResAdapter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
