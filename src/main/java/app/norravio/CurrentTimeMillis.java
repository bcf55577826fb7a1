/*
 * Shared supplier whose a() returns the current wall-clock time in milliseconds as a new Long on
 * each call; Snapshot's default mode uses CURRENT_TIME as its delegate.
 */
package app.norravio;

public final class CurrentTimeMillis extends X3.h_2 implements W3.a_2 {
    public static final CurrentTimeMillis CURRENT_TIME = new CurrentTimeMillis(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override
    public final Object a() {
        return Long.valueOf(System.currentTimeMillis());
    }

    public CurrentTimeMillis(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
