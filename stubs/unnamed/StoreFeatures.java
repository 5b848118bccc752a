// Stand-in for Google Play services' Block Store feature list.
package unnamed;

public final class StoreFeatures {
    public static final ServiceFeature CORE = new ServiceFeature("blockstore", 1);
    public static final ServiceFeature BYTES = new ServiceFeature("blockstore_bytes", 1);
    public static final ServiceFeature STORE_BYTES = new ServiceFeature("blockstore_store_bytes", 1);
    public static final ServiceFeature RETRIEVE_BYTES = new ServiceFeature("blockstore_retrieve_bytes", 1);
    public static final ServiceFeature DELETE_BYTES = new ServiceFeature("blockstore_delete_bytes", 1);
}
