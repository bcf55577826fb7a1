package i1;

import android.content.Context;
import android.graphics.Typeface;

import androidx.compose.ui.text.font.FontVariation;
import androidx.compose.ui.text.font.PlatformTypefaces_androidKt;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.KSerializer;

/**
 * A class R8 merged: kotlinx.serialization's Json { } factory and its builtin Map and List
 * serializers, ui-text's TextRange(start, end) (packed) and its typeface variation settings.
 */
public final class a_2 {
    private a_2() {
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
