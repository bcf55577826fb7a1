package s;

import java.util.List;

/**
 * A CameraX object R8 placed under s (see s.x; nothing makes one) that collects items under a
 * lock and hands them on in one call: DispatchTask3 kind 15, its posted drain, reads it.
 */
public abstract class O_2 {
    /** The lock. */
    public final Object a = new Object();

    /** The pending items. */
    public List b;

    /** Hands on the pending items. */
    public abstract void i(List items);
}
