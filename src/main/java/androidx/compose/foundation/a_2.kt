package androidx.compose.foundation

import H0.o_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Stands for androidx.compose.foundation.BackgroundKt and ClickableKt (colours as packed longs). */
object a_2 {
    /** background(color, shape). */
    @JvmStatic
    fun b(m: Modifier, color: Long, shape: Shape): o_2 = o_2.of(m.background(Color(color.toULong()), shape))

    /** background(color), the rectangle shape. */
    @JvmStatic
    fun c(color: Long, m: Modifier): o_2 = o_2.of(m.background(Color(color.toULong()), RectangleShape))

    /** clickable(interactionSource, indication, enabled = true, role = role, onClick). */
    @JvmStatic
    fun e(
        m: Modifier,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        role: n1.g_2?,
        onClick: Function0<Unit>,
        mask: Int,
    ): o_2 = o_2.of(m.clickable(interactionSource, indication, true, null, role?.role(), onClick))

    /** combinedClickable(onLongClick, onClick). */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun h(m: Modifier, onLongClick: Function0<Unit>?, onClick: Function0<Unit>): o_2 =
        o_2.of(m.combinedClickable(onLongClick = onLongClick, onClick = onClick))
}
