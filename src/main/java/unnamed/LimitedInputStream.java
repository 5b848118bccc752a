/*
 * Caps the bytes readable through a wrapped stream at 1048577; after that each read reports end of
 * stream. Reads and skips lower the count by what they consume, and mark and reset save and
 * restore it along with the wrapped stream's position.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
    /**
     * The remaining count when mark was called, or -1 before any mark.
     */
    public long markPosition = -1L;
    // Bytes that may still be read from the wrapped stream
    public long remaining = 1048577L;

    public LimitedInputStream(InputStream stream) {
        super(stream);
    }

    @Override
    public int available() throws IOException {
        return (int) Math.min(this.in.available(), this.remaining);
    }

    @Override
    public synchronized void mark(int ahead) {
        this.in.mark(ahead);
        this.markPosition = this.remaining;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (this.remaining == 0L) {
            return -1;
        } else {
            // Shrinks the request to what is left: with 5 left and len 10, only 5 are asked for,
            // and if all 5 arrive the next call returns -1.
            int i = (int) Math.min(len, this.remaining);
            int read = this.in.read(b, off, i);
            if (read != -1) {
                this.remaining -= read;
            }

            return read;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        if (!this.in.markSupported()) {
            throw new IOException("Mark not supported");
        } else if (this.markPosition == -1L) {
            throw new IOException("Mark not set");
        } else {
            this.in.reset();
            // Mark with 100 left, read 30, then reset: remaining returns to 100, in step with the
            // replayed bytes.
            this.remaining = this.markPosition;
        }
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = this.in.skip(Math.min(n, this.remaining));
        this.remaining -= skipped;
        return skipped;
    }

    @Override
    public int read() throws IOException {
        if (this.remaining == 0L) {
            return -1;
        }
        int read = this.in.read();
        if (read != -1) {
            this.remaining -= 1L;
        }
        return read;
    }
}
