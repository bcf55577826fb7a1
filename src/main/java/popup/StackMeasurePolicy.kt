@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package popup

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Stands for the popup's stack measure policy (children measured with the incoming constraints,
 * stacked at the top start, sized to the largest): the library's Box policy that does this
 * (internal to foundation, reached here under suppression).
 */
object StackMeasurePolicy : MeasurePolicy by maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
