/*
 * A single class carrying an integer kind tag and two untyped slots, whose methods each read those
 * slots as a different type. With kind 26, toString reads the first slot as a byte sequence of
 * path commands and renders each as a letter followed by comma-joined values, using a shared
 * cursor across commands. interpolateWithEase reads the first slot as an array of stops and
 * locates a position within it, returning a segment index and an eased fraction. With kind 27, the
 * slots hold a bit matrix and a helper object, and the point helpers sample and adjust coordinates
 * on that matrix.
 */
package com.dalvitor.pyblock.data.mesh;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.view.Surface;

import com.dalvitor.pyblock.ui.blake.MultiActionLambda;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

/** Multi-purpose holder whose behaviour depends on {@link #kind}. */
public class KindTaggedHolder {
    /**
     * Final and set only by the constructors; the public constructor takes any value, the matrix
     * constructor always uses 27, and only kind 26 gets the custom toString.
     */
    public final int kind;
    /**
     * Public and mutable, so every method casts it on use: byte[] for kind-26 toString, double[]
     * for interpolateWithEase, and a BitMatrix for the point methods.
     */
    public Object first;
    public Object second;

    public KindTaggedHolder(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public static final String formatIndices(KindTaggedHolder holder, X3.t_2 cursor, int count) {
        // The join runs over a range of count items built from second and the cursor.
        String joined = J3.m_2.F0(I4.d_2.O0(0, count), ",", null, null, new MultiActionLambda(holder.second, 9, cursor), 30);
        // Advancing cursor.b after the join lets successive commands share one cursor, so an M
        // followed by a C raises it by 2 and then by 6.
        cursor.b += count;
        return joined;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 26:
                StringBuilder sb = new StringBuilder();
                X3.t_2 cursor = new X3.t_2();
                // Command bytes map to M and L with 2 values each, Q with 4, C with 6 and Z with
                // none.
                for (byte b : (byte[]) this.first) {
                    if (sb.length() > 0) {
                        sb.append(' ');
                    }
                    switch (b) {
                        case 0:
                            sb.append("M");
                            sb.append(formatIndices(this, cursor, 2));
                            break;
                        case 1:
                            sb.append("L");
                            sb.append(formatIndices(this, cursor, 2));
                            break;
                        case 2:
                            sb.append("Q");
                            sb.append(formatIndices(this, cursor, 4));
                            break;
                        case 3:
                            sb.append("C");
                            sb.append(formatIndices(this, cursor, 6));
                            break;
                        case 4:
                            sb.append("Z");
                            break;
                    }
                }
                String result = sb.toString();
                X3.j_2.e("toString(...)", result);
                return result;
            default:
                return super.toString();
        }
    }

