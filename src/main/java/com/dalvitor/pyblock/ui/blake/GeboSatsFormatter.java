/*
 * Adapts BlakeTextStyles.geboSatsShown to a one-argument function object: g unboxes any Number
 * argument to a long and returns the formatted string, and INSTANCE is the shared copy.
 */
package com.dalvitor.pyblock.ui.blake;

public final class GeboSatsFormatter extends X3.h_2 implements W3.c_2 {
    /**
     * This single shared instance forwards to BlakeTextStyles.geboSatsShown(long).
     */
    public static final GeboSatsFormatter INSTANCE = new GeboSatsFormatter(1, BlakeTextStyles.class, "geboSatsShown", "geboSatsShown(J)Ljava/lang/String;", 1);

    @Override
    public final Object g(Object obj) {
        return BlakeTextStyles.geboSatsShown(((Number) obj).longValue());
    }

    public GeboSatsFormatter(int arity, Class cls, String str, String str2, int flags) {
        super(arity, cls, str, str2, flags);
    }
}
