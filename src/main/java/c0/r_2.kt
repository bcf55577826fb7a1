package c0

import androidx.compose.foundation.lazy.LazyListItemInfo

/** Stands for androidx.compose.foundation.lazy.LazyListItemInfo: [a] index, [m] offset, [n] size. */
class r_2(@JvmField val real: LazyListItemInfo) {
    @JvmField val a: Int = real.index
    @JvmField val m: Int = real.offset
    @JvmField val n: Int = real.size
}
