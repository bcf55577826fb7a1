package compose;

/**
 * R8 outlines under this name: the composer sequences and string steps of Y4.a_2 (a string
 * resource in its own replace group, a spacer before the next element, node-setter steps) and
 * toString / hashCode steps, each handing on to the outline it is a copy of.
 */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static String appendAll(StringBuilder sb, Object value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    public static String appendSuffix(StringBuilder sb, Object value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    public static String finishString(StringBuilder sb, Object value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }

    public static int hashCombine(int result, int factor, Object value) {
        return (result + value.hashCode()) * factor;
    }

    public static String paddedStringResource(float gap, int res, androidx.compose.ui.Modifier m, androidx.compose.runtime.Composer c, androidx.compose.runtime.Composer c2) {
        return Y4.a_2.l(gap, res, m, c, c2);
    }

    public static String stringResourceOr(androidx.compose.runtime.Composer c, int key, int res, androidx.compose.runtime.Composer c2, boolean isNode) {
        return Y4.a_2.s(c, key, res, c2, isNode);
    }
}
