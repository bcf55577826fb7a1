/*
 * One function object serves two roles, chosen only by constructor argument order: (long, boolean)
 * builds the entry test and (boolean, long) builds the drawing. invoke switches on the stored mode
 * and casts its argument to a map entry or a DrawScope to match, so handing it the other kind of
 * object fails the cast.
 */
package com.dalvitor.pyblock.data.mesh;

import drawing.DrawScope;
import functions.UnaryFunction;
import geometry.SizeUtil;
import intrinsics.NullChecks;
import java.util.Map;
import app.util.AppUtils;
import result.Unit;

/**
 * Mode 0 tells whether a map entry's timestamp is stale; mode 1 draws a diagonal arrow.
 */
public final class FreshnessLambda implements UnaryFunction {
    public final int mode;
    /** Reference time in mode 0, draw color in mode 1. */
    public final long timestamp;
    /**
     * In mode 0 picks the staleness threshold; in mode 1 picks the arrow direction.
     */
    public final boolean flag;

    public FreshnessLambda(long timestamp, boolean flag) {
        this.mode = 0;
        this.timestamp = timestamp;
        this.flag = flag;
    }

    public FreshnessLambda(boolean flag, long timestamp) {
        this.mode = 1;
        this.flag = flag;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                NullChecks.checkParameter("it", entry);
                Object value = entry.getValue();
                NullChecks.checkExpression("<get-value>(...)", value);
                // An entry counts as stale once its age reaches the threshold: 60 with flag set,
                // 600 otherwise. With timestamp 1000 and a stored 940, the age of 60 is stale only
                // when flag is set.
                return Boolean.valueOf(this.timestamp - ((Number) value).longValue() >= (this.flag ? 60L : 600L));
            default:
                DrawScope drawScope = (DrawScope) obj;
                NullChecks.checkParameter("$this$Canvas", drawScope);
                float side = SizeUtil.minDimension(drawScope.getSize());
                // Stroke is 17% of the shorter side, every endpoint is inset from the edges by
                // half a stroke, and arrowhead arms are 62% of the side. For a 100-pixel side:
                // stroke 17, inset 8.5, far edge 91.5, arm 62.
                float stroke = side * 0.17f;
                float half = stroke / 2.0f;
                float arm = side * 0.62f;
                boolean flag = this.flag;
                long color = this.timestamp;
                // With flag set the diagonal runs from bottom-left to top-right and the two arms
                // run left along the top and down the right side, so the arrow points up-right;
                // otherwise the same shape points down-left.
                if (flag) {
                    float far = side - half;
                    DrawScope.drawLine(drawScope, color, AppUtils.packFloatPair(half, far), AppUtils.packFloatPair(far, half), stroke, 1, 480);
                    DrawScope.drawLine(drawScope, color, AppUtils.packFloatPair(far - arm, half), AppUtils.packFloatPair(far, half), stroke, 1, 480);
                    DrawScope.drawLine(drawScope, color, AppUtils.packFloatPair(far, half), AppUtils.packFloatPair(far, half + arm), stroke, 1, 480);
                } else {
                    float far = side - half;
                    DrawScope.drawLine(drawScope, color, AppUtils.packFloatPair(far, half), AppUtils.packFloatPair(half, far), stroke, 1, 480);
                    DrawScope.drawLine(drawScope, color, AppUtils.packFloatPair(half, far - arm), AppUtils.packFloatPair(half, far), stroke, 1, 480);
                    DrawScope.drawLine(drawScope, color, AppUtils.packFloatPair(half, far), AppUtils.packFloatPair(half + arm, far), stroke, 1, 480);
                }
                return Unit.INSTANCE;
        }
    }
}
