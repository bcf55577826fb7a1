/*
 * Runs on a worker thread to push data into pipes[1] through an AutoCloseOutputStream; PipeReader
 * reads index 0 of such an array and this class writes index 1. The kind field, 0 from the
 * two-argument constructor and 1 from the three-argument one, picks a branch, but both branches
 * perform the same write.
 */
package app.media;

import android.os.ParcelFileDescriptor;

import i4.y_2;

import java.io.OutputStream;

// Writes a byte array to the write end of a pipe; any failure is swallowed.
public final class PipeWriter implements Runnable {
    public final int kind;

    public final byte[] data;
    /**
     * Only element 1 is used, so the array needs at least two entries.
     */
    public final ParcelFileDescriptor[] pipes;

    public PipeWriter(y_2 scope, ParcelFileDescriptor[] pipes, byte[] data) {
        kind = 1;
        this.pipes = pipes;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ParcelFileDescriptor[] pipes = this.pipes;
                byte[] bytes = this.data;
                try {
                    OutputStream stream = new ParcelFileDescriptor.AutoCloseOutputStream(pipes[1]);
                    try {
                        // The whole array goes out in one write call; afterwards the stream is
                        // passed to Y0.c_2.m with null on success, or with the throwable before it
                        // is rethrown.
                        stream.write(bytes);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            Y0.c_2.m(stream, th);
                            throw th2;
                        }
                    }
                    Y0.c_2.m(stream, null);
                } catch (Throwable th3) {
                    // The throwable is passed to a.a_2.q and its result dropped, so run returns
                    // normally and the thread ends without an exception.
                    a.a_2.q(th3);
                }
                return;
            default:
                ParcelFileDescriptor[] pipes2 = this.pipes;
                byte[] bytes2 = this.data;
                try {
                    OutputStream stream2 = new ParcelFileDescriptor.AutoCloseOutputStream(pipes2[1]);
                    try {
                        stream2.write(bytes2);
                    } catch (Throwable th4) {
                        try {
                            throw th4;
                        } catch (Throwable th5) {
                            Y0.c_2.m(stream2, th4);
                            throw th5;
                        }
                    }
                    Y0.c_2.m(stream2, null);
                } catch (Throwable th6) {
                    a.a_2.q(th6);
                }
                return;
        }
    }

    public PipeWriter(ParcelFileDescriptor[] pipes, byte[] data) {
        kind = 0;
        this.pipes = pipes;
        this.data = data;
    }
}
