/*
 * Gives Java callers fixed names for a small set of static calls. Apart from the two StringBuilder
 * steps, every method only passes its arguments on in the order received to one method of Y4.a_2
 * or A.n_2 and returns that result. None of them adds checks or state of its own. Many names reach
 * the same target with the same arguments, so they behave identically.
 */
package helpers;

/**
 * R8 outlines under this name: the composer sequences and string steps of Y4.a_2 (a string
 * resource in its own replace group, a spacer before the next element, node-setter steps) and
 * toString / hashCode steps, each handing on to the outline it is a copy of.
 */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /**
     * Uses append(Object), so a null value is written as "null". For example, a builder holding
     * "Item(id=" with 7 and ")" returns "Item(id=7)", and the builder keeps that text.
     */
    public static String appendClosing(StringBuilder sb, Object value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    /**
     * The int is written in decimal and the char as one character, so "[" with 3 and ']' becomes
     * "[3]".
     */
    public static String appendIntAndChar(StringBuilder sb, int value, char tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    public static g1.h_2 applyPolicyAndLocals(androidx.compose.runtime.Composer c, Object policy, androidx.compose.runtime.Composer c2, Object locals) {
        return Y4.a_2.g(c, policy, c2, locals);
    }

    /**
     * checkedValue and normalize make this identical call to Y4.a_2.o.
     */
    public static String checkedValue(String value, String name, String same) {
        return Y4.a_2.o(value, name, same);
    }

    /**
     * gap and groupWithSpacer make this identical call to Y4.a_2.C; the float comes first here and
     * the key follows it.
     */
    public static void gap(float gap, int key, androidx.compose.ui.Modifier m, androidx.compose.runtime.Composer c, androidx.compose.runtime.Composer c2) {
        Y4.a_2.C(gap, key, m, c, c2);
    }

    /**
     * groupString, groupedString, groupedStringResource and stringResSafe all make this identical
     * call to Y4.a_2.s.
     */
    public static String groupString(androidx.compose.runtime.Composer c, int key, int res, androidx.compose.runtime.Composer c2, boolean isNode) {
        return Y4.a_2.s(c, key, res, c2, isNode);
    }

    public static void groupWithSpacer(float gap, int key, androidx.compose.ui.Modifier m, androidx.compose.runtime.Composer c, androidx.compose.runtime.Composer c2) {
        Y4.a_2.C(gap, key, m, c, c2);
    }

    public static String groupedString(androidx.compose.runtime.Composer c, int key, int res, androidx.compose.runtime.Composer c2, boolean isNode) {
        return Y4.a_2.s(c, key, res, c2, isNode);
    }

    public static String groupedStringResource(androidx.compose.runtime.Composer c, int key, int res, androidx.compose.runtime.Composer c2, boolean isNode) {
        return Y4.a_2.s(c, key, res, c2, isNode);
    }

    /**
     * The int comes first, then the two strings, in the order Y4.a_2.m takes them.
     */
    public static String joinWithCount(int value, String a, String b) {
        return Y4.a_2.m(value, a, b);
    }

    public static String normalize(String value, String name, String same) {
        return Y4.a_2.o(value, name, same);
    }

    /**
     * resolveString, spacedString, spacerThenString, stringRes, stringResFloat and stringResSpaced
     * all forward to Y4.a_2.l in one order: gap, res, modifier, then both composers.
     */
    public static String resolveString(float gap, int res, androidx.compose.ui.Modifier m, androidx.compose.runtime.Composer c, androidx.compose.runtime.Composer c2) {
        return Y4.a_2.l(gap, res, m, c, c2);
    }

    public static String spacedString(float gap, int res, androidx.compose.ui.Modifier m, androidx.compose.runtime.Composer c, androidx.compose.runtime.Composer c2) {
        return Y4.a_2.l(gap, res, m, c, c2);
    }

    /**
     * spacer and spacerThenEnd are one call; the modifier comes before the gap here, the reverse
     * of the order gap() uses.
     */
    public static void spacer(androidx.compose.ui.Modifier m, float gap, androidx.compose.runtime.Composer c, boolean isNode) {
        Y4.a_2.v(m, gap, c, isNode);
    }

    public static void spacerThenEnd(androidx.compose.ui.Modifier m, float gap, androidx.compose.runtime.Composer c, boolean isNode) {
        Y4.a_2.v(m, gap, c, isNode);
    }

    public static String spacerThenString(float gap, int res, androidx.compose.ui.Modifier m, androidx.compose.runtime.Composer c, androidx.compose.runtime.Composer c2) {
        return Y4.a_2.l(gap, res, m, c, c2);
    }

    /**
     * stateValue makes the same call; the State is handed on unread.
     */
    public static Object spacerThenValue(androidx.compose.ui.Modifier m, float gap, androidx.compose.runtime.Composer c, androidx.compose.runtime.State state) {
        return Y4.a_2.k(m, gap, c, state);
    }

    /**
     * weighted makes the same call and returns whatever Y4.a_2.z returns.
     */
    public static H0.o_2 spacerThenWeight(androidx.compose.ui.Modifier m, float gap, androidx.compose.runtime.Composer c, androidx.compose.ui.Modifier next, float fraction) {
        return Y4.a_2.z(m, gap, c, next, fraction);
    }

    public static Object stateValue(androidx.compose.ui.Modifier m, float gap, androidx.compose.runtime.Composer c, androidx.compose.runtime.State state) {
        return Y4.a_2.k(m, gap, c, state);
    }

    public static String stringRes(float gap, int res, androidx.compose.ui.Modifier m, androidx.compose.runtime.Composer c, androidx.compose.runtime.Composer c2) {
        return Y4.a_2.l(gap, res, m, c, c2);
    }

    public static String stringResFloat(float gap, int res, androidx.compose.ui.Modifier m, androidx.compose.runtime.Composer c, androidx.compose.runtime.Composer c2) {
        return Y4.a_2.l(gap, res, m, c, c2);
    }

    public static String stringResSafe(androidx.compose.runtime.Composer c, int key, int res, androidx.compose.runtime.Composer c2, boolean isNode) {
        return Y4.a_2.s(c, key, res, c2, isNode);
    }

    public static String stringResSpaced(float gap, int res, androidx.compose.ui.Modifier m, androidx.compose.runtime.Composer c, androidx.compose.runtime.Composer c2) {
        return Y4.a_2.l(gap, res, m, c, c2);
    }

    /**
     * The raw Function2 is passed on as it is; its type arguments are not checked here.
     */
    public static void updateCompositeKeyHash(int hash, androidx.compose.runtime.Composer composer, int value, kotlin.jvm.functions.Function2 block) {
        A.n_2.u(hash, composer, value, block);
    }

    public static H0.o_2 weighted(androidx.compose.ui.Modifier m, float gap, androidx.compose.runtime.Composer c, androidx.compose.ui.Modifier next, float fraction) {
        return Y4.a_2.z(m, gap, c, next, fraction);
    }
}
