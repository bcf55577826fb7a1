package res;

import androidx.compose.runtime.Composer;

/** Stands for androidx.compose.ui.res.StringResources_androidKt, under the name some files use. */
public final class Strings {
    private Strings() {
    }

    /** stringResource(id). */
    public static String get(int id, Composer composer) {
        return app.util4.L_2.u(id, composer);
    }

    /** stringResource(id, formatArgs). */
    public static String format(int id, Object[] formatArgs, Composer composer) {
        return app.util4.L_2.v(id, formatArgs, composer);
    }
}
