/*
 * Shrinks the text size held in sizeState by one step for each layout result passed to g. It sets
 * finishedState to true once layout.d() is false or the size is no longer above minSize.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.ArrayList;

public final class AutoFitTextAction implements W3.c_2 {
    public final float minSize;
    public final v0.U_2 sizeState;
    public final v0.U_2 finishedState;

    public AutoFitTextAction(float minSize, v0.U_2 sizeState, v0.U_2 finishedState) {
        this.minSize = minSize;
        this.sizeState = sizeState;
        this.finishedState = finishedState;
    }

    @Override
    public final Object g(Object value) {
        p1.D_2 layout = (p1.D_2) value;
        if (layout.d()) {
            v0.U_2 sizeState = this.sizeState;
            float size = ((Number) sizeState.getValue()).floatValue();
            float minSize = this.minSize;
            if (size > minSize) {
                Object lineWidth;
                try {
                    p1.m_2 paragraphs = layout.b;
                    paragraphs.l(0);
                    ArrayList infos = paragraphs.h;
                    p1.o_2 info = (p1.o_2) infos.get(app.util4.SharedHelpers.findParagraphByLineIndex(0, infos));
                    p1.a_2 paragraph = info.a;
                    int line = 0 - info.d;
                    lineWidth = paragraph.d.f.getLineWidth(line);
                } catch (Throwable e) {
                    lineWidth = a.a_2.q(e);
                }

                Float zero = 0.0F;
                // An I3.m_2 value counts as width 0, which sends the size down by the plain 0.06
                // step.
                float width = ((Number) (lineWidth instanceof I3.m_2 ? zero : lineWidth)).floatValue();
                // Takes the upper 32 bits of the packed layout.c value: for c = (300L << 32) | 120
                // this is 300.
                float maxWidth = (int) (layout.c >> 32);
                // Scale down proportionally when the first line is too wide, otherwise step down a little.
                float next = width > maxWidth && width > 0.0F
                        ? ((Number) sizeState.getValue()).floatValue() * maxWidth / width * 0.98F
                        : ((Number) sizeState.getValue()).floatValue() - 0.06F;
                // Taking the smaller candidate forces a drop of at least 0.06 per pass. With size
                // 20, width 400 and maxWidth 300, 14.7 beats 19.94, so 14.7 is passed on with
                // minSize.
                sizeState.setValue(I4.d_2.s(Math.min(((Number) sizeState.getValue()).floatValue() - 0.06F, next), minSize));
            } else {
                this.finishedState.setValue(Boolean.TRUE);
            }
        } else {
            this.finishedState.setValue(Boolean.TRUE);
        }

        return I3.B_2.a;
    }
}
