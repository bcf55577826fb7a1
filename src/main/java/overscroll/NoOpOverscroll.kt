package overscroll

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.OverscrollEffect

/** Stands for androidx.compose.foundation.NoOpOverscrollEffect. */
@OptIn(ExperimentalFoundationApi::class)
object NoOpOverscroll : OverscrollEffect by Overscrolls.noOp()
