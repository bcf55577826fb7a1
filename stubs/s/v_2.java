package s;

/**
 * Stands for CameraX's Camera2CameraImpl.StateCallback.ScheduledReopen (see s.x; nothing makes
 * one): DispatchTask3 kind 14, its run on the camera executor, reads it.
 */
public abstract class v_2 {
    /** mCancelled. */
    public boolean n;

    /** The state callback that scheduled it. */
    public x.StateCallback A;
}
