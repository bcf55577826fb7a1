/*
 * Function reference object whose a() returns the current wall-clock time in milliseconds as a
 * boxed Long, shared through the singleton INSTANCE.
 */
package com.dalvitor.pyblock.data.mesh;

import W3.Function0;
import X3.FunctionReferenceImpl;

public final class CurrentTimeMillisRef extends FunctionReferenceImpl implements Function0 {
    public static final CurrentTimeMillisRef INSTANCE = new CurrentTimeMillisRef(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeMillisRef(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object a() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
