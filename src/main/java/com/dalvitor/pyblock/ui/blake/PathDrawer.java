/*
 * Draw helper that paints segments, dots, rectangles, glyph grids, paths, ovals and text into one
 * Q0.d_2 draw scope. Callers give positions and sizes in unscaled units, and every method
 * multiplies them by scale, so one factor sizes the whole picture. Text is laid out with the
 * p1.F_2 passed to the constructor. withAlpha runs a drawing callback between canvas calls that
 * carry an alpha paint.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PathDrawer {
    public final Q0.d_2 canvasState;
    /**
     * Pixels per unit, applied to every coordinate, size, radius, stroke width and font size.
     */
    public final float scale;
    public final p1.F_2 typeface;

    public PathDrawer(BrandIcon brandIcon, Q0.d_2 drawScope, float f, p1.F_2 typeface) {
        X3.j_2.f("s", drawScope);
        X3.j_2.f("tm", typeface);
        this.canvasState = drawScope;
        this.scale = f;
        this.typeface = typeface;
    }

    /**
     * Draws one straight segment between the two points, with a stroke width scaled like the
     * coordinates.
     */
    public final void drawArrow(double startX, double startY, double endX, double endY, long color, double width) {
        long offset = toOffset(startX, startY);
        long offset2 = toOffset(endX, endY);
        float strokeWidth = (float) (this.scale * width);
        Q0.d_2.T(canvasState, color, offset, offset2, strokeWidth, 1, 480);
    }

    public final void drawDot(double dotX, double dotY, double dotRadius, long dotColor) {
        if (dotRadius > 0.0d) {
            float radius = (float) (this.scale * dotRadius);
            long offset = toOffset(dotX, dotY);
            Q0.d_2.Z(canvasState, dotColor, radius, offset, null, 120);
        }
    }

    /**
     * Each string in rows is one row of cells and each character is one cell; characters missing
     * from pixelColor are left blank. Example: glyphSize 4 with zero offsets puts the third
     * character of the second row at (8, 4).
     */
    public final void drawGlyphRows(List rows, double offsetX, double offsetY, double glyphSize, Map pixelColor) {
        X3.j_2.f("rows", rows);
        Iterator it = rows.iterator();
        int row = 0;
        int column = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextRow = row + 1;
            if (row < 0) {
                Z3.a_2.d0();
                throw null;
            }
            String str = (String) next;
            for (int index = 0; index < str.length(); index++) {
                char charAt = str.charAt(index);
                int nextColumn = column + 1;
                // The char is boxed to Character for the lookup, so the map's keys must be
                // Character.
                O0.v_2 color = (O0.v_2) pixelColor.get(charAt);
                if (color != null) {
                    // Cells are 0.05 units wider and taller than the grid step, so neighbours
                    // overlap slightly instead of meeting edge to edge.
                    fillRect((column * glyphSize) + offsetX, (row * glyphSize) + offsetY, glyphSize + 0.05d, glyphSize + 0.05d, color.a);
                }
                column = nextColumn;
            }
            column = 0;
            row = nextRow;
        }
    }

    /**
     * Draws with a brush of two colour stops placed at the scaled centre and radius: the colour at
     * alpha, and the same colour fully transparent. Nothing is drawn for a non-positive radius or
     * for alpha at most 0.001.
     */
    public final void drawLine(double centerX, double centerY, double radius, double alpha, long color) {
        if (radius <= 0.0d || alpha <= 0.001d) {
            return;
        }
        long offset = toOffset(centerX, centerY);
        float scaledRadius = (float) (radius * this.scale);
        O0.v_2[] colors = new O0.v_2[2];
        colors[0] = new O0.v_2(BrandIcon.withAlpha(color, alpha));
        long transparent = BrandIcon.withAlpha(color, 0.0d);
        colors[1] = new O0.v_2(transparent);
        O0.K_2 brush = A.c_2.p(Z3.a_2.E(colors), offset, scaledRadius);
        Q0.d_2 drawScope = canvasState;
        Q0.d_2.p(drawScope, brush, scaledRadius, offset);
    }

    public static void drawPath(PathDrawer pathDrawer, O0.j_2 path, long color, double width) {
        // Only the stroke width is scaled here, so the path's points must already be in pixels, as
        // buildPath produces them.
        Q0.g_2 stroke = new Q0.g_2((float) (width * pathDrawer.scale), 0.0f, 1, 1, null, 18);
        Q0.d_2.v(pathDrawer.canvasState, path, color, 0.0f, stroke, 52);
    }

    public final void drawRect(double offsetX, double offsetY, double width, double height, long fill) {
        long offset = toOffset(offsetX, offsetY);
        double scale = this.scale;
        long size = Y0.c_2.f((float) (width * scale), (float) (scale * height));
        Q0.d_2.r0(canvasState, fill, offset, size, null, 120);
    }

    /**
     * Lays the text out at the scaled font size, scales it by textScale about the point and draws
     * it centred there. Returns early when alpha or textScale is at most 0.001.
     */
    public final void drawText(String str, double x, double y, double fontSize, long color, double textScale, double alpha) {
        X3.j_2.f("str", str);
        if (alpha <= 0.001d) {
            return;
        }
        if (textScale <= 0.001d) {
            return;
        }
        u1.r_2 family = FontLoader.fallbackFonts;
        u1.z_2 weight = u1.z_2.G;
        u1.o_2 font = FontLoader.getTypefaceForWeight(weight);
        float size = I4.d_2.s((float) (this.scale * fontSize), 1.0f);
        Q0.d_2 drawScope = this.canvasState;
        long fontSizeUnit = drawScope.t0(size);
        long letterSpacing = z.c_2.B(0);
        p1.H_2 style = new p1.H_2(0L, fontSizeUnit, weight, font, letterSpacing, 0, 0L, null, null, 16777049);
        p1.D_2 layout = p1.F_2.a(this.typeface, str, style, 996);
        long offset = toOffset(x, y);
        A2.h1_2 drawContext = drawScope.I();
        long previousSize = drawContext.B();
        drawContext.s().p();
        // The A.n_2.w call with previousSize runs both after a throw, before the rethrow, and
        // after success. It pairs with the p() call made just before the try.
        try {
            float factor = (float) textScale;
            ((A.l_2) drawContext.n).O(factor, factor, offset);
            // Center the measured text on the offset.
            float left = N0.c_2.e(offset) - (((int) (layout.c >> 32)) / 2.0f);
            // layout.c packs the horizontal extent in its high 32 bits and the vertical one in its
            // low 32 bits. Example: a 40 by 12 layout at (100, 50) starts at (80, 44).
            long topLeft = D.j_2.e(left, N0.c_2.f(offset) - (((int) (layout.c & 4294967295L)) / 2.0f));
            h4.b_2.g(drawScope, layout, color, topLeft, (float) I4.d_2.w(alpha, 0.0d, 1.0d));
        } catch (Throwable th) {
            A.n_2.w(drawContext, previousSize);
            throw th;
        }
        A.n_2.w(drawContext, previousSize);
    }

    /**
     * Every position goes through here, with both values multiplied by scale; at scale 2 the point
     * (3, 4) becomes (6, 8).
     */
    public final long toOffset(double d, double d2) {
        float scale = this.scale;
        return D.j_2.e((float) (d * scale), (float) (d2 * scale));
    }

    /**
     * Alpha at most 0.001 skips block entirely, and alpha at least 0.999 runs it with no extra
     * canvas work. Between those, block runs between canvas.f, given bounds from the origin to
     * drawScope.g() and a paint with that alpha, and canvas.m.
     */
    public final void withAlpha(double alpha, W3.a_2 block) {
        if (alpha <= 0.001d) {
            return;
        }
        if (alpha >= 0.999d) {
            block.a();
            return;
        }
        Q0.d_2 drawScope = this.canvasState;
        O0.s_2 canvas = drawScope.I().s();
        N0.d_2 bounds = I4.d_2.e(0L, drawScope.g());
        O0.h_2 paint = O0.q_2.h();
        paint.z((float) alpha);
        canvas.f(bounds, paint);
        block.a();
        canvas.m();
    }

    public static void drawTextDefault(PathDrawer pathDrawer, String str, double x, double y, double fontSize, long color, double textScale, int defaults) {
        // Bit 32 of defaults replaces textScale with 1.0, and alpha is always 1.0.
        pathDrawer.drawText(str, x, y, fontSize, color, (defaults & 32) != 0 ? 1.0d : textScale, 1.0d);
    }

    public final void fillRect(double offsetX, double offsetY, double width, double height, long color) {
        long offset = toOffset(offsetX, offsetY);
        double scale = this.scale;
        long size = Y0.c_2.f((float) (width * scale), (float) (scale * height));
        Q0.d_2.r(canvasState, color, offset, size, 0.0f, null, 120);
    }

    /**
     * points holds flat x, y pairs in units. After scaling, the first pair goes to path.f and each
     * later pair to path.e. Example: {0, 0, 10, 0} at scale 2 gives path.f(0, 0) and then
     * path.e(20, 0).
     */
    public static O0.j_2 buildPath(PathDrawer pathDrawer, double[] points) {
        O0.j_2 path = O0.q_2.i();
        int index = 0;
        int last = a.a_2.D(0, points.length - 1, 2);
        if (last >= 0) {
            while (true) {
                long offset = pathDrawer.toOffset(points[index], points[index + 1]);
                float pointX = N0.c_2.e(offset);
                float pointY = N0.c_2.f(offset);
                if (index == 0) {
                    path.f(pointX, pointY);
                } else {
                    path.e(pointX, pointY);
                }
                if (index == last) {
                    break;
                }
                index += 2;
            }
        }
        return path;
    }

    // UW: BrandIcon and BlockAnimation fill ovals in icon units, like fillRect.
    /** Fills the oval in the box at (offsetX, offsetY) of width by height icon units. */
    public final void fillOval(double offsetX, double offsetY, double width, double height, long color) {
        long offset = toOffset(offsetX, offsetY);
        double scale = this.scale;
        float left = N0.c_2.e(offset);
        float top = N0.c_2.f(offset);
        O0.j_2 oval = O0.q_2.i();
        oval.addOval(new androidx.compose.ui.geometry.Rect(left, top, left + (float) (width * scale), top + (float) (height * scale)),
                androidx.compose.ui.graphics.Path.Direction.CounterClockwise);
        Q0.d_2.v(canvasState, oval, color, 0.0f, null, 60);
    }
}
