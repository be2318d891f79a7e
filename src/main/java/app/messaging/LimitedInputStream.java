/*
 * Input stream wrapper that passes bytes through from the wrapped stream until a fixed byte
 * budget, held in remaining, is used up. After that it reports end of stream. Each read and skip
 * subtracts what it actually consumed. mark saves the budget and reset restores it, so bytes that
 * are re-read are not counted twice.
 */
package app.messaging;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
    /**
     * Stays -1 until mark is called; reset refuses to run while it is -1.
     */
    public long markPosition = -1;
    /**
     * Starting budget in bytes. Reads return -1 once it reaches 0, even if the wrapped stream has
     * more.
     */
    public long remaining = 1048577L;

    public LimitedInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int available() throws IOException {
        // Capped by the budget, so callers never see more bytes available than may still be read.
        return (int) Math.min(in.available(), remaining);
    }

    @Override
    public synchronized void mark(int readLimit) {
        in.mark(readLimit);
        markPosition = remaining;
    }

    @Override
    public int read() throws IOException {
        if (remaining == 0) {
            return -1;
        }
        int result = in.read();
        if (result != -1) {
            remaining--;
        }
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        if (!in.markSupported()) {
            throw new IOException("Mark not supported");
        }
        if (markPosition == -1) {
            throw new IOException("Mark not set");
        }
        in.reset();
        remaining = markPosition;
    }

    @Override
    public long skip(long n) throws IOException {
        // Clamped to the budget. For example, with remaining 5 and n 100, at most 5 bytes are
        // skipped, and remaining drops by the number the wrapped stream actually skipped.
        n = Math.min(n, remaining);
        long skipped = in.skip(n);
        remaining -= skipped;
        return skipped;
    }

    @Override
    public int read(byte b[], int off, int len) throws IOException {
        if (remaining == 0) {
            return -1;
        }
        // Clamps the request. With remaining 10 and len 64, at most 10 bytes are read, and
        // remaining becomes 0 if all of them arrive.
        len = (int) Math.min(len, remaining);
        int count = in.read(b, off, len);
        if (count != -1) {
            remaining -= count;
        }
        return count;
    }
}
