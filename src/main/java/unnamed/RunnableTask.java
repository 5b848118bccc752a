package unnamed;

/**
 * Shutdown steps run when a future completes. Kind 15 (store, camera): the camera has closed; the
 * last one to close completes the deinit future. Kind 17 (camera system, completer): deinit is done,
 * so shutdown completes.
 */
public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public RunnableTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                CameraStore store = (CameraStore) first;
                synchronized (store.lock) {
                    store.releasingCameras.remove(second);
                    if (store.releasingCameras.isEmpty()) {
                        store.deinitCompleter.set(null);
                        store.deinitCompleter = null;
                        store.deinitFuture = null;
                    }
                }
                break;
            default:
                ((FutureCompleter) second).set(null);
        }
    }
}
