package app.util4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Stands for a class R8 merged: androidx.compose.ui.res.StringResources_androidKt, the backing
 * field of an icon and ui-text's Font factory.
 */
public final class L_2 {
    /** The emoji icon, built once on first use. */
    public static U0.e d;

    private L_2() {
    }

    /** stringResource(id). */
    public static String u(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** stringResource(id, formatArgs). */
    public static String v(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    /** pluralStringResource(id, count, formatArgs). */
    public static String s(int id, int count, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.pluralStringResource(id, count, formatArgs, composer, 0);
    }

    /** Icons.Filled.SouthWest: a transaction row's incoming icon (TxRowContent). */
    public static U0.e m() {
        return new U0.e(androidx.compose.material.icons.filled.SouthWestKt.getSouthWest(androidx.compose.material.icons.Icons.Filled.INSTANCE));
    }

    /** Font(resId, weight): normal style, blocking load (mask bit 2 means the default weight). */
    public static u1.G_2 a(int resId, u1.z_2 weight, int mask) {
        return new u1.G_2(resId, (mask & 2) != 0 ? u1.z_2.C : weight, 0, new u1.y_2(), 0);
    }
}
