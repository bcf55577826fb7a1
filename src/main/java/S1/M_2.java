package S1;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;

import java.nio.ByteBuffer;

/**
 * R8's API outlines of the android.graphics.fonts calls (API 29) that FontLoader builds its
 * typeface with: each hands on to the one framework call it stands for. g and y are the builders
 * of the mono fallback's two fonts (R.font.pyblock_mono_regular and pyblock_mono_bold), h sets the
 * regular one's weight.
 */
public final class M_2 {
    private static final int FONT_MONO_BOLD = 2131230721;
    private static final int FONT_MONO_REGULAR = 2131230722;

    private M_2() {
    }

    /** An API-level marker the files call as a statement; it has no framework call to hand on. */
    public static void A() {
    }

    /** An API-level marker the files call as a statement; it has no framework call to hand on. */
    public static void p() {
    }

    /** new Font.Builder(buffer). */
    public static Font.Builder k(ByteBuffer buffer) {
        return new Font.Builder(buffer);
    }

    /** new FontFamily.Builder(font). */
    public static FontFamily.Builder m(Font font) {
        return new FontFamily.Builder(font);
    }

    /** builder.addFont(font). */
    public static FontFamily.Builder u(FontFamily.Builder builder, Font font) {
        return builder.addFont(font);
    }

    /** new Typeface.CustomFallbackBuilder(family). */
    public static Typeface.CustomFallbackBuilder e(FontFamily family) {
        return new Typeface.CustomFallbackBuilder(family);
    }

    /** new Font.Builder(resources, R.font.pyblock_mono_regular). */
    public static Font.Builder g(Resources resources) {
        return new Font.Builder(resources, FONT_MONO_REGULAR);
    }

    /** builder.setWeight(FONT_WEIGHT_NORMAL). */
    public static Font.Builder h(Font.Builder builder) {
        return builder.setWeight(FontStyle.FONT_WEIGHT_NORMAL);
    }

    /** new Font.Builder(resources, R.font.pyblock_mono_bold). */
    public static Font.Builder y(Resources resources) {
        return new Font.Builder(resources, FONT_MONO_BOLD);
    }
}
