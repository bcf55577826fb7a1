package i2;

import android.content.Context;
import android.graphics.Typeface;

import androidx.compose.ui.text.font.AndroidFontLoader_androidKt;
import androidx.compose.ui.text.font.ResourceFont;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Two R8-merged members: c is the cache of an icon built on first use (UtxoRow's coinbase icon),
 * d(font, context) Compose's blocking load of a resource font (AndroidFontLoader's private
 * ResourceFont.load, with its variation settings), reached through its file class's accessor.
 */
public final class e {
    public static U0.e c;

    private e() {
    }

    public static Typeface d(u1.G_2 font, Context context) {
        try {
            Method load = AndroidFontLoader_androidKt.class.getDeclaredMethod("access$load", ResourceFont.class, Context.class);
            return (Typeface) load.invoke(null, (ResourceFont) font.a, context);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
