/*
 * Renders a family of small animated icon motifs onto a canvas through a PathDrawer, each taking a
 * phase t (drawNightSky also takes a second phase u) and placing shapes on a 0..100 icon grid that
 * PathDrawer maps to canvas pixels through toOffset and scale. A BrandIcon copies its colors from
 * the palette once, adds two fixed colors, and builds the pixel-art rows and star positions in the
 * constructor; the draw methods only read these fields. Static helpers build closed paths, blend
 * and clamp colors, and map grid points to pixels. The coin, wand figure and rocket motifs take
 * the draw context's save count, transform into local coordinates, draw, then restore that count
 * in a finally block so later drawing is unaffected. isSha switches the mark shape, the rune
 * glyphs and the bolt outline between two variants.
 */
package com.dalvitor.pyblock.ui.blake;

import app.media2.MeshMessageHeader;
import checks.NullChecks;
import collections.IterableUtils;
import collections.MapUtils;
import colorspaces.ColorSpaceSet;
import corners.CornerRadii;
import app.norravio.KeyStore2;
import drawing.CanvasDrawing;
import drawing.FillStyle;
import drawing.StrokeStyle;
import drawutil.ColorConvert;
import drawutil.HashMix;
import drawutil.TransformState;
import geometry.PointOps;
import geometry.SizeUtil;
import app.graphics.ColorAlpha;
import graphics.GradientBrush;
import app.graphics.PathBuilder;
import graphics.PathOps;
import app.graphics.Paths;
import lists.CommonUtils;
import app.util.AppUtils;
import tuples.ReactionEntry;
import tuples.ValuePair;
import units.SizePacking;
import util.RangeUtils;
import util.RoundRects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Animated brand icon drawings. Each draw method renders one motif at animation phase {@code t}
 * on a 0..100 icon grid.
 */
public final class BrandIcon {
    /**
     * True only when the brand passed in is MeshMessageHeader.SHA. It selects the alternate mark
     * in runeRingPath, a rounded square instead of rune strokes in drawRuneRow, and a different
     * bolt outline in drawCup.
     */
    public final boolean isSha;
    /**
     * Colors are stored as packed RGB longs. withAlpha forces bits 24–31 to 0xFF before applying
     * its own alpha, so whatever those bits hold is ignored wherever a color goes through
     * withAlpha.
     */
    public final long primaryColor;
    public final long secondaryColor;
    public final long accentColor;
    public final long glowColor;
    public final long shadowColor;
    public final long borderColor;
    public final long trimColor;
    public final long fillColor;
    public final long backColor;
    public final long lightColor;
    public final long edgeColor;
    public final long tertiaryColor;
    public final long highlightColor;
    public final long amberColor;
    public final long darkColor;
    /**
     * Ten rows of nine characters, drawn by drawGlyphRows in drawRuneText with '#', 'R' and 'P'
     * mapped to colors. '.' has no entry in that color map.
     */
    public final List shipRows;
    /**
     * Five rows of seven characters for the invader, with 'P' and 'Y' colored. drawRuneText swaps
     * rows 0 and 4 on alternate quarter-steps of t to animate it.
     */
    public final List markRows;
    /**
     * Ten (x, y) star positions on the icon grid. drawNightSky uses each star's list index as a
     * twinkle phase offset, so reordering the list changes which stars brighten together.
     */
    public final List starPoints;

    public BrandIcon(MeshMessageHeader brand, ChildSerializerFactory palette) {
        super();
        // Only brand is null-checked. palette is read field by field right away, and every value
        // copied here stays fixed for the life of the instance.
        NullChecks.checkNotNullParameter("brand", brand);
        this.isSha = brand == MeshMessageHeader.SHA;
        this.primaryColor = palette.primaryColor;
        this.secondaryColor = palette.secondaryColor;
        this.tertiaryColor = palette.tertiaryColor;
        this.highlightColor = palette.highlightColor;
        // These two colors are set here instead of coming from the palette, so they look the same
        // whatever palette is passed in.
        this.amberColor = 16747069L;
        this.darkColor = 3524576L;
        this.accentColor = palette.accentColor;
        this.glowColor = palette.glowColor;
        this.shadowColor = palette.shadowColor;
        this.borderColor = palette.borderColor;
        this.trimColor = palette.trimColor;
        this.fillColor = palette.fillColor;
        this.backColor = palette.backColor;
        this.lightColor = palette.lightColor;
        this.edgeColor = palette.edgeColor;
        // Every ship row must be nine characters wide, because drawRuneText centers the ship by
        // subtracting half of 9 × 3.4 = 30.6 from its x.
        this.shipRows = CommonUtils.listOf(new String[]{"....#....", "....#....", "...#R#...", "...###...",
                ".#.###.#.", "P#.#R#.#P", "P#######P", "###.#.###", "##..#..##", "#.......#"});
        // Every mark row must be seven characters wide, because drawRuneText centers the invader
        // by subtracting 7 × 3.0 / 2 = 10.5 from its x.
        this.markRows = CommonUtils.listOf(new String[]{"P.....P", ".P.Y.P.", "..YYY..", ".PYYYP.", "P.Y.Y.P"});
        ValuePair[] points = new ValuePair[10];
        points[0] = new ValuePair(10.0, 12.0);
        points[1] = new ValuePair(30.0, 8.0);
        points[2] = new ValuePair(52.0, 18.0);
        points[3] = new ValuePair(8.0, 44.0);
        points[4] = new ValuePair(40.0, 34.0);
        points[5] = new ValuePair(90.0, 50.0);
        points[6] = new ValuePair(22.0, 66.0);
        points[7] = new ValuePair(86.0, 78.0);
        points[8] = new ValuePair(60.0, 60.0);
        points[9] = new ValuePair(94.0, 8.0);
        this.starPoints = CommonUtils.listOf(points);
    }

    /** Packs (x·scale, y·scale − scale). */
    public static final long scaledShiftedPoint(float scale, float x, float y) {
        // Scales both coordinates and then moves the point up by one scale unit. For example,
        // scale 2 with (3, 4) packs (6, 6).
        return AppUtils.packFloatPair(x * scale, y * scale - scale);
    }

    /** Closed polygon through the given offsets. */
    public static final PathBuilder polygonPath(List points) {
        // Needs at least one element, since get(0) on an empty list throws. Every element must be
        // a PointOps: the first starts the path and the rest become straight segments.
        PathBuilder path = Paths.newPath();
        path.moveTo(PointOps.x(((PointOps) points.get(0)).packedValue),
                PointOps.y(((PointOps) points.get(0)).packedValue));
        Iterator iterator = IterableUtils.drop(1, points).iterator();
        while (iterator.hasNext()) {
            long point = ((PointOps) iterator.next()).packedValue;
            path.lineTo(PointOps.x(point), PointOps.y(point));
        }
        // close() adds the edge from the last point back to the first, so the caller never repeats
        // the start point.
        path.close();
        return path;
    }

