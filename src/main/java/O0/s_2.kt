package O0

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Paint

/** Stands for androidx.compose.ui.graphics.Canvas; a real canvas reaches project code through [of]. */
interface s_2 : Canvas {
    /** save(). */
    fun p() = save()

    /** restore(). */
    fun m() = restore()

    /** saveLayer(bounds, paint). */
    fun f(bounds: N0.d_2, paint: Paint) = saveLayer(bounds.real(), paint)

    /** translate(dx, dy). */
    fun i(dx: Float, dy: Float) = translate(dx, dy)

    // UW: BlockAnimation shears the lock with a matrix (its values, as O0.E_2 makes them).
    /** concat(Matrix(values)). */
    fun t(values: FloatArray) = concat(androidx.compose.ui.graphics.Matrix(values))

    /** A real canvas under the project name. */
    class Of(@JvmField val a: Canvas) : s_2, Canvas by a

    companion object {
        @JvmStatic fun of(canvas: Canvas): s_2 = canvas as? s_2 ?: Of(canvas)
    }
}
