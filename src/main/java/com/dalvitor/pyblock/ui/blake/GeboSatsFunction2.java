/*
 * A reusable function reference to BlakeTextStyles.geboSats. Its g method unboxes any Number to a
 * long and returns that call's String result.
 */
package com.dalvitor.pyblock.ui.blake;

public final class GeboSatsFunction2 extends X3.h_2 implements W3.c_2 {
    public static final GeboSatsFunction2 INSTANCE = new GeboSatsFunction2(1, BlakeTextStyles.class, "geboSats", "geboSats(J)Ljava/lang/String;", 1);

    public GeboSatsFunction2(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object g(Object obj) {
        return BlakeTextStyles.geboSats(((Number) obj).longValue());
    }
}
