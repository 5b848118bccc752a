// Stand-in for Google Play services' Block Store delete request: the keys, or every key.
package unnamed;

import java.util.List;

public final class DeleteRequest {
    public final List keys;
    public final boolean deleteAll;

    public DeleteRequest(List keys, boolean deleteAll) {
        this.keys = keys;
        this.deleteAll = deleteAll;
    }
}
