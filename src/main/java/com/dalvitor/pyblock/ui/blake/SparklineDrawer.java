/*
 * Draws a sparkline of the numeric values onto a Canvas draw scope. It builds two paths in one
 * pass: a stroke through the points, and an area that runs from the bottom edge up through the
 * same points and back down to the bottom-right corner. The area is painted at 12% alpha only when
 * filled is set, and the line is always stroked on top.
 */
package com.dalvitor.pyblock.ui.blake;

import base.Unit;
import app.util2.CommonUtils;
import drawing.DrawScope;
import drawing.StrokeStyle;
import functions.Function1;
import geometry.SizeUtil;
import app.graphics.ColorAlpha;
import app.graphics.PathBuilder;
import app.graphics.Paths;
import intrinsics.Intrinsics;
import java.util.Iterator;
import java.util.List;

public final class SparklineDrawer implements Function1 {
    public final List values;
    public final boolean filled;
    public final long color;
    public final boolean logScale;
    public final double logMin;
    public final double maxValue;

    public SparklineDrawer(List list, boolean z, long j, boolean z2, double d, double d2) {
        this.values = list;
        this.filled = z;
        this.color = j;
        this.logScale = z2;
        this.logMin = d;
        this.maxValue = d2;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawscope = (DrawScope) obj;
        Intrinsics.checkNotNullParameter("$this$Canvas", drawscope);
        PathBuilder linePath = Paths.newPath();
        PathBuilder fillPath = Paths.newPath();
        Iterator iterator = this.values.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int index2 = index;
            int i = index2 + 1;
            // Guards the running index against int wraparound. If it goes negative,
            // throwIndexOverflow is called before the value is used.
            if (index2 < 0) {
                CommonUtils.throwIndexOverflow();
                throw null;
            }
            double doubleValue = ((Number) next).doubleValue();
            float d2 = SizeUtil.width(drawscope.getSize()) * index2;
            List<Double> list = this.values;
            // Points are spread evenly, with point i at width·i/(n−1). The divisor is at least 1,
            // so a single value sits at x = 0. For example, width 200 with 5 values puts the
            // points at 0, 50, 100, 150 and 200.
            float size = d2 / (list.size() - 1 >= 1 ? list.size() - 1 : 1);
            // Values are scaled either linearly to maxValue or logarithmically between logMin and maxValue.
            float b2 = SizeUtil.height(drawscope.getSize()) - (SizeUtil.height(drawscope.getSize()) * (doubleValue <= 0.0d ? 0.0f : this.logScale ? (float) (Math.max(0.0d, Math.log10(doubleValue / this.logMin)) / Math.log10(this.maxValue / this.logMin)) : (float) (doubleValue / this.maxValue)));
            if (index2 == 0) {
                linePath.moveTo(size, b2);
                // The fill path starts at the bottom under the first point, so its outline begins
                // flush with the baseline.
                fillPath.moveTo(size, SizeUtil.height(drawscope.getSize()));
            } else {
                linePath.lineTo(size, b2);
            }
            fillPath.lineTo(size, b2);
            index = i;
        }
        // The fill is closed at the full width, not at the last point's x, so with a single value
        // it spans the whole bottom edge.
        fillPath.lineTo(SizeUtil.width(drawscope.getSize()), SizeUtil.height(drawscope.getSize()));
        fillPath.close();
        if (this.filled) {
            DrawScope.drawPath(drawscope, fillPath, ColorAlpha.copyWithAlpha(this.color, 0.12f), 0.0f, null, 60);
        }
        // The stroke width is 1.5 times the density, which keeps the line about 1.5 dp thick on
        // any screen.
        DrawScope.drawPath(drawscope, linePath, this.color, 0.0f, new StrokeStyle(drawscope.getDensity() * 1.5f, 0.0f, 0, 0, null, 30), 52);
        return Unit.INSTANCE;
    }
}
