/*
 * Callback that receives a p1.D_2 layout result and, while layout.d() is true, steps a shared
 * scale value down towards a floor. When d() is false, or the scale is already at or below the
 * floor, it sets the failed holder to true instead of changing the scale.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressShrinkLambda implements Function1 {
    /**
     * Once the scale is no longer above this value, the next call with d() true marks failure.
     */
    public final float floor;
    public final String jobId;
    public final v0.U_2 scale$delegate;
    public final v0.U_2 failed$delegate;

    public ProgressShrinkLambda(float floor, String jobId, v0.U_2 scale, v0.U_2 failed) {
        this.floor = floor;
        this.jobId = jobId;
        scale$delegate = scale;
        failed$delegate = failed;
    }

    @Override
    public final Object invoke(Object p1) {
        p1.D_2 layout = (p1.D_2) p1;
        Boolean flag;
        if (layout.d()) {
            // Text overflows: shrink the scale towards the visible share, but not below the floor
            v0.U_2 scale = scale$delegate;
            float current = ((Number) scale.getValue()).floatValue();
            float floor = this.floor;
            if (current > floor) {
                int length = jobId.length();
                // The length is kept at 1 or more so the division below never divides by zero when
                // jobId is empty.
                if (length < 1) {
                    length = 1;
                }
                Object visibleEnd;
                // If layout.e(0, true) throws, the full length is used instead, which gives a
                // ratio of 1 before bounding.
                try {
                    visibleEnd = layout.e(0, true);
                } catch (Throwable e) {
                    visibleEnd = ResultKt.createFailure(e);
                }
                Integer fallback = length;
                // For example, e() returning 40 with a length of 100 gives 0.4, which then goes
                // through I4.d_2.x with 0.3F and 1.0F.
                float ratio = I4.d_2.x((float) ((Number) (visibleEnd instanceof Result.Failure ? fallback : visibleEnd)).intValue() / length, 0.3F,
                        1.0F);
                // The candidate is the smaller of scale minus 0.05 and scale times ratio, passed
                // with floor to I4.d_2.s. For example, scale 1.0 and ratio 0.4 give min(0.95, 0.4)
                // = 0.4.
                scale.setValue(I4.d_2.s(Math.min(((Number) scale.getValue()).floatValue() - 0.05F,
                        ((Number) scale.getValue()).floatValue() * ratio), floor));
            } else {
                flag = Boolean.TRUE;
                failed$delegate.setValue(flag);
            }
        } else {
            flag = Boolean.TRUE;
            failed$delegate.setValue(flag);
        }
        return Unit.INSTANCE;
    }
}
