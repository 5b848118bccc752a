package unnamed;

import android.util.Size;

/**
 * A stream that outputs to a plain surface, known when the stream is configured.
 */
public final class SimpleStreamConfig extends StreamConfig {
    public SimpleStreamConfig(Size size, int format, String cameraId, TimestampOption timestampOption, RangeOption rangeOption,
            UseCaseOption useCaseOption, SensorModeOption sensorModeOption, StreamOutputType defaults) {
        super(size, format, cameraId, StreamOutputType.SURFACE, timestampOption, rangeOption, useCaseOption, sensorModeOption, defaults);
    }
}