    public static long withAlpha(long color, double alpha) {
        // Alpha is clamped before use, so withAlpha(c, 1.4) comes out fully opaque and a negative
        // alpha comes out fully transparent. Callers depend on this when they pass values such as
        // 1 − burst or a glint that can go out of range.
        return ColorAlpha.withAlpha(Paths.colorOf(color | 0xFF000000L),
                (float) RangeUtils.coerceIn(alpha, 0.0, 1.0));
    }

    public static double clamp01(double x) {
        // Shared by the timeline ramps. For example, clamp01((u − 0.86) / 0.12) holds at 0 until u
        // = 0.86 and reaches 1 at u = 0.98.
        return RangeUtils.coerceIn(x, 0.0, 1.0);
    }

    // ── Draw helpers (canvas pixels) ───────────────────────────────────────────

    /** Tongue shape with its base on y=86 spanning [cx−w/2, cx+w/2] and its tip at (cx+pinchX, 86−h). */
    public static final void drawDrop(PathDrawer d, double cx, double w, double h, double pinchX, long color) {
        // Builds a closed tongue from three quadratic segments: left base up to the tip, tip down
        // to the right base, then back under the baseline. Example: cx = 36, w = 22, h = 34 gives
        // a base from 25 to 47 and a tip at y = 52.
        double x0 = cx - w / 2;
        double x1 = cx + w / 2;
        double top = 86 - h;
        long pStart = d.toOffset(x0, 86.0);
        PathBuilder body = Paths.newPath();
        body.moveTo(PointOps.x(pStart), PointOps.y(pStart));
        // The side control points sit 0.6·w out from the center and 0.55·h up. With w = 22 and h =
        // 34, the left control is at (22.8, 67.3), which bulges the sides wider than the base.
        double f = 0.6 * w;
        double f2 = 55.0 / 100.0 * h;
        long pCp1 = d.toOffset(cx - f, 86 - f2);
        long pEnd = d.toOffset(cx + pinchX, top);
        float cpX1 = PointOps.x(pCp1);
        float cpY1 = PointOps.y(pCp1);
        float endX1 = PointOps.x(pEnd);
        float endY1 = PointOps.y(pEnd);
        // The quadratic segments go straight to the underlying android Path. The moveTo above must
        // run first so that the first quadTo starts at the left base.
        android.graphics.Path abp = body.nativePath;
        abp.quadTo(cpX1, cpY1, endX1, endY1);
        long pCp2 = d.toOffset(cx + f, 86 - f2);
        long pEnd2 = d.toOffset(x1, 86.0);
        float cpX2 = PointOps.x(pCp2);
        float cpY2 = PointOps.y(pCp2);
        float endX2 = PointOps.x(pEnd2);
        float endY2 = PointOps.y(pEnd2);
        abp.quadTo(cpX2, cpY2, endX2, endY2);
        // The closing control point sits 0.35·w below the baseline (86 + 7.7 = 93.7 for w = 22),
        // which rounds the bottom of the tongue instead of leaving a flat edge.
        double f3 = 35.0 / 100.0 * w;
        long pCp3 = d.toOffset(cx, 86 + f3);
        float cpX3 = PointOps.x(pCp3);
        float cpY3 = PointOps.y(pCp3);
        float endX3 = PointOps.x(pStart);
        float endY3 = PointOps.y(pStart);
        abp.quadTo(cpX3, cpY3, endX3, endY3);
        // Drawn with no stroke style, using the same call shape as the other filled paths in this
        // class.
        CanvasDrawing.drawPath(d.canvasState, body, color, 0.0f, null, 60);
    }

    /** Linear blend of two packed RGB colors; the fraction is clamped to [0,1] and the result is opaque. */
    public static long blendColor(BrandIcon icon, long from, long to, double fraction) {
        // getClass() dereferences icon, so a null icon throws here. The instance itself is not
        // used otherwise.
        icon.getClass();
        // Each channel is interpolated separately by lerpChannel. For example, blending 0x000000
        // to 0xFFFFFF at 0.5 gives 127.5 / 255 = 0.5 in every channel. Because of the clamp, a
        // fraction above 1 yields exactly `to`.
        double t = RangeUtils.coerceIn(fraction, 0.0, 1.0);
        float r = lerpChannel(from, to, t, 16);
        float g = lerpChannel(from, to, t, 8);
        float b = lerpChannel(from, to, t, 0);
        // Alpha is always 1 here, because the coerceIn is applied to the constant 1.0.
        return Paths.colorFromComponents(r, g, b,
                (float) RangeUtils.coerceIn(1.0, 0.0, 1.0), ColorSpaceSet.SRGB);
    }

    public static final float lerpChannel(long from, long to, double t, int shift) {
        // Shifts of 16, 8 and 0 select the red, green and blue bytes.
        double f = (from >> shift) & 0xFF;
        double diff = ((to >> shift) & 0xFF) - f;
        // Returns the channel in the 0..1 range. Example: from 0x10, to 0x30, t = 0.5 gives (16 +
        // 32·0.5) / 255 = 32 / 255.
        return (float) ((f + diff * t) / 255.0);
    }

    // ── Geometry helpers ───────────────────────────────────────────────────────

    /** Point on the straight line from (18,96) to (64,34) at u ∈ [0,1], in the 0..100 icon space. */
    public static final ValuePair curvePoint(double u) {
        // u = 0 gives (18, 96), u = 0.5 gives (41, 65) and u = 1 gives (64, 34). Inputs are not
        // clamped, so callers keep u inside 0..1. drawNightSky skips trail dots whose u would be 0
        // or less.
        double x = 46 * u + 18;
        double y = -62 * u + 96;
        return new ValuePair(x, y);
    }

    public static final long scaledPoint(float pathScale, double x, double y) {
        // Same as gridPoint, but the scale comes first and the coordinates are doubles. Unlike
        // scaledShiftedPoint, there is no vertical shift.
        return AppUtils.packFloatPair((float) (pathScale * x), (float) (pathScale * y));
    }

    public static final PathBuilder triangularPath(long a, long b, long c) {
        // Three points give one closed triangle. drawNightSky builds its flames, fins and nose
        // cone from these.
        PathBuilder path = Paths.newPath();
        path.moveTo(PointOps.x(a), PointOps.y(a));
        path.lineTo(PointOps.x(b), PointOps.y(b));
        path.lineTo(PointOps.x(c), PointOps.y(c));
        path.close();
        return path;
    }

