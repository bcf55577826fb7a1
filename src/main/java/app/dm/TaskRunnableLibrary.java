package app.dm;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import java.util.Map;

/**
 * The library-copy types of TaskRunnable (R8 merged them into one class): CameraX's capture
 * config and surface-release tasks and camera2 capture-callback forwarding. Moved here unchanged;
 * out of the build (the start reaches only TaskRunnable's project types).
 */
public final class TaskRunnableLibrary implements Runnable {
    public final int type;
    public final Object arg1;
    public final Object arg2;
    public final Object target;
    public final Object arg3;

    public TaskRunnableLibrary(Object target, Object arg1, Object arg2, Object arg3, int type) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        int i = this.type;
        switch (i) {
            case 1: {
                z.t_2 config = (z.t_2) this.arg1;
                Map map = (Map) this.arg2;
                G1.i_2 completer = (G1.i_2) this.arg3;
                J.d_2 owner = (J.d_2) this.target;
                // Only RuntimeException goes to the completer; other throwables escape run.
                try {
                    owner.a.i(config, map);
                    completer.a(null);
                } catch (RuntimeException e) {
                    completer.b(e);
                }
                return;
            }
            case 2: {
                z.t_2 config = (z.t_2) this.arg1;
                Map map = (Map) this.arg2;
                G1.i_2 completer = (G1.i_2) this.arg3;
                K.e owner = (K.e) this.target;
                try {
                    owner.a.i(config, map);
                    completer.a(null);
                } catch (RuntimeException e) {
                    completer.b(e);
                }
                return;
            }
            // The pending handle is finished before the surface is released.
            case 3: {
                P.t_2 view = (P.t_2) this.target;
                h4.b_2.e("TextureViewImpl", "Safe to release surface.");
                B.Q_2 pending = view.l;
                if (pending != null) {
                    pending.a();
                    view.l = null;
                }
                ((Surface) this.arg1).release();
                // A field is cleared only if it still holds the object captured for this task, so
                // a newer one set in the meantime is kept.
                if (view.g == ((G1.l_2) this.arg2)) {
                    view.g = null;
                }
                if (view.h == ((z.g0_2) this.arg3)) {
                    view.h = null;
                }
                return;
            }
            case 6:
                ((CameraCaptureSession.CaptureCallback) ((s.g_2) this.target).b)
                        .onCaptureCompleted((CameraCaptureSession) this.arg1, (CaptureRequest) this.arg2, (TotalCaptureResult) this.arg3);
                return;
            case 7:
                ((CameraCaptureSession.CaptureCallback) ((s.g_2) this.target).b)
                        .onCaptureProgressed((CameraCaptureSession) this.arg1, (CaptureRequest) this.arg2, (CaptureResult) this.arg3);
                return;
            // Every type other than 0 to 7 is treated as a capture failure.
            default:
                ((CameraCaptureSession.CaptureCallback) ((s.g_2) this.target).b)
                        .onCaptureFailed((CameraCaptureSession) this.arg1, (CaptureRequest) this.arg2, (CaptureFailure) this.arg3);
                return;
        }
    }
}
