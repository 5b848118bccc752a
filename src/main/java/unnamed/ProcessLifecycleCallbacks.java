/*
 * Keeps process-wide activity counts on a shared ProcessLifecycleTracker. A pause lowers
 * resumedCount, and when it reaches zero the tracker's delayed pause runnable is posted for 700 ms
 * later. A stop lowers startedCount, and when it reaches zero after a pause was sent, ON_STOP is
 * emitted. Before each activity is created, a PostActivityCallbacks is registered on it to do the
 * matching increments. Below API 29, each created activity's report fragment is given the
 * tracker's init listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public final class ProcessLifecycleCallbacks extends EmptyActivityCallbacks {
   final ProcessLifecycleTracker owner;

   public ProcessLifecycleCallbacks(ProcessLifecycleTracker owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle savedState) {
      activity.getClass();
      // On these versions the report fragment must already be attached under this tag; if it is
      // missing, getClass throws NullPointerException.
      if(Build.VERSION.SDK_INT < 29) {
         String tag = "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag";
         Fragment fragment = activity.getFragmentManager().findFragmentByTag(tag);
         fragment.getClass();
         ((LifecycleReportFragment)fragment).processListener = this.owner.initListener;
      }

   }

   @Override
   public void onActivityPaused(Activity activity) {
      activity.getClass();
      ProcessLifecycleTracker tracker = this.owner;
      int resumed = tracker.resumedCount - 1;
      tracker.resumedCount = resumed;
      if(resumed == 0) {
         Handler handler = tracker.handler;
         handler.getClass();
         Runnable pauseRunnable = tracker.delayedPauseRunnable;
         // The pause is not reported here but deferred through the handler. A new resume in the
         // meantime raises resumedCount again before the runnable runs.
         handler.postDelayed(pauseRunnable, 700L);
      }
   }

   @Override
   public void onActivityPreCreated(Activity activity, Bundle savedState) {
      activity.getClass();
      PostActivityCallbacks callbacks = new PostActivityCallbacks(this.owner);
      ActivityCallbackRegistrar.register(activity, callbacks);
   }

   @Override
   public void onActivityStopped(Activity activity) {
      activity.getClass();
      ProcessLifecycleTracker tracker = this.owner;
      int started = tracker.startedCount - 1;
      tracker.startedCount = started;
      // pauseSent means ON_STOP only follows a reported pause. Setting stopSent lets the next
      // first start emit ON_START.
      if(started == 0 && tracker.pauseSent) {
         tracker.registry.handleLifecycleEvent(LifecycleEventType.ON_STOP);
         tracker.stopSent = true;
      }
   }
}