    /** Figure with two swinging rods and glowing tips, drawn on a 24-unit grid; nothing when figure is null. */
    public static void drawWandFigure(PathDrawer d, double t, RobotSpec figure) {
        // A null figure draws nothing, and no transform is touched in that case.
        if (figure == null) {
            return;
        }
        // One full cycle of t is one turn. The body bobs ±3 grid units and tilts with the same
        // sine, with bob negated, so it rises while tilting the positive way.
        double angle = 6.283185307179586 * t;
        double bob = Math.sin(angle) * -3;
        double tilt = Math.sin(angle) * 3;
        float scale = d.scale;
        // The figure spans 70 grid units. The first translate moves to grid (50, 52 + bob), and
        // the later translate by −size/2 puts the figure's center there.
        float size = 70.0F * scale;
        Q0.d_2 canvas = d.canvasState;
        KeyStore2 ai = TransformState.blockOf(canvas.getDrawContext());
        // The save count is read before any transform change, so the restore in finally returns
        // the context to this depth even if drawing throws.
        long saveCount = ai.saveCount();
        ai.getTransform().reset();
        try {
            TransformState transform = (TransformState) ai.transformState;
            transform.translate(50.0F * scale, (float) ((52 + bob) * scale));
            transform.rotate(0L, (float) tilt);
            float half = -size / 2;
            transform.translate(half, half);
            // The figure is laid out on a 24-cell grid, so gridPoint(unit, 24, 24) is the figure's
            // far corner.
            float unit = size / 24.0F;
            float[] hues = RobotSpec.HUES;
            // hue and accent index into RobotSpec.HUES, so an index outside that array throws.
            float bodyHue = hues[figure.hue];
            float accentHue = hues[figure.accent];
            long rodColor = hslColor(bodyHue, 0.48F, 0.86F);
            long rodShadow = hslColor(bodyHue, 0.6F, 0.26F);
            long tipColor = hslColor(accentHue, 0.65F, 1.0F);
            // The rod angle swings between 12° and 68° (40 ± 28) twice per cycle of t. At 40°, the
            // tip lands at (18.8 + 7·sin40°, 19.2 − 7·cos40°) ≈ (23.3, 13.8), on a 7-cell arm
            // pivoting at (18.8, 19.2).
            double swing = (28 * Math.sin(12.566370614359172 * t) + 40) * 3.141592653589793 / 180;
            double tipX = Math.sin(swing) * 7.0 + 18.8;
            double tipY = 19.2 - Math.cos(swing) * 7.0;
            ValuePair upperRod = new ValuePair(new PointOps(gridPoint(unit, 18.8, 19.2)),
                    new PointOps(gridPoint(unit, tipX, tipY)));
            // The second rod is fixed. Only the first rod's tip moves with the swing.
            ValuePair lowerRod = new ValuePair(new PointOps(gridPoint(unit, 5.2, 19.2)),
                    new PointOps(gridPoint(unit, 3.4, 23.0)));
            Iterator iterator = CommonUtils.listOf(new ValuePair[]{upperRod, lowerRod}).iterator();
            while (iterator.hasNext()) {
                ValuePair rod = (ValuePair) iterator.next();
                long start = ((PointOps) rod.first).packedValue;
                long end = ((PointOps) rod.second).packedValue;
                // Each rod is drawn twice, a 2.3-unit shadow line and then a 1.7-unit colored line
                // over it, which leaves a dark rim on both sides. Swapping the two calls would
                // hide the color.
                CanvasDrawing.drawLine(canvas, rodShadow, start, end, unit * 2.3F, 1, 480);
                CanvasDrawing.drawLine(canvas, rodColor, start, end, unit * 1.7F, 1, 480);
            }
            // The glowing tips are drawn after the rods so they cover the rod ends.
            CanvasDrawing.drawCircle(canvas, tipColor, unit * 1.3F, gridPoint(unit, tipX, tipY), null, 120);
            CanvasDrawing.drawCircle(canvas, ColorAlpha.withAlpha(tipColor, 0.8F), unit * 1.1F,
                    gridPoint(unit, 3.4, 23.0), null, 120);
            // The figure is drawn last, so it overlaps the rods and tips.
            RobotsKt.drawRobot(canvas, figure, 0L, size);
        } finally {
            HashMix.restore(ai, saveCount);
        }
    }

    public static final long gridPoint(float unit, double x, double y) {
        // Grid coordinates are multiplied by the per-cell unit and packed into one long.
        double u = unit;
        return AppUtils.packFloatPair((float) (x * u), (float) (y * u));
    }

    /** Color from hue fraction (0..1 turns), saturation and lightness. */
    public static final long hslColor(float hue, float saturation, float lightness) {
        int colorTag = ColorAlpha.typeTag;
        // Hue is given in turns: hue × 360 is wrapped with %, so 1.25 turns becomes 90 degrees.
        return ColorConvert.hsl(hue * 360.0F % 360.0F, saturation, lightness, 0.0F, 24);
    }

    public static final void drawOutline(PathDrawer d, PathBuilder path, double pathScale, long color, double width) {
        // Stroke width is given in icon units and multiplied by pathScale, so the stroke grows and
        // shrinks with the shape it outlines.
        StrokeStyle stroke = new StrokeStyle((float) (width * pathScale), 0.0F, 1, 1, null, 18);
        CanvasDrawing.drawPath(d.canvasState, path, color, 0.0F, stroke, 52);
    }

    // ── Spinning coin with the brand mark ──────────────────────────────────────

