/*
 * Picks a font size at which one line of text fits the width allowed by the surrounding
 * BoxWithConstraints scope, then draws the text with that size. The chosen style is kept in the
 * composer's remembered slot and rebuilt only when the text or the maximum width changes, so the
 * shrinking loop runs once per change instead of on every call. A highlighted entry is drawn in
 * black and any other entry in the captured color.
 */
package com.dalvitor.pyblock.ui.blake;

public final class AutoSizeText implements W3.f_2 {
    public final String text;
    public final boolean highlighted;
    public final long color;
    public final p1.F_2 measurer;

    public AutoSizeText(String text, boolean highlighted, long color, p1.F_2 measurer) {
        this.text = text;
        this.highlighted = highlighted;
        this.color = color;
        this.measurer = measurer;
    }

    @Override
    public final Object e(Object o, Object o1, Object o2) {
        b0.u_2 boxScope = (b0.u_2) o;
        v0.o_2 composer = (v0.o_2) o1;
        int intValue = (Integer) o2;
        X3.j_2.f("$this$BoxWithConstraints", boxScope);
        // Skip branch: it is taken when the masked flags equal 18 and composer.C() holds, and then
        // only composer.Q() runs, with no measuring or drawing here.
        if ((((intValue & 6) == 0 ? intValue | (composer.f(boxScope) ? 4 : 2) : intValue) & 0x13) == 18 && composer.C()) {
            composer.Q();
        } else {
            int maxWidth = B1.a_2.h(boxScope.b);
            String text = this.text;
            // Both inputs are reported to the composer, so a change in either the text or the
            // width forces the style to be rebuilt.
            boolean changed = composer.f(text) | composer.d(maxWidth);
            Object remembered = composer.L();
            // Also rebuilds when the remembered slot still holds v0.l_2.a.
            if (changed || remembered == v0.l_2.a) {
                float fontScale = BlakeTheme.fontScale;
                u1.z_2 weight = u1.z_2.G;
                float size = 12.0F;
                p1.H_2 style = p1.H_2.a(BlakeTheme.createTextStyle(12.0F, weight), 0L, 0L, null, null, z.c_2.B(1), null, 0, 0L, null, null,
                        16777087);
                // Shrink the font in half-point steps until the text fits the available width
                while (size > 7.0F) {
                    // Each pass measures the style built for the current size, so text that
                    // already fits at 12 keeps the starting style.
                    p1.f_2 annotated = new p1.f_2(6, text, null);
                    // The measured width is read from the upper 32 bits of the packed value in
                    // field c and compared with the integer maximum width.
                    if ((int) (p1.F_2.b(measurer, annotated, style, 0, false, 1, 0L, null, null, null, false, 2020).c >> 32) <= maxWidth) {
                        break;
                    }
                    // Trace: text that first fits at 10 goes 12, 11.5, 11, 10.5, 10 in four
                    // shrinks. The loop also stops once size reaches 7.0 without measuring again,
                    // so 7.0 is the smallest size used even if the text still overflows.
                    size -= 0.5F;
                    float currentScale = BlakeTheme.fontScale;
                    style = p1.H_2.a(BlakeTheme.createTextStyle(size, u1.z_2.G), 0L, 0L, null, null, z.c_2.B(0), null, 0, 0L, null, null, 16777087);
                }
                // Storing the style in the slot lets later calls with the same text and width
                // reuse it without measuring.
                composer.g0(style);
                remembered = style;
            }
            p1.H_2 style = (p1.H_2) remembered;
            // The black-or-color choice comes from highlighted, and the style passed in carries
            // the size picked above.
            BlakeTextStyles.blakeText(text, null, highlighted ? BlakeTheme.colorBlack : color, 0L, null, null, null, 0L, null, new A1.g_2(3), 0L, 0, false, 1, 0, null, style,
                    composer, 0, 3456, 52730);
        }
        return I3.B_2.a;
    }
}
