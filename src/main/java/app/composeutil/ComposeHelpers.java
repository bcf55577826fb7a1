package app.composeutil;

/**
 * R8 outlines under this name: the composer sequences and string steps of Y4.a_2 (a string
 * resource in its own replace group, a spacer before the next element, node-setter steps) and
 * toString / hashCode steps, each handing on to the outline it is a copy of.
 */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static String spacerThenString(float gap, int res, androidx.compose.ui.Modifier m, androidx.compose.runtime.Composer c, androidx.compose.runtime.Composer c2) {
        return Y4.a_2.l(gap, res, m, c, c2);
    }

    public static Object spacerThenValue(androidx.compose.ui.Modifier m, float gap, androidx.compose.runtime.Composer c, androidx.compose.runtime.State state) {
        return Y4.a_2.k(m, gap, c, state);
    }

    public static kotlin.NoWhenBranchMatchedException unexpectedBranch(int key, androidx.compose.runtime.Composer c, boolean isNode) {
        return Y4.a_2.f(key, c, isNode);
    }
}
