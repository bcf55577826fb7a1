@file:OptIn(ExperimentalFoundationApi::class)

package pinning

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList

/** Stands for foundation's LazyLayoutPinnedItemList, the items a lazy layout keeps composed while pinned: [real] is the library's list. */
class PinnedItemList(@JvmField val real: LazyLayoutPinnedItemList)
