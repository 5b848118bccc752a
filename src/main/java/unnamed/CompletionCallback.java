package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 2: a job's completion handler that completes a FutureCompleter, with Unit on success or
 * with the job's failure.
 */
public final class CompletionCallback implements Function1<Throwable, Unit> {
    public final int kind;
    public final Object target;

    public CompletionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Throwable cause) {
        FutureCompleter completer = (FutureCompleter) target;
        if (cause == null) {
            completer.set(Unit.INSTANCE);
        } else {
            completer.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
