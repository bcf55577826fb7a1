package Y4;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

import java.util.Locale;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * R8 outlines under this name: sequences of composer calls (a replace group around a string
 * resource, a spacer before the next element, the node-setter steps of a layout node) and string
 * and hashCode steps, each in the order the places it was taken from run it. Spacers are vertical
 * where the next element is below, horizontal (D, z) where it is beside.
 */
public final class a_2 {
    private a_2() {
    }

    private static void vSpacer(Modifier m, float gap, Composer c) {
        SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.e(m, gap), c, 0);
    }

    private static void hSpacer(Modifier m, float gap, Composer c) {
        SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.m(m, gap), c, 0);
    }

    private static void end(Composer c, boolean isNode) {
        if (isNode) {
            c.endNode();
        } else {
            c.endReplaceGroup();
        }
    }

    private static String string(int res, Composer c) {
        return StringResources_androidKt.stringResource(res, c, 0);
    }

    // a string resource inside its own replace group

    public static String s(Composer c, int key, int res, Composer c2, boolean isNode) {
        c.startReplaceGroup(key);
        String value = string(res, c2);
        end(c2, isNode);
        return value;
    }

    public static String B(Composer c, int key, int res, Composer c2, boolean isNode) {
        return s(c, key, res, c2, isNode);
    }

    public static String r(Composer c, int key, int res, Composer c2) {
        return s(c, key, res, c2, false);
    }

    /** An empty replace group, then the exception of a when without a matching branch. */
    public static NoWhenBranchMatchedException f(int key, Composer c, boolean isNode) {
        c.startReplaceGroup(key);
        end(c, isNode);
        return new NoWhenBranchMatchedException();
    }

    // a spacer, then the next element's string, value or modifier

    public static String l(float gap, int res, Modifier m, Composer c, Composer c2) {
        vSpacer(m, gap, c);
        return string(res, c2);
    }

    public static String A(float gap, int res, Modifier m, Composer c, Composer c2) {
        vSpacer(m, gap, c);
        return string(res, c2);
    }

    public static String D(float gap, int res, Modifier m, Composer c, Composer c2) {
        hSpacer(m, gap, c);
        return string(res, c2);
    }

    public static void C(float gap, int key, Modifier m, Composer c, Composer c2) {
        c.startReplaceGroup(key);
        vSpacer(m, gap, c2);
    }

    public static void u(float gap, int key, Modifier m, Composer c, Composer c2) {
        c.startReplaceGroup(key);
        vSpacer(m, gap, c2);
    }

    public static void v(Modifier m, float gap, Composer c, boolean isNode) {
        vSpacer(m, gap, c);
        end(c, isNode);
    }

    /** Spacer beside, then the next element's modifier: weight(fraction) in the row. */
    public static H0.o_2 z(Modifier m, float gap, Composer c, Modifier next, float fraction) {
        hSpacer(m, gap, c);
        return H0.o_2.of(RowScopeInstance.INSTANCE.weight(next, fraction, true));
    }

    /** Spacer below, then the next element's modifier: fillMaxWidth(fraction). */
    public static H0.o_2 e(Modifier m, float gap, Composer c, Modifier next, float fraction) {
        vSpacer(m, gap, c);
        return H0.o_2.of(SizeKt.fillMaxWidth(next, fraction));
    }

    public static Object k(Modifier m, float gap, Composer c, State state) {
        vSpacer(m, gap, c);
        return state.getValue();
    }

    // node emission steps

    /** LayoutNode's constructor, after starting the reusable node it makes. */
    public static g1.i_2 j(Object layoutNodeCompanion, Composer c) {
        layoutNodeCompanion.getClass();
        c.startReusableNode();
        return g1.j_2.b;
    }

    /** Sets the measure policy and the locals, then gives the composite-key-hash setter. */
    public static g1.h_2 g(Composer c, Object policy, Composer c2, Object locals) {
        v0.d_2.X(g1.j_2.f, policy, c);
        v0.d_2.X(g1.j_2.e, locals, c2);
        return g1.j_2.g;
    }

    public static g1.h_2 h(Composer c, Object policy, Composer c2, Object locals) {
        return g(c, policy, c2, locals);
    }

    public static g1.h_2 i(Composer c, Object policy, Composer c2, Object locals) {
        return g(c, policy, c2, locals);
    }

    /** Sets the modifier, then reads the next element's string. */
    public static String t(Composer c, Modifier m, int res, Composer c2) {
        v0.d_2.X(g1.j_2.d, m, c);
        return string(res, c2);
    }

    // string and hashCode steps

    public static String q(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /** The trimmed value of a non-null parameter. */
    public static String o(String value, String name, String same) {
        Intrinsics.checkNotNullParameter(value, name);
        return StringsKt.trim((CharSequence) same).toString();
    }

    public static boolean y(String value, Locale locale, String expression, String prefix, boolean ignoreCase) {
        String lower = value.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lower, expression);
        return StringsKt.startsWith(lower, prefix, ignoreCase);
    }

    public static String m(int value, String a, String b) {
        return a + b + value;
    }

    public static int c(int result, int factor, Map value) {
        return (result + value.hashCode()) * factor;
    }

    /** isCompatible() of Tink's AlgorithmFipsCompatibility: 1 ALGORITHM_NOT_FIPS, 2 ALGORITHM_REQUIRES_BORINGCRYPTO. */
    public static boolean a(int compatibility) {
        return (compatibility == 1 ? TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS
                : TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO).isCompatible();
    }
}