    public I3.k_2 interpolateWithEase(double position, app.media2.Ease ease) {
        X3.j_2.f("ease", ease);
        double[] stops = (double[]) this.first;
        // A single stop, or a position at or before the first stop, falls through to the (0, 0.0)
        // result at the end; an empty array fails here when stops[0] is read.
        if (stops.length != 1 && !(position <= stops[0])) {
            if (position >= stops[stops.length - 1]) {
                // Past the last stop the result is the last index with fraction 0.0, not the last
                // segment with fraction 1.0.
                return new I3.k_2(Integer.valueOf(stops.length - 1), Double.valueOf(0.0d));
            }
            int i = 0;
            // With ascending stops this finds the segment where stops[i] <= position < stops[i +
            // 1]; for stops {0, 10, 20} and position 15, i becomes 1 and the fraction is 0.5.
            while (i < stops.length - 2 && position >= stops[i + 1]) {
                i++;
            }
            double span = stops[i + 1] - stops[i];
            // A zero-width segment reports fraction 1.0 rather than dividing by zero.
            double fraction = span > 0.0d ? (position - stops[i]) / span : 1.0d;
            double w = I4.d_2.w(fraction, 0.0d, 1.0d);
            // The ease ordinal selects the easing curve applied to the local fraction
            int ordinal = ease.ordinal();
            // Ordinal 0 leaves the fraction linear; any ordinal above 5 throws.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                if (ordinal != 5) {
                                    throw new I3.f_2(0);
                                }
                                // Step curve: 0 until the fraction reaches 1.
                                w = w < 1.0d ? 0.0d : 1.0d;
                            } else {
                                double shifted = w - 1.0d;
                                // Ease-out-back with overshoot constant 1.70158: with s = w - 1 it
                                // evaluates 1 + 2.70158·s³ + 1.70158·s², which is 0 at w = 0 and 1
                                // at w = 1.
                                w = 1.70158d * shifted * shifted + ((1.0d + 1.70158d) * shifted * shifted * shifted + 1.0d);
                            }
                        } else {
                            w = 1.0d - Math.pow(1.0d - w, 3.0d);
                        }
                    } else {
                        // Cubic ease-in, so the fraction 0.5 from the example above becomes 0.125.
                        w *= w * w;
                    }
                } else if (w < 0.5d) {
                    // Ease-in-out cubic: 4w³ below the midpoint and 1 - (2 - 2w)³ / 2 above it,
                    // meeting at 0.5.
                    w *= 4.0d * w * w;
                } else {
                    w = 1.0d - (Math.pow((w * (-2.0d)) + 2.0d, 3.0d) / 2.0d);
                }
            }
            return new I3.k_2(Integer.valueOf(i), Double.valueOf(w));
        }
        return new I3.k_2(0, Double.valueOf(0.0d));
    }

    // Kind 27 is ZXing's Data Matrix detector (R8 merged it here): first holds the image, second its
    // white-rectangle detector, which DataMatrixReader reads.
    public KindTaggedHolder(o3.BitMatrix matrix) throws k3.NotFoundException {
        this.kind = 27;
        this.first = matrix;
        this.second = new p3.a_2(matrix);
    }

    public static k3.ResultPoint pushPointOutward(k3.ResultPoint point, float centerX, float centerY) {
        float x = point.x;
        // Each coordinate moves one unit away from the centre, and a coordinate equal to the
        // centre moves in the positive direction; (3, 8) around centre (5, 5) becomes (2, 9).
        float newX = x < centerX ? x - 1.0f : x + 1.0f;
        float y = point.y;
        return new k3.ResultPoint(newX, y < centerY ? y - 1.0f : y + 1.0f);
    }

    public static k3.ResultPoint lerpPoint(k3.ResultPoint start, k3.ResultPoint end, int divisions) {
        float endX = end.x;
        float startX = start.x;
        // The result lies 1 / (divisions + 1) of the way from start to end, so divisions = 3 gives
        // the point a quarter of the way along.
        float steps = divisions + 1;
        return new k3.ResultPoint(((endX - startX) / steps) + startX, ((end.y - start.y) / steps) + start.y);
    }

    // Walks a Bresenham line between the two points and counts colour changes
    public int countTransitions(k3.ResultPoint from, k3.ResultPoint to) {
        int fromX = (int) from.x;
        int fromY = (int) from.y;
        int toX = (int) to.x;
        o3.BitMatrix matrix = (o3.BitMatrix) this.first;
        // Only the end row is clamped to height - 1; the end column is used as given.
        int toY = Math.min(matrix.height - 1, (int) to.y);
        // Steep lines swap x and y so each iteration advances one unit on the major axis. The
        // two reads below swap the indices back before sampling.
        boolean isSteep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (isSteep) {
            int swap = fromX;
            fromX = fromY;
            fromY = swap;
            swap = toX;
            toX = toY;
            toY = swap;
        }
        int deltaX = Math.abs(toX - fromX);
        int deltaY = Math.abs(toY - fromY);
        // Starting the error at -deltaX / 2 rounds the minor-axis step to the nearest pixel.
        int error = (-deltaX) / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX >= toX ? -1 : 1;
        int transitions = 0;
        boolean lastBit = matrix.get(isSteep ? fromY : fromX, isSteep ? fromX : fromY);
        // The loop stops once the major coordinate reaches its end, so the end pixel itself is
        // never sampled; samples white, black, black, white count as 2 transitions.
        for (; fromX != toX; fromX += xStep) {
            boolean bit = matrix.get(isSteep ? fromY : fromX, isSteep ? fromX : fromY);
            if (bit != lastBit) {
                transitions++;
                lastBit = bit;
            }
            error += deltaY;
            if (error > 0) {
                // If a minor-axis step is due while the minor coordinate already sits at its end,
                // the count returns early.
                if (fromY == toY) {
                    return transitions;
                }
                fromY += yStep;
                error -= deltaX;
            }
        }
        return transitions;
    }

    public boolean isInBounds(k3.ResultPoint point) {
        float x = point.x;
        // x is accepted on the closed range 0 to width - 1, while y must be strictly above 0 and
        // at most height - 1.
        if (x >= 0.0f && x <= ((o3.BitMatrix) this.first).width - 1) {
            float y = point.y;
            return y > 0.0f && y <= ((float) (((o3.BitMatrix) this.first).height - 1));
        }
        return false;
    }
}
