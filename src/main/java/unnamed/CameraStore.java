package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The camera repository: open cameras by id, those still releasing during deinit, and the shared
 * deinit future with its completer. All of it is read and changed under lock.
 */
public final class CameraStore {
    public final Object lock = new Object();
    public final Map<String, ManagedCamera> cameras = new LinkedHashMap<>();
    public final Set<ManagedCamera> releasingCameras = new HashSet<>();
    public PendingFuture deinitFuture;
    public FutureCompleter deinitCompleter;
}
