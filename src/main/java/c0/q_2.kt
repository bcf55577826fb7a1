package c0

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.layout.MeasureResult

/**
 * Stands for androidx.compose.foundation.lazy.LazyListLayoutInfo (the list's measure result):
 * [m] totalItemsCount, [j] visibleItemsInfo, [l] viewportEndOffset, [q] the measure result itself.
 */
class q_2(@JvmField val real: LazyListLayoutInfo) {
    @JvmField val m: Int = real.totalItemsCount
    @JvmField val j: List<r_2> = real.visibleItemsInfo.map { r_2(it) }
    @JvmField val l: Int = real.viewportEndOffset
    @JvmField val q: e1.F_2 = e1.F_2.Of(real as MeasureResult)
}
