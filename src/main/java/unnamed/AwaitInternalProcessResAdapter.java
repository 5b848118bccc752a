package unnamed;

public final class AwaitInternalProcessResAdapter extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final AwaitInternalProcessResAdapter INSTANCE = new AwaitInternalProcessResAdapter(3, JobCore.class, "onAwaitInternalProcessResFunc", "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object receiver, Object param, Object result) {
        try {
            JobCore owner = (JobCore) receiver;
            Object state = result;
            // A CompletionFailure carries a throwable in cause; it is thrown instead of returned, and any
            // other result passes through unchanged.
            if (!(state instanceof CompletionFailure)) {
                return state;
            }
            throw ((CompletionFailure) state).cause;
        } catch (Throwable thrown) {
            // Lets checked throwables from the cast or throw escape invoke without declaring them.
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
