package X3;

import kotlin.jvm.internal.TypeIntrinsics;

/** Stands for kotlin.jvm.internal.TypeIntrinsics (R8 name): g is isMutableList, h isMutableSet. */
public final class y_2 {
    private y_2() {
    }

    public static boolean g(Object value) {
        return TypeIntrinsics.isMutableList(value);
    }

    public static boolean h(Object value) {
        return TypeIntrinsics.isMutableSet(value);
    }
}
