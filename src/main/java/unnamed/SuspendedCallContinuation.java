/*
 * Resumes a suspended call on CallRunner: invokeSuspend stores the resumed value, marks label and
 * re-enters owner.execute with this continuation.
 */
package unnamed;

import android.database.Cursor;
import java.io.Serializable;

import kotlin.coroutines.Continuation;

public final class SuspendedCallContinuation extends BaseContinuation {
   public Object result;
   public int label;
   public Cursor savedCursor;
   public Serializable savedValue;
   public int savedIndex;
   public final CallRunner owner;

   public SuspendedCallContinuation(CallRunner runner, Continuation continuation) {
      super(continuation);
      this.owner = runner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // Setting the sign bit tells execute that it is resuming with this continuation rather than
      // starting a new call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
