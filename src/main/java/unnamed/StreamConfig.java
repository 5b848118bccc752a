package unnamed;

import android.graphics.ImageFormat;
import android.util.Size;

/**
 * An output stream's configuration: size, image format, camera id, output type and the optional
 * stream settings (null when not set). defaults is the fallback output type.
 */
public abstract class StreamConfig {
    public final Size size;
    public final int format;
    public final String cameraId;
    public final StreamOutputType outputType;
    public final TimestampOption timestampOption;
    public final RangeOption rangeOption;
    public final UseCaseOption useCaseOption;
    public final SensorModeOption sensorModeOption;
    public final StreamOutputType defaults;

    StreamConfig(Size size, int format, String cameraId, StreamOutputType outputType, TimestampOption timestampOption,
            RangeOption rangeOption, UseCaseOption useCaseOption, SensorModeOption sensorModeOption, StreamOutputType defaults) {
        this.size = size;
        this.format = format;
        this.cameraId = cameraId;
        this.outputType = outputType;
        this.timestampOption = timestampOption;
        this.rangeOption = rangeOption;
        this.useCaseOption = useCaseOption;
        this.sensorModeOption = sensorModeOption;
        this.defaults = defaults;
    }

    /** A stream in YUV_420_888 may be read as YUV frames. */
    public boolean allowsYuv() {
        return format == ImageFormat.YUV_420_888;
    }
}
