// Stand-in for Google Play services' API call builder: the remote call to run and what it needs.
// The stand-in's service offers every feature, so features, methodKey and autoResolveMissingFeatures
// are carried and not checked.
package unnamed;

import java.util.concurrent.Callable;

public final class ApiCallBuilder {
    public ServiceFeature[] features;
    public Callable<Object> remoteCall;
    public boolean autoResolveMissingFeatures = true;
    public int methodKey;

    public static ApiCallBuilder create() {
        return new ApiCallBuilder();
    }

    /** The call to run; one must have been set. */
    public Callable<Object> build() {
        if (remoteCall == null) throw new IllegalArgumentException("remoteCall is required");
        return remoteCall;
    }
}
