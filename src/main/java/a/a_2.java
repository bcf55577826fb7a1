package a;

import java.util.Map;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.IntSizeKt;
import kotlin.ResultKt;
import kotlin.collections.Grouping;
import kotlin.collections.GroupingKt;
import kotlin.internal.ProgressionUtilKt;

/**
 * R8 merged several static facades into this class: kotlin.ResultKt (q createFailure,
 * c0 throwOnFailure), kotlin.internal.ProgressionUtilKt (D getProgressionLastElement),
 * kotlin.collections.GroupingKt (t eachCount), foundation-layout WindowInsets_androidKt
 * (V safeDrawing) and WindowInsetsPaddingKt (g0 and E windowInsetsPadding), and ui-unit IntSizeKt
 * (a IntSize).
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

    public static int D(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }

    public static Map t(Grouping grouping) {
        return GroupingKt.eachCount(grouping);
    }

    public static long a(int width, int height) {
        return IntSizeKt.IntSize(width, height);
    }

    public static WindowInsets V(Composer composer) {
        return WindowInsets_androidKt.getSafeDrawing(WindowInsets.Companion, composer, 0);
    }

    public static H0.o_2 g0(Modifier modifier, WindowInsets insets) {
        return H0.o_2.of(WindowInsetsPaddingKt.windowInsetsPadding(modifier, insets));
    }

    public static H0.o_2 E(Modifier modifier, WindowInsets insets) {
        return g0(modifier, insets);
    }
}
