/*
 * Clamps a proposed start and end block into a window that fits inside the recent block count and
 * writes the two results to separate state holders. With 1000 blocks or fewer, the inputs are
 * ignored and the full range 0 to the count is used.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.ColorUtil;

public final class RangeClampFunction implements Function2 {
    public final long $recentBlocks;
    public final v0.a0_2 $rangeStart;
    public final v0.a0_2 $lo;

    public RangeClampFunction(long j, v0.a0_2 start, v0.a0_2 end) {
        this.$recentBlocks = j;
        this.$rangeStart = start;
        this.$lo = end;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Pair pair;
        long longValue = (Long) obj;
        long longValue2 = (Long) obj2;
        long j = this.$recentBlocks;
        if (j <= 1000) {
            pair = new Pair(0L, Long.valueOf(j));
        } else {
            // The window is at least 1000 wide and at most 60000 wide.
            long start = ColorUtil.clampLong(longValue, 0L, j - 1000);
            // Example: with 5000 recent blocks and input (4500, 4600), start is clamped to 4000,
            // and end is then clamped into [5000, 5000], giving (4000, 5000).
            pair = new Pair(Long.valueOf(start), Long.valueOf(ColorUtil.clampLong(longValue2, start + 1000, Math.min(j, 60000 + start))));
        }
        long longValue3 = ((Number) pair.getFirst()).longValue();
        // $rangeStart receives the window start and $lo receives the window end, despite its name.
        this.$rangeStart.i(longValue3);
        long longValue4 = ((Number) pair.getSecond()).longValue();
        this.$lo.i(longValue4);
        return Unit.INSTANCE;
    }
}
