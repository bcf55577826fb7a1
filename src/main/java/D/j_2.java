package D;

import android.content.Context;

/**
 * A class R8 merged: the base of small sealed values (Cached, IdleKind), ui-geometry's OffsetKt
 * (Offset(x, y) packed), the app's string lookup by resource id, and precondition helpers.
 */
public class j_2 {

    /** Offset(x, y), packed. */
    public static long e(float x, float y) {
        return N0.Packing.pack(x, y);
    }

    /** The app's string with the given id, formatted with args when there are any. */
    public static String A(int id, Object... args) {
        Context context = application();
        return args.length == 0 ? context.getString(id) : context.getString(id, args);
    }

    /** throwIllegalStateException(message). */
    public static void S(String message) {
        throw new IllegalStateException(message);
    }

    /** Preconditions.checkState(expression, message). */
    public static void n(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /** Density(1f): a density of one pixel per dp. */
    public static androidx.compose.ui.unit.Density d() {
        return androidx.compose.ui.unit.DensityKt.Density(1f, 1f);
    }

    // The process's Application: the lookup takes no Context, so it asks the framework for it.
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
