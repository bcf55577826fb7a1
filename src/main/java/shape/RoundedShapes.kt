package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Stands for androidx.compose.foundation.shape.RoundedCornerShapeKt (RoundedCornerShape(dp)), under the name some files use. */
object RoundedShapes {
    @JvmStatic fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
