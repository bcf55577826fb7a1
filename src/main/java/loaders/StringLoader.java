package loaders;

/**
 * stringResource under the name and R8 outline form ActionButtonsContent uses: the leading flags and
 * the modifier are the outline's leftovers; the text is the string resource id's.
 */
public final class StringLoader {
    private StringLoader() {
    }

    public static String load(int flags, int id, Object modifier, androidx.compose.runtime.Composer composer,
            androidx.compose.runtime.Composer outer) {
        return app.util4.SharedHelpers.getString(id, composer);
    }
}
