/*
 * Wraps BlakeTextStyles.geboSats as a one-argument function: g takes any Number, turns it into a
 * long and returns geboSats of that long. FORMAT_SATS is the single shared instance.
 */
package com.dalvitor.pyblock.ui.blake;

public final class SatsFormatter extends X3.h_2 implements W3.c_2 {
    public static final SatsFormatter FORMAT_SATS = new SatsFormatter(1, BlakeTextStyles.class, "geboSats", "geboSats(J)Ljava/lang/String;", 1);

    @Override
    public final Object g(Object obj) {
        return BlakeTextStyles.geboSats(((Number) obj).longValue());
    }

    public SatsFormatter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
