package unnamed;

import android.util.Size;

/**
 * A stream whose surface (a SurfaceView's, a SurfaceTexture's, a MediaRecorder's or a MediaCodec's)
 * is only given after the stream is configured.
 */
public final class DeferredStreamConfig extends StreamConfig {
    public DeferredStreamConfig(Size size, int format, String cameraId, StreamOutputType outputType, TimestampOption timestampOption,
            RangeOption rangeOption, UseCaseOption useCaseOption, SensorModeOption sensorModeOption, StreamOutputType defaults) {
        super(size, format, cameraId, outputType, timestampOption, rangeOption, useCaseOption, sensorModeOption, defaults);
    }
}
