// Stand-in for Google Play services' Block Store store call: runs a store request on the service
// (a call that can wait for the service, hence an AvailabilityHandler).
package unnamed;

import java.util.concurrent.Callable;

public final class DelegatingCall implements Callable<Object>, AvailabilityHandler {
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
