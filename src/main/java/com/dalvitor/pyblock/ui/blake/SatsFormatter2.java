/*
 * Function object wrapping BlakeTextStyles.geboSatsShown: g unboxes its argument as a Number to a
 * long and returns that method's string.
 */
package com.dalvitor.pyblock.ui.blake;

public final class SatsFormatter2 extends X3.h_2 implements W3.c_2 {
    public static final SatsFormatter2 INSTANCE = new SatsFormatter2(1, BlakeTextStyles.class, "geboSatsShown", "geboSatsShown(J)Ljava/lang/String;", 1);

    public SatsFormatter2(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object g(Object obj) {
        return BlakeTextStyles.geboSatsShown(((Number) obj).longValue());
    }
}
