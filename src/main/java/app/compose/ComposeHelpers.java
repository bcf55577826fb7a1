/*
 * Static pass-throughs to Y4.a_2, except appendAndBuild, which does its own appending. Several
 * names share one target: four string methods all call Y4.a_2.s, and formatOutpoint and
 * indexedLabel both call Y4.a_2.m. Each forwarder passes its arguments on in the order it receives
 * them, so names in one group can replace each other. No method keeps any state.
 */
package app.compose;

/**
 * R8 outlines under this name: the composer sequences and string steps of Y4.a_2 (a string
 * resource in its own replace group, a spacer before the next element, node-setter steps) and
 * toString / hashCode steps, each handing on to the outline it is a copy of.
 */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String tail) {
        // append(Object) goes through String.valueOf, so a null value is written as "null".
        sb.append(value);
        sb.append(tail);
        // Returns the whole builder's text, not just the two new parts. A builder holding "a="
        // with value 5 and tail ")" gives "a=5)".
        return sb.toString();
    }

    public static String formatOutpoint(int value, String a, String b) {
        // Same call and argument order as indexedLabel.
        return Y4.a_2.m(value, a, b);
    }

    public static String groupedString(androidx.compose.runtime.Composer c, int key, int res, androidx.compose.runtime.Composer c2, boolean isNode) {
        // groupedString, replaceGroupString, resolveString and stringInGroup all make this same
        // call.
        return Y4.a_2.s(c, key, res, c2, isNode);
    }

    public static String indexedLabel(int value, String a, String b) {
        return Y4.a_2.m(value, a, b);
    }

    public static boolean lowercaseStartsWith(String value, java.util.Locale locale, String expression, String prefix, boolean ignoreCase) {
        // The five arguments go to Y4.a_2.y in the same order.
        return Y4.a_2.y(value, locale, expression, prefix, ignoreCase);
    }

    public static int mixMap(int result, int factor, java.util.Map value) {
        // Hands result, factor and map on to Y4.a_2.c unchanged.
        return Y4.a_2.c(result, factor, value);
    }

    public static kotlin.NoWhenBranchMatchedException noBranchError(int key, androidx.compose.runtime.Composer c, boolean isNode) {
        // Returns the exception rather than throwing it, so callers write throw themselves.
        return Y4.a_2.f(key, c, isNode);
    }

    public static String replaceGroupString(androidx.compose.runtime.Composer c, int key, int res, androidx.compose.runtime.Composer c2, boolean isNode) {
        return Y4.a_2.s(c, key, res, c2, isNode);
    }

    public static String requireField(String value, String name, String same) {
        // Passes value, name and same unchanged to Y4.a_2.o.
        return Y4.a_2.o(value, name, same);
    }

    public static String resolveString(androidx.compose.runtime.Composer c, int key, int res, androidx.compose.runtime.Composer c2, boolean isNode) {
        return Y4.a_2.s(c, key, res, c2, isNode);
    }

    public static String stringInGroup(androidx.compose.runtime.Composer c, int key, int res, androidx.compose.runtime.Composer c2, boolean isNode) {
        return Y4.a_2.s(c, key, res, c2, isNode);
    }

    public static String stringRes(float gap, int res, androidx.compose.ui.Modifier m, androidx.compose.runtime.Composer c, androidx.compose.runtime.Composer c2) {
        // Its argument order differs from Y4.a_2.l in no way: gap, res, modifier, then both
        // composers.
        return Y4.a_2.l(gap, res, m, c, c2);
    }
}
