package T1;

import android.graphics.Typeface;

/** Stands for the typeface helper R8 kept (Compose's TypefaceHelperMethodsApi28): a is Typeface.create at a weight, upright. */
public final class b_2 {
    private b_2() {
    }

    public static Typeface a(Typeface typeface, int weight) {
        return Typeface.create(typeface, weight, false);
    }
}
