// Stand-in for Google Play services' Block Store store request: bytes under a key, and whether they
// may be backed up to the cloud.
package unnamed;

public final class StoreBytesRequest {
    public final byte[] bytes;
    public final boolean shouldBackupToCloud;
    public final String key;

    public StoreBytesRequest(byte[] bytes, boolean shouldBackupToCloud, String key) {
        this.bytes = bytes;
        this.shouldBackupToCloud = shouldBackupToCloud;
        this.key = key;
    }
}
