// Stand-in for Google Play services' service client: what the connected service offers, and a proxy
// for calling it.
package unnamed;

public abstract class ServiceClient {
    public abstract ServiceFeature[] getAvailableFeatures();

    public abstract RemoteProxy getService();
}
