package s;

/**
 * Stands for CameraX's CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper (R8 placed it
 * under s): callback is the wrapped CameraCaptureSession.CaptureCallback. The camera stand-in opens
 * no camera, so nothing makes one; CallbackTask kind 7 only reads it.
 */
public abstract class CaptureCallbackWrapper {
    public Object callback;
}
