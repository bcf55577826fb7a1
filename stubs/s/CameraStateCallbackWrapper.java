package s;

/**
 * Stands for CameraX's CameraDeviceCompat.StateCallbackExecutorWrapper (R8 placed it under s):
 * callback is the wrapped CameraDevice.StateCallback. The camera stand-in opens no camera, so
 * nothing makes one; CallbackTask's last kind only reads it.
 */
public abstract class CameraStateCallbackWrapper {
    public Object callback;
}
