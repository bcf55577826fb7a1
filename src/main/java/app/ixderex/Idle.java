/*
 * Five separate Idle message constants, each created once when the class loads. Idle adds no
 * fields or equals of its own, and FIRST is the last one built, after SECOND through FIFTH.
 */
package app.ixderex;

public final class Idle extends IxdeRexMessage {
    public static final Idle FIFTH;
    public static final Idle FIRST;
    public static final Idle FOURTH;
    public static final Idle SECOND;
    public static final Idle THIRD;

    static {
        Idle idle = new Idle();
        SECOND = idle;
        Idle idle2 = new Idle();
        THIRD = idle2;
        Idle idle3 = new Idle();
        FOURTH = idle3;
        Idle idle4 = new Idle();
        FIFTH = idle4;
        Idle anon = new Idle();
        FIRST = anon;
    }
}
