package a;

import kotlin.ResultKt;

/**
 * R8 merged several static facades into this class: kotlin.ResultKt (q createFailure,
 * c0 throwOnFailure), kotlin.internal.ProgressionUtilKt, kotlin.collections.GroupingKt, and
 * Compose helpers.
 */
public final class a_2 {
    private a_2() {
    }

    /** ResultKt.createFailure: the failed result holding exception. */
    public static Object q(Throwable exception) {
        return new I3.m_2(exception);
    }

    public static Object createFailure(Throwable exception) {
        return q(exception);
    }

    /** ResultKt.throwOnFailure, for the project's failures and the real runtime's. */
    public static void c0(Object result) {
        ResultKt.throwOnFailure(result instanceof I3.m_2 ? ResultKt.createFailure(((I3.m_2) result).a) : result);
    }

    public static void throwOnFailure(Object result) {
        c0(result);
    }
}
