/*
 * A Runnable whose work is chosen by the kind value fixed at construction. Kinds 1 to 4 and 7 do
 * nothing. Kind 0 reads a static field of AlarmManagerSchedulerBroadcastReceiver, and kinds 5 and
 * 6 call static methods on the EGL connection classes. Any other value calls
 * SurfaceTextureRenderer.o() before returning.
 */
package unnamed;

import com.cloudwebrtc.webrtc.SurfaceTextureRenderer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.Set;

import org.webrtc.EglBase10Impl;
import org.webrtc.EglBase14Impl;

public final class DispatchRunnable implements Runnable {
   public final int kind;

   /**
    * Neither argument is kept; kind is fixed at 1, which run treats as a no-op.
    */
   public DispatchRunnable(WorkSource source, Set set) {
      kind = 1;
   }

   private final void onStart() {
   }

   private final void onStop() {
   }

   private final void onPause() {
   }

   private final void onResume() {
   }

   private final void onDestroy() {
   }

   @Override
   public final void run() {
      switch (kind) {
         case 0: {
            int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
            return;
         }
         case 1:
         case 2:
         case 3:
         case 4:
            break;
         case 5:
            EglBase10Impl.EglConnection.a();
            break;
         case 6:
            EglBase14Impl.EglConnection.b();
            return;
         default:
            // Any kind outside 0 to 7 lands here, then falls into case 7 and returns.
            SurfaceTextureRenderer.o();
            // falls through
         case 7:
            return;
      }
   }

   public DispatchRunnable(int kind, Object target) {
      this.kind = kind;
   }

   public DispatchRunnable(int kind) {
      this.kind = kind;
   }

   /**
    * Neither argument is kept; kind is fixed at 2, also a no-op in run.
    */
   public DispatchRunnable(CallbackSource source, int i) {
      kind = 2;
   }
}
