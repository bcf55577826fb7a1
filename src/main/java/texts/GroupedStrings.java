package texts;

import androidx.compose.runtime.Composer;

/** R8 outline: stringResource(id) inside a replace group of its own key. */
public final class GroupedStrings {
    private GroupedStrings() {
    }

    /** startReplaceGroup(key); stringResource(id); endReplaceGroup(). */
    public static String resolve(Composer group, int key, int id, Composer composer, boolean unused) {
        group.startReplaceGroup(key);
        String text = app.util4.L_2.u(id, composer);
        group.endReplaceGroup();
        return text;
    }
}
