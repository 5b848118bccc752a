package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Base of an audio processor. configure checks a format through g and keeps it in b; f converts
 * queued input into the buffer k hands out, which stays readable in output.
 */
public abstract class nf {
    public na b = na.e;
    public ByteBuffer output = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    public abstract void f(ByteBuffer buffer);

    public abstract na g(na inputAudioFormat) throws oa;

    /** Takes inputFormat for the next f calls and answers the format f will write. */
    public final na configure(na inputFormat) throws oa {
        na outputFormat = g(inputFormat);
        b = inputFormat;
        return outputFormat;
    }

    /** An emptied output buffer in native byte order with room for size bytes. */
    public final ByteBuffer k(int size) {
        if (output.capacity() < size) {
            output = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            output.clear();
        }
        return output;
    }
}
