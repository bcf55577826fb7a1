package Q0

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Stands for androidx.compose.ui.graphics.drawscope.Stroke(width, miter, cap, join, pathEffect)
 * with the default mask: width [b], miter [c], cap [d], join [e], path effect [f]; [real] is the real stroke.
 */
open class g_2(width: Float, miter: Float, cap: Int, join: Int, pathEffect: PathEffect?, mask: Int) {
    @JvmField val b: Float = if (mask and 1 != 0) 0f else width
    @JvmField val c: Float = if (mask and 2 != 0) Stroke.DefaultMiter else miter
    @JvmField val d: Int = if (mask and 4 != 0) 0 else cap
    @JvmField val e: Int = if (mask and 8 != 0) 0 else join
    @JvmField val f: PathEffect? = if (mask and 16 != 0) null else pathEffect

    val real: Stroke = Stroke(
        b, c, listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[d],
        listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel)[e], f,
    )

    override fun equals(other: Any?) = other is g_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
