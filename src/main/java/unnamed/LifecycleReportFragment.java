package unnamed;

import android.app.Fragment;

/** The fragment that reports an activity's start and resume below API 29. */
public class LifecycleReportFragment extends Fragment {
    public ProcessLifecycleTracker.InitListener processListener;

    @Override
    public void onStart() {
        super.onStart();
        if (processListener != null) processListener.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (processListener != null) processListener.onResume();
    }
}
