package t;

import android.hardware.camera2.CameraManager;

/**
 * Stands for CameraX's CameraManagerCompat.AvailabilityCallbackExecutorWrapper (R8 placed it under
 * t; CameraX is not served, and the camera stand-in registers no callback, so nothing makes one):
 * DispatchTask3 kind 17, its posted step, hands the change on to the wrapped framework callback.
 */
public abstract class p_2 {
    /** The wrapped callback. */
    public CameraManager.AvailabilityCallback b;
}
