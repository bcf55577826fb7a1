package resources;

import androidx.compose.runtime.Composer;

/** Stands for androidx.compose.ui.res.StringResources_androidKt, under another name some files use. */
public final class StringResources {
    private StringResources() {
    }

    /** stringResource(id). */
    public static String stringResource(int id, Composer composer) {
        return app.util4.L_2.u(id, composer);
    }
}
