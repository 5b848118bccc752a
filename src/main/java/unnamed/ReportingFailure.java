/*
 * Builds a FailureException at construction. Its message joins the text and the value, and its
 * stack trace keeps the last elemCount-2 frames. report later throws that exception under STRICT,
 * logs the message and value under LOG, and does nothing under QUIET. withTag returns the same
 * object unchanged.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.Collection;
import kotlin.collections.CollectionsKt;

/**
 * Handles a reported value according to its failure mode: throws, logs or ignores it.
 */
public final class ReportingFailure extends CheckResult {
    public final Object value;
    public final String message;
    public final FailureMode mode;
    public final FailureException failure;

    public ReportingFailure(Object obj, String str, FailureContext context, FailureMode mode) {
        super();

        this.value =  obj;
        this.message =  str;
        this.mode = mode;

        FailureException failure = new FailureException(str + " value: " + value);

        StackTraceElement[] stack = failure.getStackTrace();

        int elemCount = stack.length;

        // Drop the first two stack frames.
        int skip = elemCount - 2;

        // With two frames or fewer, count is clamped to 0 and the stored trace is empty.
        if(skip < 0) {
            skip = 0;
        }

        int count = skip;

        Collection list;

        if (count < 0) {
            Checks.fail(
                    StringUtils.concat(count, "Requested element count ", " is less than zero."));

            throw null;

        }



        if (count == 0) {
            list = CollectionsKt.emptyList();
        } else {

            if (count >= elemCount) {
                list = ArrayJoiner.toList(stack);

            } else if (count == 1) {

                // Example: a 3-frame stack gives count 1, so only stack[2] is kept.
                StackTraceElement stackTraceElement = stack[elemCount-1];
                list = CollectionsKt.listOf(stackTraceElement);

            }
            else {

                list = Arrays.asList(ArrayJoiner.copyRange(stack, elemCount - count, elemCount));
            }
        }


        // The list is turned back into an array because setStackTrace takes an array.
        StackTraceElement[] ste = (StackTraceElement[]) list.toArray(new StackTraceElement[0]);

        failure.setStackTrace(ste);

        this.failure =  failure;

    }

    @Override
    public final Object report() {
        switch(this.mode) {
            case STRICT:
                // sneakyThrow lets FailureException leave report without a throws clause. Writing
                // throw in front keeps the compiler satisfied, since sneakyThrow never returns
                // normally.
                throw sneakyThrow(this.failure);

            case LOG:

                Object obj = this.value;
                Log.d("o72",this.message + " value: " + obj);
                return null;

            case QUIET:

                return null;

            default:
                BranchErrors.noMatch();
                return null;
            }

    }

    @Override
    public final CheckResult withTag(String s, Callback restrictedLambda) {
        // The tag and callback are ignored, and the same instance is returned.
        return this;
    }

    // Rethrows the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
