// Stand-in for Google Play services' Block Store delete call: runs a delete request on the service.
package unnamed;

import java.util.concurrent.Callable;

public final class RemoteCallTask implements Callable<Object> {
    public final BlockstoreApiClient client;
    public final DeleteRequest request;
    public final int kind;

    public RemoteCallTask(BlockstoreApiClient client, DeleteRequest request, int kind) {
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return client.deleteBytes(request);
    }
}
