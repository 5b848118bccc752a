// Stand-in for Google Play services' Block Store call that asks whether end-to-end encrypted backup
// is available.
package unnamed;

import java.util.concurrent.Callable;

public final class StoreCall implements Callable<Object> {
    public final BlockstoreApiClient client;

    public StoreCall(BlockstoreApiClient client) {
        this.client = client;
    }

    @Override
    public Object call() {
        return client.isEndToEndEncryptionAvailable();
    }
}
