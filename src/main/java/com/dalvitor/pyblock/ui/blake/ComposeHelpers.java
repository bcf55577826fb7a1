package com.dalvitor.pyblock.ui.blake;

/**
 * R8 outlines under this name: the composer sequences and string steps of Y4.a_2 (a string
 * resource in its own replace group, a spacer before the next element, node-setter steps) and
 * toString / hashCode steps, each handing on to the outline it is a copy of.
 */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static String groupedString(androidx.compose.runtime.Composer c, int key, int res, androidx.compose.runtime.Composer c2, boolean isNode) {
        return Y4.a_2.s(c, key, res, c2, isNode);
    }

    public static boolean lowercaseStartsWith(String value, java.util.Locale locale, String expression, String prefix, boolean ignoreCase) {
        return Y4.a_2.y(value, locale, expression, prefix, ignoreCase);
    }

    public static void spacerThenGroup(float gap, int key, androidx.compose.ui.Modifier m, androidx.compose.runtime.Composer c, androidx.compose.runtime.Composer c2) {
        Y4.a_2.C(gap, key, m, c, c2);
    }

    public static String spacerThenString(float gap, int res, androidx.compose.ui.Modifier m, androidx.compose.runtime.Composer c, androidx.compose.runtime.Composer c2) {
        return Y4.a_2.l(gap, res, m, c, c2);
    }

    public static Object spacerThenValue(androidx.compose.ui.Modifier m, float gap, androidx.compose.runtime.Composer c, androidx.compose.runtime.State state) {
        return Y4.a_2.k(m, gap, c, state);
    }

    public static String stringResource(androidx.compose.runtime.Composer c, int key, int res, androidx.compose.runtime.Composer c2, boolean isNode) {
        return Y4.a_2.s(c, key, res, c2, isNode);
    }

    public static void verticalSpacer(androidx.compose.ui.Modifier m, float gap, androidx.compose.runtime.Composer c, boolean isNode) {
        Y4.a_2.v(m, gap, c, isNode);
    }
}