    public final void drawFrame(PathDrawer d, double t) {
        // Draws a coin spinning about its vertical axis. The face is squashed horizontally by
        // |cos| of the angle, and a rim of width |sin| × 6 appears while the face is turned.
        long line = this.secondaryColor;
        double angle = t * 6.283185307179586;
        // The face is squashed by |cos|, with a floor of 0.03 so the face never scales to zero
        // width at the quarter turns.
        double squash = Math.max(Math.abs(Math.cos(angle)), 0.03);
        double edgeWidth = Math.abs(Math.sin(angle)) * 6;
        // The shadow stays centered on x = 50, and its width is at least 0.3 × 64. At t = 0 it is
        // 64 wide starting at 18; at t = 0.25 it is 19.2 wide starting at 40.4.
        double shadowX = 50.0 - Math.max(squash, 0.3) * 32.0;
        double two = 2;
        double diameter = two * 32.0;
        double shadowWidth = Math.max(squash, 0.3) * diameter;
        long primary = this.primaryColor;
        d.fillOval(shadowX, 86.0, shadowWidth, 4.0, withAlpha(primary, 0.18));
        double sin = Math.sin(angle);
        // The sign of cos·sin picks which way the face shifts off center, so the rim shows on the
        // side the coin is turning away from.
        double side = Math.cos(angle) * sin >= 0.0 ? 1.0 : -1.0;
        long rimColor = withAlpha(this.fillColor, 1.0);
        double radiusX = squash * 32.0;
        // The rim is skipped near t = 0 and 0.5, where the edge is almost invisible. It is two
        // squashed ovals, 6 units apart at most, joined by a rectangle into one thick band.
        if (edgeWidth > 0.05) {
            // coin edge seen while the face is turned
            double halfEdge = edgeWidth / two;
            double left = 50.0 - halfEdge;
            double right = halfEdge + 50.0;
            double ovalWidth = two * radiusX;
            d.fillOval(left - radiusX, 16.0, ovalWidth, diameter, rimColor);
            d.fillOval(right - radiusX, 16.0, ovalWidth, diameter, rimColor);
            d.fillRect(left, 16.0, right - left, diameter, rimColor);
        }
        float scale = d.scale;
        double unit = scale;
        float radius = (float) (32.0 * unit);
        Q0.d_2 canvas = d.canvasState;
        KeyStore2 ai = TransformState.blockOf(canvas.getDrawContext());
        long saveCount = ai.saveCount();
        ai.getTransform().reset();
        try {
            TransformState transform = (TransformState) ai.transformState;
            // The face center sits at y = 48, which is 16 + 32, so the face lines up with the rim
            // ovals spanning 16 to 80.
            transform.translate((float) ((side * edgeWidth / two + 50.0) * unit), (float) (unit * 48.0));
            // Scaling only x, about the face center, makes the circle look like it is turning
            // edge-on. Everything drawn after this uses the squash.
            transform.scale((float) squash, 1.0F, 0L);
            ColorAlpha[] stops = new ColorAlpha[2];
            stops[0] = new ColorAlpha(withAlpha(primary, 1.0));
            stops[1] = new ColorAlpha(withAlpha(this.backColor, 1.0));
            List colors = CommonUtils.listOf(stops);
            float negRadius = -radius;
            // The gradient runs from −radius to +radius in the face's local coordinates, from the
            // primary color to the back color.
            GradientBrush brush = ColorConvert.linearBrush(colors, negRadius, radius);
            long faceTopLeft = AppUtils.packFloatPair(negRadius, negRadius);
            float twoF = 2;
            float faceSize = twoF * radius;
            canvas.drawBrushOval(brush, faceTopLeft, SizePacking.packFloats(faceSize, faceSize), 1.0F,
                    FillStyle.FILL, null, 3);
            // The ring sits 22% of the radius inside the face edge, with a 1.5-pixel stroke.
            float inset = 0.22F * radius;
            long ringColor = withAlpha(line, 0.5);
            float ringStart = negRadius + inset;
            long ringTopLeft = AppUtils.packFloatPair(ringStart, ringStart);
            float ringSize = (radius - inset) * twoF;
            CanvasDrawing.drawOval(canvas, ringColor, ringTopLeft, SizePacking.packFloats(ringSize, ringSize),
                    new StrokeStyle(scale * 1.5F, 0.0F, 0, 0, null, 30), 104);
            float markHeight = radius * 0.9F;
            float markRadius = 0.15F * markHeight;
            // The mark is 0.9 of the radius tall, with a stroke 0.15 of its height. Its width is
            // fitted from those values before the path is built around the origin.
            float markWidth = HashMix.fitWidth(markHeight, markRadius, 0.5F, markRadius);
            PathBuilder mark = BrandPaths.runeRingPath(-markWidth / twoF, -markHeight / twoF, markWidth,
                    markHeight, markRadius, this.isSha);
            long markColor = withAlpha(this.lightColor, 1.0);
            StrokeStyle markStroke = new StrokeStyle(markRadius, 0.0F, 1, 1, null, 18);
            CanvasDrawing.drawPath(canvas, mark, markColor, 0.0F, markStroke, 52);
            // The glint is positive only when |cos| exceeds 0.6, which is near flat-on. It peaks
            // at (1 − 0.6) × 1.2 = 0.48 alpha at t = 0 and t = 0.5.
            double glint = (Math.abs(Math.cos(angle)) - 0.6) * 1.2;
            if (glint > 0.0) {
                CanvasDrawing.drawLine(canvas, withAlpha(line, glint),
                        AppUtils.packFloatPair(0.55F * negRadius, 0.35F * negRadius),
                        AppUtils.packFloatPair(0.1F * negRadius, negRadius * 0.78F), scale * 2.2F, 1, 480);
            }
        } finally {
            HashMix.restore(ai, saveCount);
        }
    }

    // ── Flame: flickering tongues with rising sparks ───────────────────────────

    public final void drawBackground(PathDrawer d, double t) {
        // Flame built from tongues layered widest first, so each narrower, lighter tongue paints
        // over the one before it, with square sparks rising above.
        d.drawLine(50.0, 62.0, 46.0, 0.25, this.amberColor);
        int index = 0;
        for (Object item : CommonUtils.listOf(new Double[]{36.0, 64.0})) {
            int i = index + 1;
            if (index >= 0) {
                double num = t;
                // The two side tongues sit at x = 36 and 64. Their height swings 34 ± 5 and their
                // tip shifts ±3, with the list index as a phase offset so they do not move in
                // step.
                drawDrop(d, ((Number) item).doubleValue(), 22.0,
                        34 + 5 * Math.sin(10.0 * num + index),
                        3 * Math.sin(7.0 * num + 2 * index), withAlpha(this.amberColor, 0.85));
                index = i;
            } else {
                CommonUtils.throwIndexOverflow();
                throw null;
            }
        }
        double num2 = t;
        // The middle tongue's height combines two sines, giving a range from 53 to 71.
        double midSag = 62 + 6 * Math.sin(9.0 * num2) + 3 * Math.sin(17.0 * num2);
        drawDrop(d, 50.0, 46.0, midSag,
                5 * Math.sin(6.0 * num2), withAlpha(this.amberColor, 0.95));
        double topSag = 46 + 5 * Math.sin(11.0 * t + 1);
        drawDrop(d, 50.0, 32.0, topSag,
                4 * Math.sin(7.0 * t + 1), withAlpha(this.highlightColor, 1.0));
        drawDrop(d, 50.0, 16.0, 26 + 4 * Math.sin(13.0 * t + 2),
                3 * Math.sin(8.0 * t + 2), withAlpha(16774102L, 1.0));
        // Six sparks each follow their own phase, offset by 0.17·i, and rise from y = 80 to 10 as
        // fallT goes from 0 to 1 while fading out. Example: i = 0, t = 0.5 gives fallT = 0.45 and
        // a top at 80 − 31.5 − 0.8 = 47.7.
        for (int index2 = 0; index2 < 6; index2++) {
            double fallT = (0.9 * t + 0.17 * index2) % 1.0;
            // (index2 − 2.5)·7 spreads the sparks from −17.5 to +17.5 around x = 50. The −0.8
            // terms center each 1.6-unit square on its point.
            d.fillRect(50 + (index2 - 2.5) * 7 + 4 * Math.sin(3.0 * t + index2) - 0.8,
                    80 - 70 * fallT - 0.8, 1.6, 1.6, withAlpha(this.highlightColor, 1 - fallT));
        }
    }

    // ── Invader, ship and shots ────────────────────────────────────────────────

