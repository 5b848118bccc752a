/*
 * A continuation frame for SuspendingCall.call that holds the label, the result and a saved state
 * between suspensions. On resume it stores the incoming result, marks label, and calls call again
 * with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingCallContinuation extends BaseContinuation {
   public SuspendState state;
   public Object result;
   public int label;
   public final SuspendingCall coroutine;

   public SuspendingCallContinuation(SuspendingCall coroutine, Continuation continuation) {
      super(continuation);
      this.coroutine = coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call as resumed.
      this.label |= Integer.MIN_VALUE;
      return this.coroutine.call(null, this);
   }
}
