package unnamed;

/**
 * What the block store channel (SwitchDelegate's default kind) works with: the Block Store client
 * and the key the app's string lives under, the default bytes key that "save" stores under.
 */
public final class StoreChannelHandler {
    public final String key = "com.google.android.gms.auth.blockstore.DEFAULT_BYTES_DATA_KEY";
    public final BlockstoreApiClient client;

    public StoreChannelHandler(BlockstoreApiClient client) {
        this.client = client;
    }
}
