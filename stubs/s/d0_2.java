package s;

/**
 * A CameraX listener R8 placed under s (see s.x; nothing makes one): DispatchTask3 kind 16 calls
 * each listener of a set with itself.
 */
public abstract class d0_2 {
    public abstract void c(d0_2 listener);
}
