/*
 * Re-exports Compose foundation's LocalOverscrollConfiguration as a static field, so Java code can
 * read or provide the overscroll configuration.
 */
package overscroll

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.OverscrollConfiguration
import androidx.compose.runtime.ProvidableCompositionLocal

/** Stands for androidx.compose.foundation.OverscrollConfiguration_androidKt (LocalOverscrollConfiguration). */
@OptIn(ExperimentalFoundationApi::class)
object OverscrollLocals {
    /**
     * This is the library's own local, so any value provided through it also reaches library
     * overscroll code.
     */
    @JvmField val LocalOverscrollConfig: ProvidableCompositionLocal<OverscrollConfiguration?> = LocalOverscrollConfiguration
}
