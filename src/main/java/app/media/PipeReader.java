/*
 * Runs on a worker thread to drain descriptors[0] through an AutoCloseInputStream and hand the
 * outcome to the callback's X method. The kind field, fixed by the chosen constructor, selects a
 * branch; both branches are identical except for the integer passed with the stream to Y0.c_2.S.
 * Any throwable from opening or reading is turned into a value by a.a_2.q, and a value of type
 * I3.m_2 is replaced by null, so X is called once per run.
 */
package app.media;

import android.os.ParcelFileDescriptor;

import com.dalvitor.pyblock.media.IsolatedDecodeService;

import i4.i0_2;
import i4.q_2;
import i4.y_2;

// Reads the read end of a pipe and completes the callback with the bytes, or with null on failure.
public final class PipeReader implements Runnable {
    /**
     * Set only by the constructors: 0 runs the first branch of run, 1 runs the default branch.
     */
    public final int kind;

    public final q_2 callback;
    /**
     * Only element 0 is read here, so the array must hold at least one descriptor.
     */
    public final ParcelFileDescriptor[] descriptors;

    public PipeReader(q_2 callback, y_2 scope, ParcelFileDescriptor[] descriptors) {
        kind = 1;
        this.callback = callback;
        this.descriptors = descriptors;
    }

    @Override
    public final void run() {
        Object bytes;
        switch (kind) {
            case 0:
                i0_2 callback = this.callback;
                ParcelFileDescriptor[] pipes = this.descriptors;
                try {
                    ParcelFileDescriptor.AutoCloseInputStream stream = new ParcelFileDescriptor.AutoCloseInputStream(pipes[0]);
                    try {
                        int replyCap = IsolatedDecodeService.PROBE_REPLY_CAP;
                        // This branch passes 41943292 with the stream; the default branch passes
                        // 14 instead.
                        bytes = Y0.c_2.S(stream, 41943292);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            // On failure the stream and the original throwable go to Y0.c_2.m
                            // before rethrowing; on success it gets null, so the stream reaches m
                            // on both paths.
                            Y0.c_2.m(stream, th);
                            throw th2;
                        }
                    }
                    Y0.c_2.m(stream, null);
                } catch (Throwable th3) {
                    bytes = a.a_2.q(th3);
                }
                // A result of type I3.m_2 becomes null here, so the callback never receives that
                // object.
                if (bytes instanceof I3.m_2) {
                    bytes = null;
                }
                callback.X(bytes);
                return;
            default:
                i0_2 callback2 = this.callback;
                ParcelFileDescriptor[] pipes2 = this.descriptors;
                try {
                    ParcelFileDescriptor.AutoCloseInputStream stream2 = new ParcelFileDescriptor.AutoCloseInputStream(pipes2[0]);
                    try {
                        int replyCap2 = IsolatedDecodeService.PROBE_REPLY_CAP;
                        bytes = Y0.c_2.S(stream2, 14);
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
                    bytes = a.a_2.q(th6);
                }
                if (bytes instanceof I3.m_2) {
                    bytes = null;
                }
                callback2.X(bytes);
                return;
        }
    }

    /**
     * The two-argument form selects kind 0.
     */
    public PipeReader(q_2 callback, ParcelFileDescriptor[] descriptors) {
        kind = 0;
        this.callback = callback;
        this.descriptors = descriptors;
    }
}
