@file:OptIn(ExperimentalFoundationApi::class)

package pinning

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.PinnableContainer

/**
 * Stands for foundation's private LazyLayoutPinnableItem, the pinnable container of one lazy item
 * (CoreUtils.PinnableItemHost is the composable that makes it): while pinned it sits in the
 * layout's pinned item list and pins its parent container; its pin() is its own handle.
 */
class PinnableItem(private val key: Any?, private val pinnedItemList: PinnedItemList) :
    PinnableContainer, PinnableContainer.PinnedHandle {

    @JvmField val index = mutableIntStateOf(-1)
    @JvmField val pinsCount = mutableIntStateOf(0)
    @JvmField val parent = mutableStateOf<PinnableItem?>(null)
    @JvmField val parentHandle = mutableStateOf<PinnableItem?>(null)

    private val pinnedItem = PinnedItems.Entry(key, index)

    override fun pin(): PinnableItem {
        if (pinsCount.intValue == 0) {
            PinnedItems.pin(pinnedItemList.real, pinnedItem)
            parentHandle.value = parent.value?.pin()
        }
        pinsCount.intValue++
        return this
    }

    override fun release() {
        check(pinsCount.intValue > 0) { "Release should only be called once" }
        pinsCount.intValue--
        if (pinsCount.intValue == 0) {
            PinnedItems.release(pinnedItemList.real, pinnedItem)
            parentHandle.value?.release()
            parentHandle.value = null
        }
    }

    /** The item left the composition: every pin it still holds is released. */
    fun onDisposed() {
        repeat(pinsCount.intValue) { release() }
    }
}