    public final void drawRuneText(PathDrawer d, double t) {
        // Fourteen background pixels are spread across x by (i·53) % 97 and scroll down 25 units
        // per unit of t, wrapping at 100. Example: i = 3 sits at x = 63.5, y = 87 when t = 0.
        for (int index = 0; index < 14; index++) {
            d.fillRect((index * 53) % 97 + 1.5, (25 * t + ((index * 29) % 100)) % 100, 0.9, 0.9,
                    withAlpha(this.secondaryColor, 0.35));
        }
        double windAngle = (Math.PI * t) / 1.8;
        double wholeX = 50 + 20 * Math.sin(windAngle);
        // The frame flips every quarter of t. For example, t = 0.3 gives floor(1.2) = 1, which
        // selects the swapped frame.
        long riffleStep = (long) Math.floor(4 * t) % 2;
        List marks = this.markRows;
        // alternate invader frame: first and last rows swapped
        List riffledMarks = riffleStep != 0L
                ? CommonUtils.listOf(new String[]{(String) marks.get(4), (String) marks.get(1),
                (String) marks.get(2), (String) marks.get(3), (String) marks.get(0)}) : marks;
        // The invader's x sways ±20 around 50. Its left edge sits 10.5 units left of center, which
        // is half of its 21-unit width.
        d.drawGlyphRows(riffledMarks, wholeX - 10.5, 8.5, 3.0,
                MapUtils.mapOf(new ValuePair[]{new ValuePair('P', new ColorAlpha(withAlpha(this.primaryColor, 1.0))),
                        new ValuePair('Y', new ColorAlpha(withAlpha(this.highlightColor, 1.0)))}));
        // Shots are fired at multiples of 0.3 in t. The loop replays the six most recent firings
        // and moves each one up 150 units per unit of t, starting at y = 63, the top of the ship.
        double floor = Math.floor(t / 0.3) * 0.3;
        double timeStep = 0.3;
        for (int index2 = 0; index2 < 6; index2++) {
            // Example: at t = 0.65, shot 0 has age 0.05 and its top is at 55.5. Shot 1 has age
            // 0.35 and its top is at 10.5. Shot 2's top is at −34.5, which is at or above −8, so
            // it is skipped.
            double lifeStart = floor - index2 * timeStep;
            double lifeAge = t - lifeStart;
            double tipY = 63 - 150 * lifeAge;
            if (!(tipY <= -8.0)) {
                // Each shot takes the ship's x at its firing time, using the same sway formula as
                // wordX below, so shots leave from where the ship was and then stay in that
                // column.
                double cx = 50 + 16 * Math.sin(lifeStart * 6.283185307179586 / 1.8);
                // A 6-unit tertiary bar, then a 1.6-unit secondary cap drawn over its top.
                d.fillRect(cx - 0.9, tipY, 1.8, 6.0, withAlpha(this.tertiaryColor, 1.0));
                d.fillRect(cx - 0.9, tipY, 1.8, 1.6, withAlpha(this.secondaryColor, 1.0));
            }
        }
        double wordX = 50 + 16 * Math.sin(t * 6.283185307179586 / 1.8);
        double pixel = 3.4;
        Map shipColors = MapUtils.mapOf(new ValuePair[]{
                new ValuePair('#', new ColorAlpha(withAlpha(this.secondaryColor, 1.0))),
                new ValuePair('R', new ColorAlpha(withAlpha(this.accentColor, 1.0))),
                new ValuePair('P', new ColorAlpha(withAlpha(this.primaryColor, 1.0)))});
        // The ship is 9 × 3.4 = 30.6 wide and is centered by subtracting 15.3. Its top is 80 − 5 ×
        // 3.4 = 63, so its ten rows reach down to y = 97.
        d.drawGlyphRows(shipRows, wordX - 15.299999999999999, 80 - 5 * pixel, pixel, shipColors);
    }

    // ── Pulse: breathing brand mark with twinkling crosses ─────────────────────

    public final void drawPulse(PathDrawer d, double t) {
        double u = (double) t * 2 * 3.141592653589793;
        // beat goes 0 → 1 → 0 over one cycle of t and peaks at t = 0.5.
        double beat = (1 - Math.cos(u)) / 2;
        d.drawLine(50.0, 50.0, 34 + 12 * beat, 0.1 + 0.28 * beat, this.primaryColor);
        float scale = d.scale;
        // The mark grows from 60 to 64 units tall as beat rises.
        float markHeight = (float) ((4 * beat + 60) * scale);
        float markRadius = 0.15F * markHeight;
        float markWidth = HashMix.fitWidth(markHeight, markRadius, 0.5F, markRadius);
        float center = 50 * scale;
        float two = 2;
        PathBuilder ring = BrandPaths.runeRingPath(center - markWidth / two, center - markHeight / two,
                markWidth, markHeight, markRadius, this.isSha);
        // cr is the mark's stroke radius converted back to icon units, because PathDrawer.drawPath
        // multiplies the width by the scale again.
        double cr = markRadius / scale;
        // The same ring is stroked four times, from the widest and faintest to the thinnest and
        // brightest, which makes a glow that strengthens with beat.
        PathDrawer.drawPath(d, ring, withAlpha(this.primaryColor, 0.1 + 0.15 * beat), 2.8 * cr);
        PathDrawer.drawPath(d, ring, withAlpha(this.primaryColor, 0.25 + 0.2 * beat), 1.8 * cr);
        PathDrawer.drawPath(d, ring, blendColor(this, this.primaryColor, this.secondaryColor,
                0.35 * beat), 1.0 * cr);
        PathDrawer.drawPath(d, ring, withAlpha(this.secondaryColor, 0.35 + 0.45 * beat), 0.35 * cr);
        double symbolScale = 3.5;
        int index = 0;
        for (Object item : CommonUtils.listOf(new ValuePair[]{new ValuePair(24.0, 26.0), new ValuePair(78.0, 30.0),
                new ValuePair(72.0, 80.0)})) {
            int i = index + 1;
            if (index >= 0) {
                ValuePair pair = (ValuePair) item;
                double cx = ((Number) pair.first).doubleValue();
                double cy = ((Number) pair.second).doubleValue();
                // Each cross twinkles twice per cycle, with a phase offset of 2.1 per cross.
                double visibility = 0.5 + 0.5 * Math.sin(2 * u + 2.1 * index);
                // Arms run from 3.5 × 0.6 = 2.1 to 3.5 units. The 0.6 floor on thickness is used
                // only at the shortest arms, where 0.28 × 2.1 = 0.588.
                double armLength = symbolScale * (0.6 + 0.4 * visibility);
                long color = withAlpha(this.secondaryColor, visibility);
                double thickness = Math.max(0.6, 0.28 * armLength);
                d.drawArrow(cx, cy - armLength, cx, cy + armLength, color, thickness);
                d.drawArrow(cx - armLength, cy, cx + armLength, cy, color, thickness);
                index = i;
            } else {
                CommonUtils.throwIndexOverflow();
                throw null;
            }
        }
    }

    // ── Hash: waving bar chart with a HASH label ───────────────────────────────

