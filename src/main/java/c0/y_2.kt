package c0

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

/** Stands for androidx.compose.foundation.lazy.LazyListState: [a] is the real state. */
class y_2(@JvmField val a: LazyListState) {
    /** layoutInfo. */
    fun h(): Info = Info(a.layoutInfo)

    /** scrollToItem(index). */
    suspend fun f(index: Int) = a.scrollToItem(index)

    /** animateScrollToItem(index). */
    suspend fun j(index: Int) = a.animateScrollToItem(index)

    override fun equals(other: Any?) = other is y_2 && other.a == a
    override fun hashCode() = a.hashCode()

    /** LazyListLayoutInfo: [m] totalItemsCount, [j] visibleItemsInfo (each with its index as `a`). */
    class Info(@JvmField val real: LazyListLayoutInfo) {
        @JvmField val m: Int = real.totalItemsCount
        @JvmField val j: List<Item> = real.visibleItemsInfo.map { Item(it.index) }
    }

    class Item(@JvmField val a: Int)

    companion object {
        /** scrollToItem(state, index). */
        @JvmStatic suspend fun j(state: y_2, index: Int) = state.a.scrollToItem(index)

        /** animateScrollToItem(index) on state. */
        @JvmStatic suspend fun f(index: Int, state: y_2) = state.a.animateScrollToItem(index)
    }
}
