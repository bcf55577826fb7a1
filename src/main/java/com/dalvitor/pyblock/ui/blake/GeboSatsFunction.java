/*
 * Singleton function object that forwards its one argument to BlakeTextStyles.formatGeboSats.
 */
package com.dalvitor.pyblock.ui.blake;

public final class GeboSatsFunction extends X3.h_2 implements W3.c_2 {
    public static final GeboSatsFunction INSTANCE = new GeboSatsFunction(1, BlakeTextStyles.class, "geboSats", "geboSats(J)Ljava/lang/String;", 1);

    @Override
    public final Object g(Object obj) {
        // Any Number is narrowed with longValue, so an Integer 5 becomes 5L and a Double 2.9
        // becomes 2.
        return BlakeTextStyles.formatGeboSats(((Number) obj).longValue());
    }

    public GeboSatsFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
