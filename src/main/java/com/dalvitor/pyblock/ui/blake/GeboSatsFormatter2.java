package com.dalvitor.pyblock.ui.blake;

import checks.FunctionReference;
import functions.Function1;

public final class GeboSatsFormatter2 extends FunctionReference implements Function1 {
    /**
     * Shared function reference to BlakeTextStyles.geboSatsShown(long). The input is narrowed to long, so
     * any fractional part is dropped.
     */
    public static final GeboSatsFormatter2 formatter = new GeboSatsFormatter2(1, BlakeTextStyles.class, "geboSatsShown", "geboSatsShown(J)Ljava/lang/String;", 1);

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        return BlakeTextStyles.geboSatsShown(((Number) obj).longValue());
    }

    public GeboSatsFormatter2(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
