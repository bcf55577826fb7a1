/*
 * Wraps BlakeTextStyles.geboSatsShown as a Function1 so it can be passed where a function value is
 * expected. GEBO_SATS_SHOWN is the shared instance, and invoke unboxes its argument to a long
 * before delegating.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class GeboSatsShownRef2 extends FunctionReferenceImpl implements Function1 {
    public static final GeboSatsShownRef2 GEBO_SATS_SHOWN = new GeboSatsShownRef2(1, BlakeTextStyles.class, "geboSatsShown", "geboSatsShown(J)Ljava/lang/String;", 1);

    public GeboSatsShownRef2(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any Number is accepted and truncated through longValue; a non-Number argument throws
        // ClassCastException.
        return BlakeTextStyles.geboSatsShown(((Number) obj).longValue());
    }
}
