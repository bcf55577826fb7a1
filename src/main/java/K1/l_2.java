package K1;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/**
 * Stands for core's {@link ResourcesCompat} (R8 name). a is the asynchronous font load getFont
 * starts (its private loadFont with a fresh TypedValue, style NORMAL, not from a layout inflater,
 * results on the main thread): it hands on to getFont(context, id, callback, null), which makes
 * those same arguments.
 */
public final class l_2 {
    private l_2() {
    }

    public static void a(Context context, int id, TypedValue value, int style, ResourcesCompat.FontCallback callback,
                         boolean isRequestFromLayoutInflator) {
        ResourcesCompat.getFont(context, id, callback, null);
    }
}
