/*
 * Draws a pill-shaped track behind its content: a teal rounded rectangle with a faint amber
 * border, plus an amber fill when progress is above zero. The track's thickness is the given size,
 * and it is centred along the dimension that N0.f_2.b returns from the draw size. The fill's
 * offset and length come from two animated values read on each draw.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ProgressBorderDrawer implements W3.c_2 {
    public final float $borderWidth;
    public final float $padding;
    public final W.d_2 $progress$delegate;
    public final float $size;
    public final W.d_2 $xPos$delegate;

    public ProgressBorderDrawer(float size, float borderWidth, W.d_2 xPos, W.d_2 progress, float padding) {
        this.$size = size;
        this.$borderWidth = borderWidth;
        this.$xPos$delegate = xPos;
        this.$progress$delegate = progress;
        this.$padding = padding;
    }

    @Override
    public final Object g(Object obj) {
        Q0.d_2 drawScope = (Q0.d_2) obj;
        X3.j_2.f("$this$drawBehind", drawScope);
        float height = N0.f_2.b(drawScope.g());
        float size = this.$size;
        float two = 2;
        // Centres the track. A draw height of 48 with a size of 24 gives top = 12, and the corner
        // radius is half the size, 12, so the ends are fully round.
        float top = (height - size) / two;
        float halfSize = size / two;
        long cornerRadius = z.c_2.a(halfSize, halfSize);
        Q0.d_2.k(drawScope, BlakeTheme.colorTeal, D.j_2.e(0.0F, top), Y0.c_2.f(N0.f_2.d(drawScope.g()), size), cornerRadius, null, 240);
        long borderColor = BlakeTheme.colorAmberFaint;
        float borderWidth = this.$borderWidth;
        float halfBorder = borderWidth / two;
        // The border is drawn as a stroke inset by half its width on every side and made one full
        // width smaller. A 2-pixel border is offset by 1 and shrunk by 2, so the stroke lies
        // inside the teal track.
        Q0.d_2.k(drawScope, borderColor, D.j_2.e(halfBorder, top + halfBorder), Y0.c_2.f(N0.f_2.d(drawScope.g()) - borderWidth, size - borderWidth), cornerRadius, new Q0.g_2(borderWidth, 0.0F, 0, 0, null, 30), 224);
        float xPos = ((Number) this.$xPos$delegate.d()).floatValue();
        float progress = ((Number) this.$progress$delegate.d()).floatValue();
        // The progress value is used as a length in drawing units, not as a fraction. At zero or
        // below, no fill is drawn.
        if (progress > 0.0F) {
            float padding = this.$padding;
            float doublePadding = padding * two;
            float innerHeight = size - doublePadding;
            long fillColor = BlakeTheme.colorAmber;
            long fillOffset = D.j_2.e(xPos + padding, top + padding);
            // The fill is inset by the padding on all sides. With a size of 24 and padding of 3,
            // the inner height is 18 with a radius of 9, and the fill starts at xPos+3 with a
            // length of progress-6. A progress below twice the padding gives a negative length.
            long fillSize = Y0.c_2.f(progress - doublePadding, innerHeight);
            float innerRadius = innerHeight / two;
            Q0.d_2.k(drawScope, fillColor, fillOffset, fillSize, z.c_2.a(innerRadius, innerRadius), null, 240);
        }
        return I3.B_2.a;
    }
}
