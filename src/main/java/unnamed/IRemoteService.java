/*
 * Declares an IInterface-based remote interface for fetching item lists by handle and query,
 * optionally with options, and for registering a callback, releasing and flushing.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface IRemoteService extends IInterface {
    List getItems(RemoteHandle handle, RemoteQuery query);

    List getItemsWithOptions(RemoteHandle handle, RemoteQuery query, RemoteOptions options);

    void registerCallback(RemoteCallback callback);

    void release();

    void flush();
}
