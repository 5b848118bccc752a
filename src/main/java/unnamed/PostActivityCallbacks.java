/*
 * Counts activity starts and resumes for a shared ProcessLifecycleTracker. It is registered per
 * activity and runs after that activity's own start and resume handling. It pairs with the
 * decrements done by ProcessLifecycleCallbacks.
 */
package unnamed;

import android.app.Activity;

public final class PostActivityCallbacks extends EmptyActivityCallbacks {
   final ProcessLifecycleTracker owner;

   public PostActivityCallbacks(ProcessLifecycleTracker owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onActivityPostResumed(Activity activity) {
      // The call only throws NullPointerException when activity is null; its result is unused.
      activity.getClass();
      this.owner.activityResumed();
   }

   @Override
   public void onActivityPostStarted(Activity activity) {
      activity.getClass();
      ProcessLifecycleTracker tracker = this.owner;
      int started = 1 + tracker.startedCount;
      tracker.startedCount = started;
      // Only the 0 to 1 transition emits ON_START, and only after a stop was reported, so that
      // stops and starts alternate.
      if(started == 1 && tracker.stopSent) {
         tracker.registry.handleLifecycleEvent(LifecycleEventType.ON_START);
         tracker.stopSent = false;
      }
   }
}