    public final void drawHashRow(PathDrawer d, double t) {
        double u = t;
        // Seven bars share one sine wave, with each bar 0.85 rad behind the previous one, so the
        // crest travels left to right.
        for (int index = 0; index < 7; index++) {
            double heightFraction = 0.5 + 0.5 * Math.sin(u * 6.283185307179586 - 0.85 * index);
            // Bar heights run from 12 to 58 and stand on the baseline at y = 76. Bar left edges
            // run from 11.5 to 80.5.
            double barHeight = 12 + 46 * heightFraction;
            double barX = 11.5 + index * 11.5;
            long pPos = d.toOffset(barX, 76.0 - barHeight);
            double scale = d.scale;
            long sSize = SizePacking.packFloats((float) (8.0 * scale), (float) (barHeight * scale));
            long pA = withAlpha(this.secondaryColor, 0.9);
            long pB = withAlpha(this.tertiaryColor, 1.0);
            // The gradient spans the bar's own top and bottom in canvas pixels, so every bar shows
            // the full color range whatever its height.
            GradientBrush brush = ColorConvert.linearBrush(
                    CommonUtils.listOf(new ColorAlpha[]{new ColorAlpha(pA), new ColorAlpha(pB)}),
                    PointOps.y(pPos), PointOps.y(pPos) + SizeUtil.height(sSize));
            CanvasDrawing.drawBrushedRect(d.canvasState, brush, pPos, sSize, 0.0f, null, 120);
            // The cap is 2 units tall and sits 0.6 units above the bar's top.
            d.fillRect(barX, 76.0 - barHeight - 2.6, 8.0, 2.0, withAlpha(this.primaryColor, 1.0));
        }
        PathDrawer.drawTextDefault(d, "HASH", 50.0, 88.0, 10.0, withAlpha(this.shadowColor, 1.0), 0.0, 96);
    }

    // ── Runes: H O D L lighting up in turn, progress bar below ─────────────────

    public final void drawRuneRow(PathDrawer d, double t) {
        double u = t;
        List letters = CommonUtils.listOf(new String[]{"H", "O", "D", "L"});
        List runes = CommonUtils.listOf(new ReactionIcon[]{ReactionIcon.HAGALAZ, ReactionIcon.OTHALA,
                ReactionIcon.DAGAZ, ReactionIcon.NORRAVIO});
        // After 0.86, done ramps to 1 by 0.98. sealLock = 1 − done then scales every rune's
        // build-in down to 0, so all four go dark together at the end.
        double done = clamp01((u - 0.86) / 0.12);
        double sealLock = 1 - done;
        double doneI = 0.0;
        for (int i = 0; i < 4; i++) {
            // Rune i lights over 0.06 of t, starting at 0.08 + 0.14·i: the first over 0.08–0.14
            // and the last over 0.50–0.56.
            double buildIn = clamp01((u - (0.08 + i * 0.14)) / 0.06) * sealLock;
            // doneI sums the four build-in amounts. The progress bar below fills 15 units per
            // fully lit rune, and all 60 when all four are lit.
            doneI += buildIn;
            // Rune centers fall at 21.5, 40.5, 59.5 and 78.5.
            double cx = 50 + (i - 1.5) * 19;
            PathBuilder path = Paths.newPath();
            if (this.isSha) {
                // This offset is the top-left of a 13 × 13 rounded square spanning 25.5 to 38.5 in
                // y, with corners of radius 2.5 scaled.
                long cornerCenter = d.toOffset(cx - 13.0 / 2, 25.5);
                float radius = 2.5f * d.scale;
                PathOps.addRoundRect(path, RoundRects.roundRectOf(PointOps.x(cornerCenter),
                        PointOps.y(cornerCenter),
                        PointOps.x(cornerCenter) + 13 * d.scale,
                        PointOps.y(cornerCenter) + 13 * d.scale,
                        CornerRadii.of(radius, radius)));
            } else {
                for (float[] p : (ArrayList<float[]>) ((ReactionIcon) runes.get(i)).shapes) {
                    // Each shape entry is one segment in 0..100 rune space, mapped into an 18-unit
                    // box centered on (cx, 32). For example, (0, 0) maps to (cx − 9, 23) and (100,
                    // 100) to (cx + 9, 41).
                    double x0 = (cx - 18.0 / 2) + (p[0] / 100.0) * 18.0;
                    double y0 = (32 - 18.0 / 2) + (p[1] / 100.0) * 18.0;
                    double x1 = (cx - 18.0 / 2) + (p[2] / 100.0) * 18.0;
                    double y1 = (32 - 18.0 / 2) + (p[3] / 100.0) * 18.0;
                    long pA = d.toOffset(x0, y0);
                    long pB = d.toOffset(x1, y1);
                    path.moveTo(PointOps.x(pA), PointOps.y(pA));
                    path.lineTo(PointOps.x(pB), PointOps.y(pB));
                }
            }
            // The wide halo and the glow line are drawn only while the rune is building. The core
            // stroke and the letter always draw, blending from the glow color toward the lit
            // color.
            if (buildIn > 0.0) {
                PathDrawer.drawPath(d, path, withAlpha(this.primaryColor, 0.25 * buildIn), 5.5);
            }
            PathDrawer.drawPath(d, path, blendColor(this, this.glowColor, this.primaryColor, buildIn), 2.2);
            if (buildIn > 0.0) {
                d.drawLine(cx, 60.0, 12.0, 0.25 * buildIn, this.primaryColor);
            }
            PathDrawer.drawTextDefault(d, (String) letters.get(i), cx, 62.0, 26.0,
                    blendColor(this, this.glowColor, this.secondaryColor, buildIn), 0.0, 96);
        }
        d.fillRect(20.0, 79.0, 60.0, 1.5, withAlpha(this.glowColor, 0.6));
        if (doneI > 0.0) {
            d.fillRect(20.0, 79.0, doneI * 60 / 4, 1.5, withAlpha(this.tertiaryColor, 1.0));
        }
    }

    // ── Night sky: stars, moon and a rocket launching along a line ─────────────

