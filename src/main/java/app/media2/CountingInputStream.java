/*
 * Passes reads through to an inner stream and hands each successful count to the progress
 * Callback, so callers can track bytes consumed.
 */
package app.media2;

import app.dm.Callback;

import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends InputStream {
    public final InputStream inner;
    public final Callback progress;

    public CountingInputStream(InputStream inner, Callback progress) {
        this.inner = inner;
        this.progress = progress;
    }

    @Override
    public final void close() throws IOException {
        this.inner.close();
    }

    @Override
    public final int read() throws IOException {
        int value = this.inner.read();
        // A single read yields -1 at end of stream, so only real bytes send 1 to progress.
        if (value >= 0) {
            this.progress.g(1);
        }
        return value;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int read = this.inner.read(buffer, offset, length);
        // Zero and -1 results are not passed on.
        if (read > 0) {
            this.progress.g(Integer.valueOf(read));
        }
        return read;
    }
}
