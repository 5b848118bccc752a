package unnamed;

/**
 * A stream's use case (CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_*).
 */
public final class UseCaseOption {
    public final long value;

    public UseCaseOption(long value) {
        this.value = value;
    }
}
