/*
 * An immutable key that pairs a lifecycle owner's hash with a camera identifier. Two keys are
 * equal only when both parts match, and hashCode mixes both parts, so equal keys hash alike in
 * maps. A null identifier is rejected in the constructor, which reports it and then throws a
 * NullPointerException.
 */
package unnamed;

public final class CameraSessionKey
{
    public final int lifecycleOwnerHash;
    
    public final CameraIdentifier cameraIdentifier;
    
    public CameraSessionKey(final int lifecycleOwnerHash, final CameraIdentifier cameraIdentifier) {
        this.lifecycleOwnerHash = lifecycleOwnerHash;
        if (cameraIdentifier == null) {
            Logger.reportNull("Null cameraIdentifier");
            // throw null raises a NullPointerException after the report.
            throw null;
        }
        this.cameraIdentifier = cameraIdentifier;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CameraSessionKey) {
            final CameraSessionKey cameraSessionKey = (CameraSessionKey)o;
            if (this.lifecycleOwnerHash == cameraSessionKey.lifecycleOwnerHash && this.cameraIdentifier.equals(cameraSessionKey.cameraIdentifier)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003, the same value used as the multiplier; the owner hash is XORed and
        // multiplied before being XORed with the identifier's hash.
        return this.cameraIdentifier.hashCode() ^ (this.lifecycleOwnerHash ^ 0xF4243) * 1000003;
    }
    
    @Override
    public final String toString() {
        return "Key{lifecycleOwnerHash=" + this.lifecycleOwnerHash + ", cameraIdentifier=" + this.cameraIdentifier + "}";
    }
}
