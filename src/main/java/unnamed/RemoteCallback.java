package unnamed;

import android.os.IInterface;

/** A callback a remote service calls back on, across processes if need be. */
public interface RemoteCallback extends IInterface {
}
