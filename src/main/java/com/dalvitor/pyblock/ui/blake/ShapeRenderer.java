/*
 * Renders animated sticker layers onto an Android Canvas. drawLayer evaluates one PathStyle per
 * call: it wraps the time into a loop whose length is sticker.width, fills a per-depth value
 * buffer from base values, keyframe tracks, pulses and wiggles, applies the resulting translation,
 * rotation and scale, and then draws the layer's shape, recursing into groups. Every vector shape
 * ends in drawTrimmedPath, which draws glow, fill and a stroke trimmed to a fraction of the path's
 * length, using setupStroke to configure the paint; buildPath turns op-code meshes into Paths
 * cached on the PathStyle. The paint, scratch paths, matrix, bounds and value buffers are all
 * static and shared, so no two calls may run at the same time.
 */
package com.dalvitor.pyblock.ui.blake;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;

import com.dalvitor.pyblock.data.mesh.KindTaggedHolder;

import app.media2.AnimProp;
import app.media2.RepeatSpec;
import app.media2.CircleShape;
import app.media2.Ease;
import app.media2.InnerAction;
import app.media2.LabelAction;
import app.media2.ListAction;
import app.media2.MeshPayloadB;
import app.media2.MeshPayloadC;
import app.media2.ModelRequest;
import app.media2.NamedList;
import app.media2.Wiggle;
import app.media2.ParticleSpec;
import app.media2.ParticleShape;
import app.media2.PathStyle;
import app.media2.PyBlockMediaUtils;
import app.media2.RectShape;
import app.media2.RobotAction;
import app.media2.SColor;
import app.media2.StickerPack;
import app.media2.StickerUtils;
import app.media2.Coin;
import app.media2.PulseTrack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Holds no instance state of its own; each method works through the static scratch objects below,
 * so a path or paint set up by one step is overwritten by the next.
 */
public final class ShapeRenderer {
    public static final ShapeRenderer INSTANCE = new ShapeRenderer();
    /**
     * One paint serves every fill, stroke, glow and gradient draw; each use starts with reset(),
     * which also clears any shader or ADD transfer mode left by the previous draw.
     */
    public static final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * ADD blending, set on the paint whenever the additive flag is true, so overlapping colours
     * sum instead of covering each other.
     */
    public static final PorterDuffXfermode addMode = new PorterDuffXfermode(PorterDuff.Mode.ADD);
    /**
     * Shape outlines for the current layer are built here, while drawTrimmedPath writes its
     * trimmed copy into trimmedPath, so the source outline survives being trimmed.
     */
    public static final Path pathScratch = new Path();
    public static final Path trimmedPath = new Path();
    /**
     * Particle outlines get their own path, separate from the shape and trim scratch paths.
     */
    public static final Path fillPath = new Path();
    /**
     * Shared by glyph scaling and particle rotation; each use sets it afresh with setScale or
     * setRotate, so no earlier transform carries over.
     */
    public static final Matrix matrix = new Matrix();
    public static final PathMeasure pathMeasure = new PathMeasure();
    /**
     * Reused oval and rectangle bounds for the circle and rectangle shapes.
     */
    public static final RectF bounds = new RectF();

    /**
     * One value buffer per nesting depth, each AnimProp.COUNT long; drawLayer takes buffer
     * min(depth, 7), so a group's children write a different buffer than the group. From depth 7
     * on the buffer is shared, and a parent at that depth reads nothing from it after recursing
     * and recopies its base values before each repeat.
     */
    public static final double[][] stateBuffers = new double[8][];

    static {
        for (int i = 0; i < 8; i++) {
            stateBuffers[i] = new double[AnimProp.COUNT];
        }
    }

    /**
     * Builds the Path once and stores it in path.cachedPath, so later calls return that same Path
     * even if the mesh changes. For example ops [0, 1, 4] with coordinates [0, 0, 10, 0] give
     * moveTo(0,0), lineTo(10,0), close().
     */
    public static Path buildPath(PathStyle path, KindTaggedHolder mesh) {
        Path cachedPath = path.cachedPath;
        if (cachedPath != null) return cachedPath;

        Path path2 = new Path();
        byte[] bArr = (byte[]) mesh.first;
        int i = 0;
        // Each op code consumes its own number of coordinates; close consumes none.
        for (byte b : bArr) {
            double[] dArr = (double[]) mesh.second;
            // Byte values other than 0 to 4 add nothing and consume no coordinates, so the
            // following ops still read the right numbers.
            if (b == 0) {
                path2.moveTo((float) dArr[i], (float) dArr[i + 1]);
                i += 2;
            } else if (b == 1) {
                path2.lineTo((float) dArr[i], (float) dArr[i + 1]);
                i += 2;
            } else if (b == 2) {
                path2.quadTo((float) dArr[i], (float) dArr[i + 1], (float) dArr[i + 2], (float) dArr[i + 3]);
                i += 4;
            } else if (b == 3) {
                path2.cubicTo((float) dArr[i], (float) dArr[i + 1], (float) dArr[i + 2], (float) dArr[i + 3], (float) dArr[i + 4], (float) dArr[i + 5]);
                i += 6;
            } else if (b == 4) {
                path2.close();
            }
        }
        path.cachedPath = path2;
        return path2;
    }

