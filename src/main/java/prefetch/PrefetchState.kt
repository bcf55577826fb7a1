package prefetch

/** Stands for androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState (the same type). */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
typealias PrefetchState = androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
