package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A coroutine job: the handler is called once with the job's failure, or null when it completed
 * normally.
 */
public interface CoroutineJob {
    void onCompletion(Function1<? super Throwable, Unit> handler);
}
