package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

/**
 * Helper for setting content MIME types on {@link android.view.inputmethod.EditorInfo}
 * across API levels.
 */
public abstract class EditorInfoMimeTypes {
        /**
         * Stores the given content MIME types on the editor info.
         */
        public static void setContentMimeTypes(EditorInfo info,
                                               String[] mimeTypes) {
                if (Build.VERSION.SDK_INT >= 25) {
                        info.contentMimeTypes = mimeTypes;
                } else {
                        // Older platforms keep the MIME types in the extras bundle.
                        if (info.extras == null) {
                                info.extras = new Bundle();
                        }
                        // Use the new key for the new API and the old one for compatibility.
                        info.extras.putStringArray(
                                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES",
                                mimeTypes);
                        info.extras.putStringArray(
                                "android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES",
                                mimeTypes);
                }
        }
}
