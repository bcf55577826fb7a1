/*
 * Helpers for painting text: one sets a paint's alpha from a float, and the other draws each entry
 * of a paragraph in turn.
 */
package app.text3;

import android.text.TextPaint;

import O0.O_2;
import O0.q_2;
import O0.s_2;

import p1.m_2;
import p1.o_2;

import java.util.ArrayList;

public abstract class PaintUtils {
    public static final ConstantValue defaultValue = new ConstantValue(false);

    public static final void applyAlpha(TextPaint textPaint, float f) {
        if (Float.isNaN(f)) {
            return;
        }
        // NaN leaves the alpha as it is. Other values are clamped to 0..1 and scaled, so 0.5 gives
        // round(127.5) = 128 and 1.7 gives 255.
        textPaint.setAlpha(Math.round((f <= 1.0f ? f < 0.0f ? 0.0f : f : 1.0f) * 255));
    }

    public static final void drawParagraphs(m_2 paragraph, s_2 drawScope, q_2 paths, float f, O_2 aiRuntime, A1.h_2 textDecoration, Q0.c_2 drawStyle, int i) {
        ArrayList arrayList = paragraph.h;
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            o_2 slotKeys = (o_2) arrayList.get(i2);
            slotKeys.a.g(drawScope, paths, f, aiRuntime, textDecoration, drawStyle, i);
            drawScope.i(0.0f, slotKeys.a.b());
        }
    }
}
