package unnamed;

import android.content.Context;

/** Where a module's local and remote versions are read. */
public interface VersionSource {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
