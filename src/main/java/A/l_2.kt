package A

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawTransform

/**
 * Stands for androidx.compose.ui.graphics.drawscope.DrawTransform, the transform of a draw
 * context (U's A2.h1_2.n), with offsets packed: O scale, s clipRect, U translate, N rotate.
 */
class l_2(@JvmField val real: DrawTransform) {
    /** scale(scaleX, scaleY, pivot). */
    fun O(scaleX: Float, scaleY: Float, pivot: Long) {
        real.scale(scaleX, scaleY, offset(pivot))
    }

    /** clipRect(left, top, right, bottom, clipOp). */
    fun s(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        real.clipRect(left, top, right, bottom, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)
    }

    /** translate(left, top). */
    fun U(left: Float, top: Float) {
        real.translate(left, top)
    }

    /** rotate(degrees, pivot). */
    fun N(pivot: Long, degrees: Float) {
        real.rotate(degrees, offset(pivot))
    }

    private fun offset(packed: Long): Offset =
        Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
}
