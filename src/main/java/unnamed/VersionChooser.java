package unnamed;

import android.content.Context;

/** Chooses between the local and the remote version of a module. */
public interface VersionChooser {
    VersionSelection checkProfileSupport(Context context, String moduleId, VersionSource versions);
}
