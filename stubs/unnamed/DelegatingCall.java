// Stand-in for Google Play services' Block Store store call: runs a store request on the service.
package unnamed;

import java.util.concurrent.Callable;

public final class DelegatingCall implements Callable<Object> {
    public final BlockstoreApiClient client;
    public final StoreBytesRequest request;
    public final int kind;

    public DelegatingCall(BlockstoreApiClient client, StoreBytesRequest request, int kind) {
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return client.storeBytes(request);
    }
}
