/*
 * A single function object whose behavior is fixed by kind when it is built. Kinds 0, 1 and 3 draw
 * small line or path icons on a canvas in the color held in value. Kinds 2, 4 and the default
 * branch instead return a Boolean that compares value with a coin amount or with a timestamp. Each
 * drawing branch derives its geometry from the canvas size, so an icon scales to whatever box it
 * is drawn in.
 */
package com.dalvitor.pyblock.ui.blake;

import app.group.BucketState;
import app.group.MeshMessage;
import com.dalvitor.pyblock.data.blake.Coin;

import java.util.Map;

public final class CanvasIcons implements W3.c_2 {
    public final int kind;
    /**
     * Holds a color for the drawing kinds and a number to compare against for the predicate kinds.
     */
    public final long value;

    public CanvasIcons(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0: {
                Q0.d_2 canvas = (Q0.d_2) obj;
                X3.j_2.f("$this$Canvas", canvas);
                float width = N0.f_2.d(canvas.g());
                float height = N0.f_2.b(canvas.g());
                float strokeWidth = canvas.C((float) 1.8);
                long start = D.j_2.e(0.0F, 0.0F);
                long end = D.j_2.e(width, height);
                long color = this.value;
                // The two diagonals, from corner to opposite corner, form an X.
                Q0.d_2.T(canvas, color, start, end, strokeWidth, 1, 480);
                Q0.d_2.T(canvas, color, D.j_2.e(width, 0.0F), D.j_2.e(0.0F, height), strokeWidth, 1, 480);
                return I3.B_2.a;
            }
            case 1: {
                Q0.d_2 canvas = (Q0.d_2) obj;
                X3.j_2.f("$this$Canvas", canvas);
                float height = N0.f_2.b(canvas.g());
                float triangleWidth = 0.866F * height;
                float width = N0.f_2.d(canvas.g());
                float two = 2;
                // Shifting left by a third of the triangle width puts the triangle's centroid,
                // which lies one third of the way in from the flat side, on the canvas center. For
                // example, on a 24 by 24 canvas the width is 20.784, left is 12 - 6.928 = 5.072,
                // and the centroid sits at x = 12.
                float left = width / two - triangleWidth / 3;
                O0.j_2 path = O0.q_2.i();
                // The path runs from the top of the flat left side to the tip at mid-height on the
                // right, then to the bottom of the left side, and c() closes it.
                path.f(left, 0.0F);
                path.e(triangleWidth + left, height / two);
                path.e(left, height);
                path.c();
                Q0.d_2.v(canvas, path, this.value, 0.0F, null, 60);
                return I3.B_2.a;
            }
            case 2: {
                Coin coin = (Coin) obj;
                X3.j_2.f("it", coin);
                // The result is true for any coin whose amount differs from value.
                return coin.amount != this.value;
            }
            case 3: {
                Q0.d_2 canvas = (Q0.d_2) obj;
                X3.j_2.f("$this$Canvas", canvas);
                float width = N0.f_2.d(canvas.g());
                float height = N0.f_2.b(canvas.g());
                float strokeWidth = canvas.C((float) 1.8);
                float centerX = width / 2;
                // Draws a stem from 8% to 66% of the height, two wings that leave at 40% height
                // and meet the stem's line at 68%, and a base line at 92% spanning 18% to 82% of
                // the width.
                long stemTop = D.j_2.e(centerX, 0.08F * height);
                long stemBottom = D.j_2.e(centerX, 0.66F * height);
                long color = this.value;
                Q0.d_2.T(canvas, color, stemTop, stemBottom, strokeWidth, 1, 480);
                float wingY = height * 0.4F;
                long leftWing = D.j_2.e(0.2F * width, wingY);
                float tipY = height * 0.68F;
                Q0.d_2.T(canvas, color, leftWing, D.j_2.e(centerX, tipY), strokeWidth, 1, 480);
                Q0.d_2.T(canvas, color, D.j_2.e(0.8F * width, wingY), D.j_2.e(centerX, tipY), strokeWidth, 1, 480);
                float baseY = height * 0.92F;
                Q0.d_2.T(canvas, color, D.j_2.e(0.18F * width, baseY), D.j_2.e(width * 0.82F, baseY), strokeWidth, 1, 480);
                return I3.B_2.a;
            }
            case 4: {
                MeshMessage meshMessage = (MeshMessage) obj;
                X3.j_2.f("it", meshMessage);
                long time = meshMessage.time;
                // The result is true while value minus the message time is under 604800. For
                // example, value 1,000,000 and time 500,000 give 500,000, which yields true.
                return this.value - time < 604800L;
            }
            default: {
                Map.Entry entry = (Map.Entry) obj;
                X3.j_2.f("it", entry);
                long timestamp = ((BucketState) entry.getValue()).timestamp;
                // This is the complement test, applied to the BucketState stored as the entry's
                // value: it is true at a difference of 604800 or more.
                return this.value - timestamp >= 604800L;
            }
        }
    }
}
