/*
 * Lets Java callers draw a laid-out text in a DrawScope; the colour arrives as raw Long bits and
 * is rebuilt into a Color through toULong.
 */
@file:JvmName("TextJoins")

package h4

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.drawText

/** DrawScope.drawText(textLayoutResult, color, topLeft, alpha) (colour and offset packed). */
fun drawText(scope: DrawScope, layout: p1.D_2, color: Long, topLeft: Long, alpha: Float) {
    scope.drawText(layout.real, Color(color.toULong()), N0.offset(topLeft), alpha)
}