    /**
     * Draws one shape in three passes: optional glow, fill of the whole path, then the stroke of
     * the trimmed part. color is the stroke colour and color2 the fill, either may be null; d is
     * stroke width, d2 glow strength, d3 and d4 the trim start and end fractions, str and str2 the
     * cap and join names, d5 the factor handed to toArgb for every colour, z selects ADD blending,
     * d6 the glow width used when there is no stroke, and z2 selects even-odd filling.
     */
    public static void drawTrimmedPath(Canvas canvas, Path path, SColor color, SColor color2, double d, double d2, double d3, double d4, String str, String str2, double d5, boolean z, double d6, boolean z2) {
        Path path2;
        Path path3;
        Paint.Join joinStyle;
        Paint.Cap capStyle;
        double coerceIn = I4.d_2.w(d3, 0.0, 1.0);
        double coerceIn2 = I4.d_2.w(d4, 0.0, 1.0);

        // When the trim spans the whole length, the original path is stroked unchanged; when the
        // end is not past the start, path3 becomes null, so no stroke and no stroke glow are
        // drawn, though the fill still is.
        if (!(coerceIn <= 0.0 && coerceIn2 >= 1.0)) {
            if (coerceIn2 > coerceIn) {
                path2 = trimmedPath;
                path2.reset();
                PathMeasure pathMeasure2 = pathMeasure;
                pathMeasure2.setPath(path, false);
                float f = 0.0f;
                // This first pass only sums the lengths of all contours; the second setPath below
                // rewinds the measure to the first contour.
                do {
                    f += pathMeasure2.getLength();
                } while (pathMeasure2.nextContour());
                // Copy the [start, end] fraction of the total length across all contours.
                if (!(f <= 0.0f)) {
                    double total = f;
                    float f2 = (float) (coerceIn * total);
                    float f3 = (float) (coerceIn2 * total);
                    pathMeasure2.setPath(path, false);
                    float f4 = 0.0f;
                    do {
                        float length = pathMeasure2.getLength();
                        // Each contour contributes the overlap of its own span with the requested
                        // range. With contours of length 30 and 70 and fractions 0.2 to 0.5, the
                        // range is 20 to 50: the first contour gives segment 20 to 30, and the
                        // second, starting at 30, gives 0 to 20.
                        float max = Math.max(f2 - f4, 0.0f);
                        float min = Math.min(f3 - f4, length);
                        if (min > max && length > 0.0f) {
                            pathMeasure2.getSegment(max, min, path2, true);
                        }
                        f4 += length;
                    } while (f4 < f3 && pathMeasure2.nextContour());
                }
            } else {
                path2 = null;
            }
            path3 = path2;
        } else {
            path3 = path;
        }
        // A negative stroke width becomes 0, which later suppresses the stroke.
        double coerceAtLeast = Math.max(0.0, d);

        // Glow: uses the stroke when there is one, otherwise the fill.
        if (d2 > 0.001) {
            SColor glowColor = color2;
            Path glowPath = path;
            if (color != null) {
                glowColor = color;
            }
            if (color != null) {
                glowPath = path3;
            }
            if (color != null) {
                d6 = coerceAtLeast;
            }
            if (glowColor != null && glowPath != null && d6 > 0.0) {
                setupStroke(glowColor, 0.16d * d2 * d5, 2.8d * d6, Paint.Cap.ROUND, Paint.Join.ROUND, z);
                canvas.drawPath(glowPath, strokePaint);
                setupStroke(glowColor, 0.3d * d2 * d5, 1.8d * d6, Paint.Cap.ROUND, Paint.Join.ROUND, z);
                canvas.drawPath(glowPath, strokePaint);
            }
        }

        // The fill always uses the untrimmed path, so trimming only shortens the outline. The fill
        // type is set on the caller's Path object itself.
        if (color2 != null) {
            path.setFillType(z2 ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
            strokePaint.reset();
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(color2.toArgb(d5));
            if (z) {
                strokePaint.setXfermode(addMode);
            }
            canvas.drawPath(path, strokePaint);
        }

        // No stroke colour, a width of zero or less, or an empty trim range ends the draw here,
        // after the fill.
        if (color == null || coerceAtLeast <= 0.0 || path3 == null) {
            return;
        }

        // Any cap or join name other than those listed, null included, falls back to round.
        if (Objects.equals(str, "butt")) {
            capStyle = Paint.Cap.BUTT;
        } else if (Objects.equals(str, "square")) {
            capStyle = Paint.Cap.SQUARE;
        } else {
            capStyle = Paint.Cap.ROUND;
        }

        if (Objects.equals(str2, "miter")) {
            joinStyle = Paint.Join.MITER;
        } else if (Objects.equals(str2, "bevel")) {
            joinStyle = Paint.Join.BEVEL;
        } else {
            joinStyle = Paint.Join.ROUND;
        }

        setupStroke(color, d5, coerceAtLeast, capStyle, joinStyle, z);
        canvas.drawPath(path3, strokePaint);
    }

    /**
     * Resets the shared paint and configures it for a stroke. d is handed to toArgb with the
     * colour, d2 is the width in canvas units after the current transform, and z turns on ADD
     * blending.
     */
    public static void setupStroke(SColor sColor, double d, double d2, Paint.Cap cap, Paint.Join join, boolean z) {
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth((float) d2);
        strokePaint.setStrokeCap(cap);
        strokePaint.setStrokeJoin(join);
        strokePaint.setColor(sColor.toArgb(d));
        if (z) {
            strokePaint.setXfermode(addMode);
        }
    }

    /**
     * Draws one layer at time d. d2 is the parent's opacity factor, z whether a parent is
     * additive, and i the nesting depth that selects the value buffer. drawScope and robot are
     * only passed on to groups and to the robot shape.
     */
    public final void drawLayer(Q0.d_2 drawScope, Canvas canvas, StickerPack sticker, PathStyle path, double d, RobotSpec robot, double d2, boolean z, int i) {
        RepeatSpec arrowInfo = path.repeat;
        // A repeat spec draws count copies of the layer, each delayed and offset by its index;
        // without one there is a single copy with index 0.
        int i3 = arrowInfo != null ? arrowInfo.count : 1;
        double[][] dArr = stateBuffers;
        double[] dArr2 = dArr[Math.min(i, dArr.length - 1)];
        for (int i4 = 0; i4 < i3; i4++) {
            RepeatSpec arrowInfo2 = path.repeat;
            // Time is shifted by delay times the copy index and wrapped into [0, width). With
            // width 2, time 0.5 and delay 0.8, copy 1 gets -0.3, which Java's % leaves negative,
            // so adding the width gives 1.7.
            double time = d - (arrowInfo2 != null ? arrowInfo2.delay : 0.0) * i4;
            double d3 = sticker.width;
            double time2 = time % d3;
            if (time2 < 0.0d) {
                time2 += d3;
            }
            double[] dArr3 = path.baseValues;
            // Every frame starts from the layer's base values, so tracks and wiggles never
            // accumulate across frames or copies.
            System.arraycopy(dArr3, 0, dArr2, 0, dArr3.length);
            Iterator it = path.tracks.iterator();
            while (it.hasNext()) {
                I3.k_2 pair = (I3.k_2) it.next();
                AnimProp property = (AnimProp) pair.b;
                Coin track = (Coin) pair.n;
                int ordinal = property.ordinal();
                Ease ease = path.ease;
                double d4;
                // The model yields a key index and a fraction toward the next key. For values [0,
                // 10, 40], index 1 and fraction 0.25, the result is 10 + (40 - 10) * 0.25 = 17.5.
                if (track instanceof ModelRequest) {
                    KindTaggedHolder model = ((ModelRequest) track).model;
                    I3.k_2 value = model.interpolateWithEase(time2, ease);
                    int intValue = ((Number) value.b).intValue();
                    double doubleValue = ((Number) value.n).doubleValue();
                    ArrayList arrayList = (ArrayList) model.second;

                    // A fraction of exactly 0 takes the key value directly, so index + 1 is never
                    // read, which matters when the index is the last key.
                    if (doubleValue == 0.0d) {
                        d4 = ((Number) arrayList.get(intValue)).doubleValue();
                    } else {
                        double start = ((Number) arrayList.get(intValue)).doubleValue();
                        d4 = (((Number) arrayList.get(intValue + 1)).doubleValue() - ((Number) arrayList.get(intValue)).doubleValue()) * doubleValue + start;
                    }
                } else {
                    // Only ModelRequest and PulseTrack tracks are handled; any other type throws
                    // I3.f_2.
                    if (!(track instanceof PulseTrack)) {
                        throw new I3.f_2(0);
                    }

                    PulseTrack waveTrack = (PulseTrack) track;
                    double max = waveTrack.max;
                    double min = waveTrack.min;
                    // Raised cosine: min at the start of each cycle and max halfway through it.
                    // With 1 cycle, min 0 and max 10, at half the loop length cos is -1, so the
                    // value is (0.5 + 0.5) * 10 = 10.
                    d4 = (0.5d - Math.cos(waveTrack.cycles * 6.283185307179586d * time2 / d3) * 0.5d) * (max - min) + min;
                }
                dArr2[ordinal] = d4;
            }
            // Wiggles run after the tracks and add a sine offset to whatever value the slot
            // already holds, so a wiggle rides on top of an animated value.
            Iterator it2 = path.oscillators.iterator();
            while (it2.hasNext()) {
                Wiggle oscillator = (Wiggle) it2.next();
                int ordinal2 = oscillator.property.ordinal();
                double d7 = dArr2[ordinal2];
                dArr2[ordinal2] = Math.sin(oscillator.frequency * 6.283185307179586d * time2 / d3 + oscillator.phase) * oscillator.amplitude + d7;
            }
            AnimProp.Companion stickerUtils = AnimProp.Companion;
            // Slot 6 gates the whole layer: at 0.001 or below nothing is drawn, not even its
            // children.
            double d8 = dArr2[6];
            if (!(d8 <= 0.001d)) {
                double d9 = dArr2[2];
                double d10 = dArr2[3] * d9;
                double d11 = d9 * dArr2[4];
                // Slot 2 multiplies slots 3 and 4 into the x and y scale; a scale near zero on
                // either axis skips the layer.
                if (!(Math.abs(d10) <= 0.0001d) && !(Math.abs(d11) <= 0.0001d)) {
                    // Opacity is slot 6 capped at 1 times the parent's factor, so nested groups
                    // multiply their opacities down the tree.
                    double min = Math.min(d8, 1.0d) * d2;
                    // Once a layer is additive, all its children draw additively too.
                    boolean z2 = z || path.additive;
                    // All transforms below are undone by restoreToCount at the end, so nothing
                    // leaks into sibling layers or later copies.
                    int save = canvas.save();
                    double d12 = dArr2[0];
                    RepeatSpec arrowInfo3 = path.repeat;
                    // Slots 0 and 1 give the position, plus the repeat offset times the copy
                    // index; slot 5 is a rotation in degrees.
                    float f = (float) ((arrowInfo3 != null ? arrowInfo3.offsetX : 0.0d) * i4 + d12);
                    double d13 = dArr2[1];
                    canvas.translate(f, (float) ((arrowInfo3 != null ? arrowInfo3.offsetY : 0.0d) * i4 + d13));
                    double d14 = dArr2[5];
                    if (d14 != 0.0d) {
                        canvas.rotate((float) d14);
                    }
                    if (d10 != 1.0d || d11 != 1.0d) {
                        canvas.scale((float) d10, (float) d11);
                    }

                    // Group children sit on a 100 by 100 grid, so moving by -50 puts that grid's
                    // centre on the layer's origin and pivot.
                    if (path.shape instanceof ListAction) {
                        canvas.translate(-50.0f, -50.0f);
                    }

                    SColor animatedColor = null;
                    PyBlockMediaUtils colorAnimation = path.strokeColorAnimation;
                    // An animated colour overrides the static one only when it gives a non-null
                    // result for this time.
                    SColor colorAt = colorAnimation != null ? colorAnimation.colorAt(time2, sticker.width, path.ease) : null;
                    SColor sColor = colorAt == null ? path.strokeColor : colorAt;
                    PyBlockMediaUtils pyBlockMediaUtils = path.fillColorAnimation;

                    if (pyBlockMediaUtils != null) {
                        animatedColor = pyBlockMediaUtils.colorAt(time2, sticker.width, path.ease);
                    }

                    SColor sColor2 = animatedColor == null ? path.fillColor : animatedColor;

                    // Slot 7 drives glow strength, and slots 8 and 9 are the trim start and end
                    // fractions.
                    double coerceIn = I4.d_2.w(dArr2[7], 0.0d, 1.0d);
                    double d15 = dArr2[8];
                    double d16 = dArr2[9];
                    PyBlockMediaUtils pyBlockMediaUtils2 = path.shape;

                    if (pyBlockMediaUtils2 instanceof NamedList) {
                        double d17 = dArr2[11];
                        // The stroke width is slot 12 taken relative to the size in slot 11, kept
                        // at least 0.1.
                        double coerceAtLeast = Math.max(0.1d, dArr2[12] * d17);
                        NamedList namedList = (NamedList) pyBlockMediaUtils2;
                        Path path5 = pathScratch;
                        path5.reset();
                        // The names "berkanan" and "pmark" take their outline from
                        // CollabAddressResolver.buildRunePath; every other name draws its list of
                        // line segments.
                        if (Objects.equals(namedList.name, "berkanan") || Objects.equals(namedList.name, "pmark")) {
                            float f1 = (float) d17;
                            float f2 = (float) coerceAtLeast;
                            float markWidth = A.n_2.b(f1, f2, 0.5F, f2);
                            path5.set(androidx.compose.ui.graphics.AndroidPath_androidKt.asAndroidPath(CollabAddressResolver.Companion.buildRunePath(-markWidth / 2, (float) (-d17 / 2), markWidth, f1, f2, Objects.equals(namedList.name, "pmark"))));
                        } else {
                            // Line segments are given on a 100x100 grid centred at 50,50.
                            double max = Math.max(0.0d, d17 - coerceAtLeast) / 80;
                            for (double[] dArr4 : (List<double[]>) namedList.items) {
                                path5.moveTo((float) ((dArr4[0] - 50.0f) * max), (float) ((dArr4[1] - 50.0f) * max));
                                path5.lineTo((float) ((dArr4[2] - 50.0f) * max), (float) ((dArr4[3] - 50.0f) * max));
                            }
                        }
                        // Named marks always use round caps and joins and a glow width of 3,
                        // whatever the layer's own line style.
                        drawTrimmedPath(canvas, path5, sColor, sColor2, coerceAtLeast, coerceIn, d15, d16, "round", "round", min, z2, 3.0d, true);
                    } else if (pyBlockMediaUtils2 instanceof MeshPayloadB) {
                        // Both mesh payload types share buildPath, so their outline is built once
                        // and cached on this PathStyle.
                        drawTrimmedPath(canvas, buildPath(path, ((MeshPayloadB) pyBlockMediaUtils2).mesh), sColor, sColor2, dArr2[12], coerceIn, d15, d16, path.lineCap, path.lineJoin, min, z2, 3.0d, true);
                    } else if (pyBlockMediaUtils2 instanceof MeshPayloadC) {
                        drawTrimmedPath(canvas, buildPath(path, ((MeshPayloadC) pyBlockMediaUtils2).mesh), sColor, sColor2, dArr2[12], coerceIn, d15, d16, path.lineCap, path.lineJoin, min, z2, 3.0d, true);
                    } else if (pyBlockMediaUtils2 instanceof CircleShape) {
                        // Slot 10 is the radius; zero or less leaves the path empty, so only glow
                        // and fill passes with nothing in them run.
                        float max2 = (float) Math.max(0.0d, dArr2[10]);
                        Path path6 = pathScratch;
                        path6.reset();
                        if (!(max2 <= 0.0f)) {
                            bounds.set(-max2, -max2, max2, max2);
                            // Two half arcs from the top point make the outline start at twelve
                            // o'clock and run clockwise, which sets where trimming begins.
                            path6.moveTo(0.0f, -max2);
                            path6.arcTo(bounds, -90.0f, 180.0f, false);
                            path6.arcTo(bounds, 90.0f, 180.0f, false);
                            path6.close();
                        }
                        drawTrimmedPath(canvas, path6, sColor, sColor2, dArr2[12], coerceIn, d15, d16, path.lineCap, path.lineJoin, min, z2, 3.0d, true);
                    } else if (pyBlockMediaUtils2 instanceof RectShape) {
                        // Slots 13 and 14 are width and height; the corner radius from slot 10 is
                        // held to half the smaller side. For 40 by 20 with radius 15 the radius
                        // becomes 10.
                        double coerceAtLeast2 = Math.max(0.0d, dArr2[13]);
                        double coerceAtLeast3 = Math.max(0.0d, dArr2[14]);
                        double coerceAtLeast4 = Math.max(0.0d, dArr2[10]);
                        double d17 = 2;
                        float min2 = (float) Math.min(coerceAtLeast4, Math.min(coerceAtLeast2 / d17, coerceAtLeast3 / d17));
                        Path path7 = pathScratch;
                        path7.reset();
                        bounds.set((float) (-coerceAtLeast2 / d17), (float) (-coerceAtLeast3 / d17), (float) (coerceAtLeast2 / d17), (float) (coerceAtLeast3 / d17));
                        if (min2 > 0.0f) {
                            path7.addRoundRect(bounds, min2, min2, Path.Direction.CW);
                        } else {
                            path7.addRect(bounds, Path.Direction.CW);
                        }
                        drawTrimmedPath(canvas, path7, sColor, sColor2, dArr2[12], coerceIn, d15, d16, path.lineCap, path.lineJoin, min, z2, 3.0d, true);
                    } else if (pyBlockMediaUtils2 instanceof LabelAction) {
                        // Slot 11 sets the text size in canvas units, applied to a unit-sized
                        // cached outline.
                        float d18 = (float) dArr2[11];
                        LabelAction labelAction = (LabelAction) pyBlockMediaUtils2;
                        PathStyle pathStyle = path;
                        Path cachedPath = pathStyle.cachedPath;
                        if (cachedPath == null) {
                            // Glyph outlines are built once at size 100 and scaled down to unit size.
                            Paint paint = new Paint(1);
                            String str = labelAction.label;
                            // "regular" maps to weight 400, "medium" to 500, "bold" to 700,
                            // "black" to 900, and any other name to 800.
                            int i5 = !Objects.equals(str, "regular") ? !Objects.equals(str, "medium") ? !Objects.equals(str, "bold") ? !Objects.equals(str, "black") ? 800 : 900 : 700 : 500 : 400;
                            u1.r_2 r_22 = FontLoader.fallbackFonts;
                            boolean z3 = i5 >= 600;
                            Typeface cachedTypeface = FontLoader.cachedTypeface;
                            Typeface typeface = null;
                            if (cachedTypeface != null) {
                                typeface = T1.b_2.a(cachedTypeface, z3 ? 700 : 400);
                            }
                            if (typeface == null) {
                                typeface = Typeface.MONOSPACE;
                            }

                            Typeface create;
                            // From API 28 the weight is applied through T1.b_2.a; older versions
                            // only have plain and bold, chosen at weight 600.
                            if (Build.VERSION.SDK_INT >= 28) {
                                create = T1.b_2.a(typeface, i5);
                            } else {
                                create = Typeface.create(typeface, i5 >= 600 ? 1 : 0);
                            }
                            paint.setTypeface(create);
                            paint.setTextSize(100.0f);
                            // labelAction.weight times 100 is extra spacing added between
                            // characters at the size-100 scale.
                            float f2 = (float) (labelAction.weight * 100.0f);
                            ArrayList arrayList2 = new ArrayList();
                            int i6 = 0;
                            // Splitting by code point keeps surrogate pairs together, so each
                            // character is measured and outlined whole.
                            while (i6 < labelAction.key.length()) {
                                int codePointAt = labelAction.key.codePointAt(i6);
                                char[] chars = Character.toChars(codePointAt);
                                arrayList2.add(new String(chars));
                                i6 += Character.charCount(codePointAt);
                            }
                            ArrayList arrayList3 = new ArrayList(J3.n_2.f0(arrayList2, 10));
                            Iterator it3 = arrayList2.iterator();
                            while (it3.hasNext()) {
                                arrayList3.add(Float.valueOf(paint.measureText((String) it3.next())));
                            }
                            Iterator it4 = arrayList3.iterator();
                            float f3 = 0.0f;
                            while (it4.hasNext()) {
                                f3 += ((Number) it4.next()).floatValue();
                            }
                            // Total width is the sum of character widths plus one gap fewer than
                            // characters. With widths 50, 60 and 50 and spacing 10 it is 180, so
                            // drawing starts at x = -90 to centre the line.
                            float size = (arrayList2.size() - 1) * f2 + f3;
                            Rect rect = new Rect();
                            paint.getTextBounds("H", 0, 1, rect);
                            // The height of "H" gives the cap height, and the baseline at half of
                            // it centres capitals vertically on the origin.
                            float f4 = -rect.top;
                            Path path8 = new Path();
                            Path path9 = new Path();
                            float f5 = (-size) / 2;
                            int i7 = 0;
                            for (String str2 : (ArrayList<String>) arrayList2) {
                                paint.getTextPath(str2, 0, str2.length(), f5, f4 / 2, path9);
                                path8.addPath(path9);
                                f5 = ((Number) arrayList3.get(i7)).floatValue() + f2 + f5;
                                i7++;
                            }
                            Matrix matrix2 = matrix;
                            float f6 = 1 / 100.0f;
                            matrix2.setScale(f6, f6);
                            path8.transform(matrix2);
                            // The outline is cached on the PathStyle, in the field buildPath uses
                            // for meshes, and is built only while that field is null, so later
                            // changes to the label are not picked up.
                            pathStyle.cachedPath = path8;
                            cachedPath = path8;
                        }
                        Matrix matrix3 = matrix;
                        // Each frame scales the cached outline into pathScratch, leaving the cache
                        // unchanged.
                        matrix3.setScale(d18, d18);
                        Path transformedPath = pathScratch;
                        cachedPath.transform(matrix3, transformedPath);
                        AnimProp.Companion stickerUtils2 = AnimProp.Companion;
                        // Labels are never trimmed, since the fractions are fixed at 0 and 1, and
                        // fill with the nonzero rule so overlapping glyph contours do not cut
                        // holes.
                        drawTrimmedPath(canvas, transformedPath, sColor, sColor2, dArr2[12], coerceIn, 0.0d, 1.0d, "round", "round", min, z2, 1.5d, false);
                    } else if (pyBlockMediaUtils2 instanceof InnerAction) {
                        ParticleSpec particleConfig = ((InnerAction) pyBlockMediaUtils2).inner;
                        double d19 = sticker.width;
                        int i9 = particleConfig.count;
                        // Each particle is computed from its index, the seed and the wrapped time
                        // alone, with no stored state, so any frame can be drawn directly.
                        for (int i10 = 0; i10 < i9; i10++) {
                            double d20 = d19 / Math.max(particleConfig.rate, 0.01d);
                            // Whole number of emissions per loop so the animation repeats seamlessly.
                            double period = d19 / Math.max(1.0d, d20 >= 0.0d ? Math.floor(d20 + 0.5d) : -Math.floor(-d20 + 0.5d));
                            int i12 = particleConfig.seed;
                            // A per-particle phase from hashToUnit channel 0 staggers particles so
                            // they do not all spawn together.
                            double age = (PyBlockMediaUtils.hashToUnit(i12, i10, 0) * period + time2) % period;
                            double progress = age / period;
                            // Alpha ramps up over the first 10 percent of a life and down over the
                            // last 35 percent. At progress 0.05 it is 0.5, and at 0.9 it is 0.1 /
                            // 0.35 = 0.29.
                            double fadeIn = Math.min(1.0d, progress / 0.1d);
                            double d21 = 1;
                            double alpha = Math.min(1.0d, (d21 - progress) / 0.35d) * fadeIn;
                            double startX = PyBlockMediaUtils.hashToUnit(i12, i10, 1) * particleConfig.spreadX + particleConfig.originX;
                            double startY = PyBlockMediaUtils.hashToUnit(i12, i10, 2) * particleConfig.spreadY + particleConfig.originY;
                            double v5 = PyBlockMediaUtils.hashToUnit(i12, i10, 3);
                            double d23 = 2;
                            double d28 = particleConfig.angleSpread;
                            // For hashToUnit results between 0 and 1, the angle lies within plus
                            // or minus angleSpread times 90 degrees, and the speed factor within 1
                            // plus or minus 0.3 times angleSpread.
                            double d29 = (v5 * d23 - d21) * d28 * 3.141592653589793d / d23;
                            double speed = (PyBlockMediaUtils.hashToUnit(i12, i10, 4) * d23 - d21) * 0.3d * d28 + d21;
                            double cos = Math.cos(d29);
                            double sin = Math.sin(d29);
                            double d32 = particleConfig.velocityX;
                            double d33 = particleConfig.velocityY;
                            // The base velocity is rotated by the random angle and scaled by the
                            // speed factor.
                            double velocityX = (d32 * cos - d33 * sin) * speed;
                            double initialVelocityY = (d33 * cos + d32 * sin) * speed;
                            double d35 = velocityX * age + startX;
                            double d36 = particleConfig.gravity;
                            // Position follows constant-acceleration motion: start + v * age +
                            // gravity * age² / 2. The velocityY below is the matching current
                            // vertical speed, used to aim the streak.
                            double d37 = d36 * 0.5d * age * age + (initialVelocityY * age + startY);
                            double d39 = particleConfig.maxSize;
                            double d38 = particleConfig.minSize;
                            // Size falls between minSize and maxSize for a hash between 0 and 1;
                            // spin lies within plus or minus 720 degrees per time unit.
                            double v10 = PyBlockMediaUtils.hashToUnit(i12, i10, 5) * (d39 - d38) + d38;
                            double spin = (PyBlockMediaUtils.hashToUnit(i12, i10, 6) * d23 - d21) * 720;
                            double velocityY = d36 * age + initialVelocityY;
                            List colors = particleConfig.colors;
                            // Colours are given out in turn by particle index.
                            SColor sColor4 = (SColor) colors.get(i10 % colors.size());
                            // Particles at alpha 0.002 or below are skipped entirely, with no glow
                            // pass either.
                            if (!(alpha <= 0.002d)) {
                                float f7 = (float) d35;
                                float f8 = (float) d37;
                                float f9 = (float) v10;
                                Path path10 = fillPath;
                                path10.reset();
                                ParticleShape kind = particleConfig.kind;
                                int ordinal4 = kind.ordinal();
                                float sparkWidth;
                                // Kind 0 is a filled circle whose diameter is the size.
                                if (ordinal4 == 0) {
                                    path10.addCircle(f7, f8, f9 / 2, Path.Direction.CW);
                                    sparkWidth = 0.0f;
                                } else if (ordinal4 == 1) {
                                    // Streak pointing back along the current velocity.
                                    double sqrt = Math.sqrt(velocityY * velocityY + velocityX * velocityX);
                                    if (!(sqrt > 0.0d)) {
                                        sqrt = 1.0d;
                                    }
                                    path10.moveTo(f7, f8);
                                    // The tail runs opposite the current velocity for twice the
                                    // size; a zero velocity uses 1 as divisor and leaves the line
                                    // as a point.
                                    path10.lineTo((float) (d35 - velocityX / sqrt * v10 * d23), (float) (d37 - velocityY / sqrt * v10 * d23));
                                    sparkWidth = Math.max(0.8f, f9 / 2.5f);
                                } else if (ordinal4 == 2) {
                                    // Eight points alternating between the full size and 0.3 of
                                    // it, starting straight up and 45 degrees apart, form a
                                    // four-pointed star.
                                    for (int i17 = 0; i17 < 8; i17++) {
                                        double d47 = i17 % 2 == 0 ? v10 : v10 * 0.3d;
                                        double d48 = i17 * 3.141592653589793d / 4 - 1.5707963267948966d;
                                        float cos2 = (float) (Math.cos(d48) * d47 + d35);
                                        float sin3 = (float) (Math.sin(d48) * d47 + d37);
                                        if (i17 == 0) {
                                            path10.moveTo(cos2, sin3);
                                        } else {
                                            path10.lineTo(cos2, sin3);
                                        }
                                    }
                                    path10.close();
                                    sparkWidth = 0.0f;
                                } else if (ordinal4 == 3) {
                                    float half = f9 / 2;
                                    path10.addRect(f7 - half, f8 - half, f7 + half, f8 + half, Path.Direction.CW);
                                    sparkWidth = 0.0f;
                                } else {
                                    // Kind 4 is a size by size/2 rectangle rotated by spin times
                                    // age and then moved to the particle's position; any other
                                    // ordinal throws I3.f_2.
                                    if (ordinal4 != 4) {
                                        throw new I3.f_2(0);
                                    }
                                    float f5 = -f9;
                                    float f6 = 2;
                                    float f10 = 4;
                                    path10.addRect(f5 / f6, f5 / f10, f9 / f6, f9 / f10, Path.Direction.CW);
                                    Matrix matrix4 = matrix;
                                    matrix4.setRotate((float) (spin * age));
                                    matrix4.postTranslate(f7, f8);
                                    path10.transform(matrix4);
                                    sparkWidth = 0.0f;
                                }
                                // Glow is a wide faint stroke around the particle outline, 2.2
                                // times the larger of sparkWidth and 0.6 of the size.
                                if (coerceIn > 0.001d) {
                                    setupStroke(sColor4, 0.25d * coerceIn * alpha * min, Math.max(sparkWidth, f9 * 0.6f) * 2.2d, Paint.Cap.ROUND, Paint.Join.ROUND, z2);
                                    canvas.drawPath(path10, strokePaint);
                                }
                                // The SPARK kind is stroked with sparkWidth; every other kind is
                                // filled.
                                if (kind == ParticleShape.SPARK) {
                                    setupStroke(sColor4, alpha * min, sparkWidth, Paint.Cap.ROUND, Paint.Join.MITER, z2);
                                } else {
                                    strokePaint.reset();
                                    strokePaint.setAntiAlias(true);
                                    strokePaint.setStyle(Paint.Style.FILL);
                                    strokePaint.setColor(sColor4.toArgb(alpha * min));
                                    if (z2) {
                                        strokePaint.setXfermode(addMode);
                                    }
                                }
                                canvas.drawPath(path10, strokePaint);
                            }
                        }
                    } else if (pyBlockMediaUtils2 instanceof ListAction) {
                        // Children get the delayed but unwrapped time, this layer's opacity, its
                        // additive flag and the next depth, and draw inside this layer's
                        // transform.
                        Iterator it13 = ((ListAction) pyBlockMediaUtils2).items.iterator();
                        while (it13.hasNext()) {
                            drawLayer(drawScope, canvas, sticker, (PathStyle) it13.next(), time, robot, min, z2, i + 1);
                        }
                    } else {
                        // Any shape type not handled above throws I3.f_2.
                        if (!(pyBlockMediaUtils2 instanceof RobotAction)) {
                            throw new I3.f_2(0);
                        }
                        RobotSpec robotSpec2 = robot;
                        // Without a robot spec this shape draws nothing.
                        if (robotSpec2 != null) {
                            float f10 = (float) dArr2[11];
                            if (coerceIn > 0.001d) {
                                SColor glowColor = sticker.brand.primaryColor();
                                strokePaint.reset();
                                strokePaint.setAntiAlias(true);
                                strokePaint.setStyle(Paint.Style.FILL);
                                int[] colors = new int[2];
                                float f11 = 0.6f * f10;
                                colors[0] = glowColor.toArgb(coerceIn * 0.35d * min);
                                colors[1] = glowColor.toArgb(0.0d);
                                // The glow is a radial gradient over 0.6 of the size, from the
                                // brand colour at a strength set by slot 7 and opacity to fully
                                // transparent at the rim; the shader is cleared after the draw.
                                strokePaint.setShader(new RadialGradient(0.0f, 0.0f, f11, colors, null, Shader.TileMode.CLAMP));
                                if (z2) {
                                    strokePaint.setXfermode(addMode);
                                }
                                canvas.drawCircle(0.0f, 0.0f, f11, strokePaint);
                                strokePaint.setShader(null);
                            }
                            // Below full opacity the robot is drawn into an offscreen layer
                            // covering its square, and the whole layer is blended at opacity times
                            // 255.
                            if (min < 0.999d) {
                                float f12 = 2;
                                float f13 = -f10 / f12;
                                float f14 = f10 / f12;
                                int saveLayerAlpha = canvas.saveLayerAlpha(f13, f13, f14, f14, I4.d_2.y((int) (255 * min), 0, 255));
                                RobotsKt.drawRobot(drawScope, robotSpec2, D.j_2.e(f13, f13), f10);
                                canvas.restoreToCount(saveLayerAlpha);
                            } else {
                                float f13 = -f10 / 2;
                                // At full opacity the robot draws directly, with its top-left
                                // corner at minus half the size so it is centred on the origin.
                                RobotsKt.drawRobot(drawScope, robotSpec2, D.j_2.e(f13, f13), f10);
                            }
                        }
                    }
                    // Undoes this copy's translate, rotate and scale before the next repeat copy.
                    canvas.restoreToCount(save);
                }
            }
        }
    }
}
