package g0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Stands for androidx.compose.foundation.shape.RoundedCornerShapeKt: b is RoundedCornerShape(size.dp), c CircleShape. */
object e {
    @JvmStatic fun b(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)

    @JvmStatic fun c(): RoundedCornerShape = CircleShape

    /** CircleShape as the files read it (ACT1: ChatListItem's status dots). */
    @JvmField val a: RoundedCornerShape = CircleShape
}
