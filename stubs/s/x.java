package s;

import android.hardware.camera2.CameraDevice;

import java.util.Map;

/**
 * Stands for CameraX's Camera2CameraImpl (R8 placed it under s). CameraX is not served from Maven
 * Central and the camera stand-in (cameraprovider.BlindedItem) opens no camera, so nothing makes
 * one: the merged Runnables copied into the project (DispatchTask3 kinds 12 and 14) only read it.
 * The camera state is R8's unboxed enum (ordinal + 1; see s.t_2.k and s.t_2.l).
 */
public abstract class x {
    /** mIsConfiguringForClose. */
    public boolean T;

    /** mIsConfigAndCloseRequired. */
    public boolean S;

    /** mState, unboxed. */
    public int q0;

    /** mCameraDeviceError. */
    public int I;

    /** mReleasedCaptureSessions. */
    public Map L;

    /** mStateCallback. */
    public StateCallback F;

    /** debugLog(message, throwable). */
    public abstract void t(String message, Throwable throwable);

    /** finishClose(). */
    public abstract void u();

    /** tryForceOpenCameraDevice(fromScheduledCameraReopen). */
    public abstract void I(boolean fromScheduledCameraReopen);

    /** tryOpenCameraDevice(fromScheduledCameraReopen). */
    public abstract void J(boolean fromScheduledCameraReopen);

    /** getErrorMessage(errorCode): the name of a CameraDevice.StateCallback error code. */
    public static String v(int errorCode) {
        switch (errorCode) {
            case 0:
                return "ERROR_NONE";
            case CameraDevice.StateCallback.ERROR_CAMERA_IN_USE:
                return "ERROR_CAMERA_IN_USE";
            case CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE:
                return "ERROR_MAX_CAMERAS_IN_USE";
            case CameraDevice.StateCallback.ERROR_CAMERA_DISABLED:
                return "ERROR_CAMERA_DISABLED";
            case CameraDevice.StateCallback.ERROR_CAMERA_DEVICE:
                return "ERROR_CAMERA_DEVICE";
            case CameraDevice.StateCallback.ERROR_CAMERA_SERVICE:
                return "ERROR_CAMERA_SERVICE";
            default:
                return "UNKNOWN ERROR";
        }
    }

    /** Camera2CameraImpl.StateCallback, the camera device callback of this camera. */
    public abstract static class StateCallback {
        /** The camera it belongs to. */
        public x f;

        /** scheduleCameraReopen(). */
        public abstract void b();

        /** shouldActiveResume(). */
        public abstract boolean c();
    }
}
