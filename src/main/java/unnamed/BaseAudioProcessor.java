package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Base of an audio processor. configure checks a format through onConfigure and keeps it in
 * inputAudioFormat; queueInput converts queued input into the buffer replaceOutputBuffer hands
 * out, which stays readable in output.
 */
public abstract class BaseAudioProcessor {
    public AudioStreamFormat inputAudioFormat = AudioStreamFormat.NOT_SET;
    public ByteBuffer output = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    public abstract void queueInput(ByteBuffer buffer);

    public abstract AudioStreamFormat onConfigure(AudioStreamFormat inputAudioFormat)
            throws UnhandledAudioFormatException;

    /** Takes inputFormat for later queueInput calls; answers the format queueInput will write. */
    public final AudioStreamFormat configure(AudioStreamFormat inputFormat)
            throws UnhandledAudioFormatException {
        AudioStreamFormat outputFormat = onConfigure(inputFormat);
        inputAudioFormat = inputFormat;
        return outputFormat;
    }

    /** An emptied output buffer in native byte order with room for size bytes. */
    public final ByteBuffer replaceOutputBuffer(int size) {
        if (output.capacity() < size) {
            output = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            output.clear();
        }
        return output;
    }
}
