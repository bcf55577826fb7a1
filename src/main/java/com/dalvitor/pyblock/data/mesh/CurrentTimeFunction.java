/*
 * Wraps System.currentTimeMillis as a zero-argument function object, shared through INSTANCE.
 */
package com.dalvitor.pyblock.data.mesh;

// Function reference to System.currentTimeMillis().
public final class CurrentTimeFunction extends X3.h_2 implements W3.a_2 {
    public static final CurrentTimeFunction INSTANCE =
            new CurrentTimeFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override
    public final Object a() {
        return System.currentTimeMillis();
    }

    public CurrentTimeFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
