package i1;

import android.content.Context;
import android.graphics.Typeface;

import androidx.compose.ui.text.font.FontVariation;
import androidx.compose.ui.text.font.PlatformTypefaces_androidKt;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.KSerializer;

/**
 * A class R8 merged: kotlinx.serialization's Json { } factory and its builtin Map and List
 * serializers, ui-text's TextRange(start, end) (packed) and its typeface variation settings;
 * i() is the mining tab's icon, a placeholder (see there).
 */
public final class a_2 {
    /** The mining tab's icon, built once. */
    private static U0.e miningIcon;

    private a_2() {
    }

    /**
     * The mining tab's icon (MainScreenKt's bottom bar). A placeholder for art the files don't hold
     * (no path data of it is in any file): one filled rounded square on the 24 by 24 viewport of the
     * wallet and forum icons, built and cached the same way.
     */
    public static U0.e i() {
        U0.e icon = miningIcon;
        if (icon == null) {
            U0.d_2 builder = new U0.d_2("Placeholder.Mining", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            O0.S_2 fill = new O0.S_2(O0.v_2.b);
            A4.p_2 path = new A4.p_2(2);
            path.q(6.0F, 4.0F);
            path.n(12.0F);
            path.j(1.1F, 0.0F, 2.0F, 0.9F, 2.0F, 2.0F);
            path.w(12.0F);
            path.j(0.0F, 1.1F, -0.9F, 2.0F, -2.0F, 2.0F);
            path.n(-12.0F);
            path.j(-1.1F, 0.0F, -2.0F, -0.9F, -2.0F, -2.0F);
            path.w(-12.0F);
            path.j(0.0F, -1.1F, 0.9F, -2.0F, 2.0F, -2.0F);
            path.g();
            U0.d_2.a(builder, path.b, fill);
            icon = builder.b();
            miningIcon = icon;
        }
        return icon;
    }

    /** Json { builderAction } on the default configuration. */
    public static x4.r_2 a(Function1 builderAction) {
        return x4.h_2.json(builderAction);
    }

    /** MapSerializer(keySerializer, valueSerializer). */
    public static w4.F_2 c(KSerializer<?> keySerializer, KSerializer<?> valueSerializer) {
        return new w4.F_2(keySerializer, valueSerializer);
    }

    /** ListSerializer(elementSerializer). */
    public static w4.c_2 k(KSerializer<?> elementSerializer) {
        return new w4.c_2(elementSerializer, 0);
    }

    /** TextRange(start, end), packed: start in the high half, end in the low half. */
    public static long d(int start, int end) {
        if (start < 0 || end < 0) {
            throw new IllegalArgumentException("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
        }
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }

    /** compose-ui-text's Typeface.setFontVariationSettings(settings, context) (internal to Kotlin callers). */
    public static Typeface r(Typeface typeface, FontVariation.Settings settings, Context context) {
        return PlatformTypefaces_androidKt.setFontVariationSettings(typeface, settings, context);
    }
}
