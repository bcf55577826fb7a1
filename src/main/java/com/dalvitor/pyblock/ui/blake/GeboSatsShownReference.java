/*
 * Singleton function reference to BlakeTextKt.geboSatsShown with one argument; g unboxes the
 * incoming Number to a long and returns that function's result.
 */
package com.dalvitor.pyblock.ui.blake;

public final class GeboSatsShownReference extends X3.h_2 implements W3.c_2 {
    public static final GeboSatsShownReference INSTANCE = new GeboSatsShownReference(1, BlakeTextKt.class, "geboSatsShown", "geboSatsShown(J)Ljava/lang/String;", 1);

    public GeboSatsShownReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object g(Object sats) {
        return BlakeTextKt.geboSatsShown(((Number) sats).longValue());
    }
}
