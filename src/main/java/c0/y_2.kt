package c0

import androidx.compose.foundation.lazy.LazyListState

/** Stands for androidx.compose.foundation.lazy.LazyListState: [a] is the real state. */
class y_2(@JvmField val a: LazyListState) {
    /** layoutInfo. */
    fun h(): q_2 = q_2(a.layoutInfo)

    /** scrollToItem(index). */
    suspend fun f(index: Int) = a.scrollToItem(index)

    /** animateScrollToItem(index). */
    suspend fun j(index: Int) = a.animateScrollToItem(index)

    override fun equals(other: Any?) = other is y_2 && other.a == a
    override fun hashCode() = a.hashCode()

    companion object {
        /** scrollToItem(state, index). */
        @JvmStatic suspend fun j(state: y_2, index: Int) = state.a.scrollToItem(index)

        /** animateScrollToItem(index) on state. */
        @JvmStatic suspend fun f(index: Int, state: y_2) = state.a.animateScrollToItem(index)
    }
}
