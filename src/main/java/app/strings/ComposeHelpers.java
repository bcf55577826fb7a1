/*
 * One static method that passes its five arguments, in the same order, to
 * app.util2.CommonUtils.stringInGroup and returns that string.
 */
package app.strings;

/** The replace-group outline around stringResource (see app.util2.CommonUtils.stringInGroup). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static String getStringWithKey(androidx.compose.runtime.Composer composer, int key, int id, androidx.compose.runtime.Composer same, boolean unused) {
        return app.util2.CommonUtils.stringInGroup(composer, key, id, same, unused);
    }
}
