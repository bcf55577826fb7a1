@file:JvmName("I4Joins")

package I4

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

// The Kotlin-only half of I4.l_2: members whose real API has mangled names.

/** ui-geometry RoundRect(left, top, right, bottom, cornerRadius), the radius packed. */
fun roundRect(left: Float, top: Float, right: Float, bottom: Float, radius: Long): RoundRect =
    RoundRect(left, top, right, bottom, CornerRadius(unpackFloat1(radius), unpackFloat2(radius)))
