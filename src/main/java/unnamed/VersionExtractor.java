package unnamed;

import android.content.Context;

/** Reads a library's version from the app's Context. */
public interface VersionExtractor {
    String extract(Context context);
}
