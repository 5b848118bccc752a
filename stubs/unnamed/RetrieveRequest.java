// Stand-in for Google Play services' Block Store retrieve request: the keys, or every key.
package unnamed;

import java.util.List;

public final class RetrieveRequest {
    public final List keys;
    public final boolean retrieveAll;

    public RetrieveRequest(List keys, boolean retrieveAll) {
        this.keys = keys;
        this.retrieveAll = retrieveAll;
    }
}
