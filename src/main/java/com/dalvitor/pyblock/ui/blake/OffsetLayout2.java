/*
 * Offset callback that places a square of the given side so that its center lands on a chosen
 * point. It returns the top-left corner as a packed integer offset.
 */
package com.dalvitor.pyblock.ui.blake;

import checks.Intrinsics;
import collections.CommonUtils;
import functions.Function1;
import geometry.Density;
import geometry.IntOffset;
import offsets.IntPacking;

public final class OffsetLayout2 implements Function1 {
    public final float centerX;
    public final float size;
    public final float centerY;

    public OffsetLayout2(float f, float f2, float f3) {
        this.centerX = f;
        this.size = f2;
        this.centerY = f3;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // Density is only null-checked. The values are used as given, with no dp-to-pixel
        // conversion.
        Intrinsics.checkNotNullParameter("$this$offset", (Density) obj);
        // Half the side is subtracted from each center coordinate. For example, center (50, 30)
        // with size 20 gives top-left (40, 20) before rounding.
        float f = this.size / 2.0f;
        return new IntOffset(IntPacking.packInts(CommonUtils.roundFloatToInt(this.centerX - f), CommonUtils.roundFloatToInt(this.centerY - f)));
    }
}