    public final void drawNightSky(PathDrawer d, double t, double u) {
        // t drives the rocket timeline: it climbs until 0.72, bursts until 0.86, then fades out by
        // 0.96. u drives the star twinkle and the flame flicker.
        long deep = this.primaryColor;
        int index = 0;
        for (Object k : starPoints) {
            int i = index + 1;
            if (index < 0) {
                CommonUtils.throwIndexOverflow();
                throw null;
            } else {
                ValuePair pair = (ValuePair) k;
                // Star alpha runs from 0.3 to 1.0, with 1.7 rad of phase per list index.
                d.drawDot(((Number) pair.first).doubleValue(), ((Number) pair.second).doubleValue(), 0.8,
                        withAlpha(this.secondaryColor, 0.3 + 0.7 * (0.5 + 0.5 * Math.sin(1.7 * index + 3 * u))));
                index = i;
            }
        }
        double wx = 76.0;
        double wy = 22.0;
        d.drawLine(wx, wy, 22.0, 0.3, this.primaryColor);
        // A 13-unit moon disc at (76, 22), with three crater dots drawn over it.
        d.drawDot(wx, wy, 13.0, withAlpha(this.secondaryColor, 1.0));
        for (ReactionEntry star : (List<ReactionEntry>) CommonUtils.listOf(new ReactionEntry[]{
                new ReactionEntry(72.0, 18.0, 3.0), new ReactionEntry(80.0, 26.0, 2.2),
                new ReactionEntry(79.0, 15.0, 1.4)})) {
            d.drawDot(((Number) star.x).doubleValue(), ((Number) star.y).doubleValue(),
                    ((Number) star.radius).doubleValue(), withAlpha(this.edgeColor, 1.0));
        }
        double flash = clamp01(t / 0.72);
        // Eased in and out over 0 to 0.72, so the rocket starts and stops slowly along curvePoint.
        double moonHeight = (1.0 - Math.cos(3.141592653589793 * flash)) / 2;
        long gold = this.highlightColor;
        // During 0.72 to 0.86, eight rays 45° apart around (66, 32) grow from 4–7 to 14–19 units
        // while fading from opaque to clear.
        if (t >= 0.72 && t < 0.86) {
            double burst = (t - 0.72) / 0.14;
            for (int r = 0; r < 8; r++) {
                double ray = (r * 3.141592653589793) / 4;
                double inner = 10 * burst + 4;
                double outer = 12 * burst + 7;
                d.drawArrow(66 + inner * Math.cos(ray), 32 + inner * Math.sin(ray),
                        66 + outer * Math.cos(ray), 32 + outer * Math.sin(ray),
                        withAlpha(gold, 1 - burst), 1.2);
            }
        }
        // Fades linearly after 0.86, so t = 0.91 gives 0.5. Once it reaches 0, the early return
        // skips the trail and the rocket entirely.
        double moonFade = t < 0.86 ? 1.0 : Math.max(0.0, 1 - (t - 0.86) / 0.1);
        if (moonFade <= 0.0) {
            return;
        }
        // Eight trail dots trail the rocket, each 0.035 further back along the line. They shrink
        // from 1.28 to 0.44 units and fade from 0.53 to 0.04 alpha, scaled by moonFade. Dots with
        // progress at or below 0 are skipped, so no trail shows before launch.
        for (int index4 = 1; index4 < 9; index4++) {
            double trailT = moonHeight - 0.035 * index4;
            if (!(trailT <= 0.0)) {
                ValuePair trailPoint = curvePoint(trailT);
                d.drawDot(((Number) trailPoint.first).doubleValue(), ((Number) trailPoint.second).doubleValue(),
                        1.4 - 0.12 * index4, withAlpha(gold, (0.6 - 0.07 * index4) * moonFade));
            }
        }
        long center = d.toOffset(((Number) curvePoint(moonHeight).first).doubleValue(),
                ((Number) curvePoint(moonHeight).second).doubleValue());
        float pathScale = d.scale;
        Q0.d_2 canvas = d.canvasState;
        KeyStore2 ai = TransformState.blockOf(canvas.getDrawContext());
        long saveCount = ai.saveCount();
        ai.getTransform().reset();
        try {
            TransformState transform = (TransformState) ai.transformState;
            transform.translate(PointOps.x(center), PointOps.y(center));
            // The rocket is built nose-up at negative y. Rotating by atan2(46, 62), about 36.6°,
            // turns the nose toward the line's direction (46, −62).
            transform.rotate(0L, (float) Math.toDegrees(Math.atan2(46.0, 62.0)));
            // The flame length flickers between 3 and 11 units past y = 8, driven by u. The inner
            // flame reaches 60% as far.
            double wavy = 7 + 4 * Math.sin(38 * u);
            long gPointA = scaledPoint(pathScale, -3.0, 8.0);
            long gPointB = scaledPoint(pathScale, 0.0, 8 + wavy);
            long gPointC = scaledPoint(pathScale, 3.0, 8.0);
            DrawScopeFlame:
            {
                CanvasDrawing.drawPath(canvas, triangularPath(gPointA, gPointB, gPointC),
                        withAlpha(this.amberColor, moonFade), 0.0f, null, 60);
            }
            long iPointA = scaledPoint(pathScale, -1.5, 8.0);
            long iPointB = scaledPoint(pathScale, 0.0, 8 + wavy * 0.6);
            long iPointC = scaledPoint(pathScale, 1.5, 8.0);
            CanvasDrawing.drawPath(canvas, triangularPath(iPointA, iPointB, iPointC),
                    withAlpha(gold, moonFade), 0.0f, null, 60);
            // The fins are drawn before the body so the body covers their inner edges.
            CanvasDrawing.drawPath(canvas, triangularPath(scaledPoint(pathScale, -4.0, 3.0),
                    scaledPoint(pathScale, -7.5, 10.0), scaledPoint(pathScale, -4.0, 8.0)),
                    withAlpha(deep, moonFade), 0.0f, null, 60);
            CanvasDrawing.drawPath(canvas, triangularPath(scaledPoint(pathScale, 4.0, 3.0),
                    scaledPoint(pathScale, 7.5, 10.0), scaledPoint(pathScale, 4.0, 8.0)),
                    withAlpha(deep, moonFade), 0.0f, null, 60);
            // The body spans y from −8 to 9 and x from −4 to 4. The nose triangle above it runs
            // from y = −7 up to −15.
            CanvasDrawing.drawRoundRect(canvas, withAlpha(this.secondaryColor, moonFade),
                    scaledPoint(pathScale, -4.0, 8 * -1.0),
                    SizePacking.packFloats(8 * pathScale, 17 * pathScale),
                    CornerRadii.of(3 * pathScale, 3 * pathScale), null, 240);
            CanvasDrawing.drawPath(canvas, triangularPath(scaledPoint(pathScale, -4.0, -7.0),
                    scaledPoint(pathScale, 0.0, 8 * -1.0 - 7), scaledPoint(pathScale, 4.0, -7.0)),
                    withAlpha(deep, moonFade), 0.0f, null, 60);
            // The window is a 4-unit circle centered at (0, −3).
            CanvasDrawing.drawOval(canvas, withAlpha(this.darkColor, moonFade),
                    scaledPoint(pathScale, -2.0, -5.0),
                    SizePacking.packFloats(4 * pathScale, 4 * pathScale), null, 120);
        } finally {
            HashMix.restore(ai, saveCount);
        }
    }

    // ── Seal: expanding ring and rays, Tiwaz rune springing in ─────────────────

