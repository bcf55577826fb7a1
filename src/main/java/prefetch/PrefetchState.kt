package prefetch

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState

/**
 * Stands for androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState (experimental in the
 * library, so held here rather than named in the files' signatures): [real] is the library's state.
 */
@OptIn(ExperimentalFoundationApi::class)
class PrefetchState(@JvmField val real: LazyLayoutPrefetchState)
