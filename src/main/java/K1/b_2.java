package K1;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Stands for core's {@link ResourcesCompat.FontCallback} (R8 name): h is onFontRetrieved, which
 * the posted success task calls; a(reason) is callbackFailAsync(reason, null).
 */
public abstract class b_2 extends ResourcesCompat.FontCallback {
    public abstract void h(Typeface typeface);

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        h(typeface);
    }

    public final void a(int reason) {
        callbackFailAsync(reason, null);
    }
}