    public final void drawSeal(PathDrawer d, double t) {
        // Everything fades linearly over the last 10% of t, reaching 0 at t = 1.
        double mirrorEnd = t > 0.9 ? 1 - (t - 0.9) / 0.1 : 1.0;
        // The ring animates between t = 0.12 and 0.52. It is drawn only while that progress is
        // strictly between 0 and 1.
        double ring = clamp01((t - 0.12) / 0.4);
        double slateRise = d.scale;
        long glyphPalePurple = this.secondaryColor;
        long pcol = this.tertiaryColor;
        if (ring > 0.0 && ring < 1.0) {
            // Example: ring = 0.5 gives radius 35, alpha 0.35 and stroke width 1.75. The ring
            // widens from 18 to 52 while thinning from 3 to 0.5 and fading.
            double apex = 18 + 34 * ring;
            double open = 1 - ring;
            double astep = (open * 0.7) * mirrorEnd;
            double fade = 0.5 + 2.5 * open;
            if (apex > 0.0) {
                long pStart = d.toOffset(50.0, 52.0);
                float pStrokeWidth = (float) (fade * d.scale);
                CanvasDrawing.drawCircle(d.canvasState, withAlpha(pcol, astep), (float) (d.scale * apex), pStart,
                        new StrokeStyle(pStrokeWidth, 0.0f, 0, 0, null, 30), 104);
            }
            // Eight rays sit at 22.5° plus multiples of 45°. Each is 7 units long, starting at
            // radius 22 + 30·ring, and fades with 1 − ring.
            for (int rayIndex = 0; rayIndex < 8; rayIndex++) {
                double astep2 = ((45 * rayIndex) + 22.5) * 3.141592653589793 / 180;
                double innerR = 22 + 30 * ring;
                double x1 = 50 + innerR * Math.cos(astep2);
                double y1 = 52 + innerR * Math.sin(astep2);
                double x2 = 50 + (innerR + 7) * Math.cos(astep2);
                double y2 = 52 + (innerR + 7) * Math.sin(astep2);
                d.drawArrow(x1, y1, x2, y2, withAlpha(glyphPalePurple, open * mirrorEnd), 1.4);
            }
        }
        // The rune pops in over the first 0.22 of t.
        double outpace = clamp01(t / 0.22);
        double one = 1;
        double back = outpace - one;
        // ease-out-back overshoot, scaled to 0.3..1 of the icon scale
        double pathScale = ((1.70158 * back * back + ((one + 1.70158) * back * back * back + one)) * 0.7 + 0.3)
                * slateRise;
        long pCenter = d.toOffset(50.0, 52.0);
        PathBuilder overlapped = Paths.newPath();
        // Segments are centered on rune point 50 and scaled by 0.6·pathScale around grid (50, 52).
        // pathScale already includes d.scale, so these are canvas pixels.
        for (float[] m : (ArrayList<float[]>) ReactionIcon.TIWAZ.shapes) {
            overlapped.moveTo((float) ((m[0] - 50) * 0.6 * pathScale + PointOps.x(pCenter)),
                    (float) ((m[1] - 50) * 0.6 * pathScale + PointOps.y(pCenter)));
            overlapped.lineTo((float) ((m[2] - 50) * 0.6 * pathScale + PointOps.x(pCenter)),
                    (float) ((m[3] - 50) * 0.6 * pathScale + PointOps.y(pCenter)));
        }
        // Three strokes, from wide and faint to a thin highlight. drawOutline multiplies each
        // width by pathScale, so the strokes grow with the pop.
        drawOutline(d, overlapped, pathScale, withAlpha(pcol, 0.2 * mirrorEnd), 4.5 * 4);
        drawOutline(d, overlapped, pathScale, withAlpha(pcol, mirrorEnd), 2.0 * 4);
        drawOutline(d, overlapped, pathScale, withAlpha(glyphPalePurple, mirrorEnd * 0.6), 0.6 * 4);
    }

    // ── Brand mark flashing with a lightning bolt ──────────────────────────────

    public final void drawCup(PathDrawer d, double t) {
        // The bolt flashes twice: a full flash over 0.5–0.62 that peaks at 0.56, then a
        // half-strength flash over 0.66–0.72. At all other times steam equals sip, which is 0.
        double sip = t >= 0.5 && t < 0.62 ? Math.sin(3.141592653589793 * (t - 0.5) / 0.12) : 0.0;
        double steam = t >= 0.66 && t < 0.72 ? 0.5 * Math.sin(3.141592653589793 * (t - 0.66) / 0.06) : sip;
        double cx = 46;
        double two = 2;
        // The mark fits a 34.72 × 62 box centered at (46, 52). Insetting by half the 10.54 stroke
        // keeps the stroke inside the box. This gives left = 33.91, top = 21, bottom = 83 and a
        // tip at (58.09, 49.52).
        double halfWidth = 34.720000000000006 / two;
        double halfStroke = 10.540000000000001 / two;
        double left = cx - halfWidth + halfStroke;
        double cy = 52;
        double halfHeight = 62.0 / two;
        double top = cy - halfHeight;
        double bottom = cy + halfHeight;
        double tipX = halfWidth + cx - halfStroke;
        double tipY = top + 28.52;
        O0.j_2 body;
        if (isSha) {
            // The alternate mark is a 25.73-wide chevron from barLeft = 33.135. It runs up from
            // 77.73 to 26.27, out to the point (58.865, 39.135), and back to (33.135, 52).
            double barWidth = 51.46 * 0.5F;
            double barLeft = cx - barWidth / two;
            tipX = barWidth + barLeft;
            double barTop = top + halfStroke;
            tipY = barTop + 12.865;
            body = PathDrawer.buildPath(d, new double[]{barLeft, bottom - halfStroke, barLeft, barTop, tipX, tipY,
                    barLeft, barTop + 25.73});
        } else {
            body = PathDrawer.buildPath(d, new double[]{left, bottom, left, top + 5.2700000000000005, tipX, tipY});
        }
        double lipTilt = 0.12 + 0.3 * steam;
        d.drawLine(46.0, 52.0, 40.0, lipTilt, this.primaryColor);
        // The glow stroke is 2.2 × the 10.54 core stroke. It brightens and the core shifts toward
        // the secondary color as steam rises.
        PathDrawer.drawPath(d, body, withAlpha(this.primaryColor, 0.12 + 0.5 * steam), 23.188000000000002);
        PathDrawer.drawPath(d, body, blendColor(this, this.primaryColor, this.secondaryColor, steam),
                10.540000000000001);
        if (steam > 0.0) {
            // The bolt zigzags down from (88, 2) and ends 2 units right of and 2 units above the
            // mark's tip, so it appears to strike the tip.
            O0.j_2 rim = PathDrawer.buildPath(d, new double[]{88.0, 2.0, 70.0, 22.0, 79.0, 25.0, 62.0, 43.0,
                    68.0, 45.0, tipX + two, tipY - two});
            long pCol2 = this.highlightColor;
            PathDrawer.drawPath(d, rim, withAlpha(pCol2, steam), 3.2);
            PathDrawer.drawPath(d, rim, withAlpha(this.secondaryColor, steam), 1.1);
            // Six sparks sit 60° apart around the tip, offset by 0.4 rad, reaching from radius 6
            // out to 9–13 as steam rises.
            for (int mi2 = 0; mi2 < 6; mi2++) {
                double u = (3.141592653589793 * mi2) / 3 + 0.4;
                double inner = 6;
                double outer = 4 * steam + 9;
                d.drawArrow(Math.cos(u) * inner + tipX, Math.sin(u) * inner + tipY,
                        Math.cos(u) * outer + tipX, Math.sin(u) * outer + tipY,
                        withAlpha(pCol2, steam), 1.2);
            }
        }
    }
}
