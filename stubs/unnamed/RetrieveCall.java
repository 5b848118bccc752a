// Stand-in for Google Play services' Block Store retrieve call: runs a retrieve request on the service.
package unnamed;

import java.util.concurrent.Callable;

public final class RetrieveCall implements Callable<Object> {
    public final BlockstoreApiClient client;
    public final RetrieveRequest request;

    public RetrieveCall(BlockstoreApiClient client, RetrieveRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public Object call() {
        return client.retrieveBytes(request);
    }
}
