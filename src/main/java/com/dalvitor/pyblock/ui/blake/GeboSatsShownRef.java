/*
 * A single shared function object. Its g reads the argument as a Number, takes its long value and
 * returns BlakeTextStyles.geboSatsShown of it, which matches the descriptor that takes a long and
 * returns a String.
 */
package com.dalvitor.pyblock.ui.blake;

public final class GeboSatsShownRef extends X3.h_2 implements W3.c_2 {
    public static final GeboSatsShownRef geboSatsShown = new GeboSatsShownRef(1, BlakeTextStyles.class, "geboSatsShown", "geboSatsShown(J)Ljava/lang/String;", 1);

    @Override
    public final Object g(Object value) {
        return BlakeTextStyles.geboSatsShown(((Number) value).longValue());
    }

    public GeboSatsShownRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
