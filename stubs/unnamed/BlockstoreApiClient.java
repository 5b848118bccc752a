// Stand-in for Google Play services' Block Store client and its service. The service keeps byte
// arrays per key for the life of the process and answers each call later on the main looper.
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class BlockstoreApiClient {
    /** Largest byte array the service keeps under one key. */
    public static final int MAX_SIZE = 4096;
    static final Map<String, byte[]> STORE = new HashMap<>();

    public final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BlockstoreApiClient(Context context) {
        this.context = context;
    }

    /** Runs a built call (method 0 reads, 1 writes) on the service; the task gets its outcome. */
    public PendingTask runCall(int method, Callable<Object> call) {
        PendingTask task = new PendingTask();
        handler.post(() -> {
            Object result;
            try {
                result = call.call();
            } catch (Exception e) {
                task.setException(e);
                return;
            }
            task.setResult(result);
        });
        return task;
    }

    /** End-to-end encrypted backup needs a secure lock screen. */
    public boolean isEndToEndEncryptionAvailable() {
        KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        return keyguard != null && keyguard.isDeviceSecure();
    }

    /** Keeps a copy of the bytes under the key and answers their length. */
    public int storeBytes(StoreBytesRequest request) {
        if (request.bytes.length > MAX_SIZE) {
            throw new IllegalArgumentException("bytes exceed " + MAX_SIZE);
        }
        synchronized (STORE) {
            STORE.put(request.key, request.bytes.clone());
        }
        return request.bytes.length;
    }

    /** The stored bytes by key, for the keys asked for or for every key. */
    public Map<String, byte[]> retrieveBytes(RetrieveRequest request) {
        Map<String, byte[]> found = new HashMap<>();
        synchronized (STORE) {
            for (Map.Entry<String, byte[]> e : STORE.entrySet()) {
                if (request.retrieveAll || request.keys.contains(e.getKey())) {
                    found.put(e.getKey(), e.getValue().clone());
                }
            }
        }
        return found;
    }

    /** Removes the keys asked for (or every key); answers whether anything was removed. */
    public boolean deleteBytes(DeleteRequest request) {
        synchronized (STORE) {
            if (request.deleteAll) {
                boolean any = !STORE.isEmpty();
                STORE.clear();
                return any;
            }
            return STORE.keySet().removeAll(request.keys);
        }
    }
}
