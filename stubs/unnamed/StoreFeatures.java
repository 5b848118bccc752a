// Stand-in for Google Play services' Block Store feature list.
package unnamed;

public final class StoreFeatures {
    public static final ApiFeature CORE = new ApiFeature("blockstore", 1);
    public static final ApiFeature BYTES = new ApiFeature("blockstore_bytes", 1);
    public static final ApiFeature STORE_BYTES = new ApiFeature("blockstore_store_bytes", 1);
    public static final ApiFeature RETRIEVE_BYTES = new ApiFeature("blockstore_retrieve_bytes", 1);
    public static final ApiFeature DELETE_BYTES = new ApiFeature("blockstore_delete_bytes", 1);
}
