package drawing

/**
 * Stands for androidx.compose.ui.graphics.drawscope.DrawScope under the name some files use (the
 * same type as Q0.d_2): getSize is the packed size; the statics are the $default draw calls.
 */
interface DrawScope : Q0.d_2 {
    /** size, packed. */
    fun getSize(): Long = g()

    companion object {
        /** drawLine(color, start, end, strokeWidth, cap, …)$default. */
        @JvmStatic fun drawLine(ds: androidx.compose.ui.graphics.drawscope.DrawScope, color: Long, start: Long, end: Long,
            strokeWidth: Float, cap: Int, mask: Int) = Q0.d_2.T(ds, color, start, end, strokeWidth, cap, mask)

        /** drawRect(color, topLeft, size, alpha, style, …)$default. */
        @JvmStatic fun r(ds: androidx.compose.ui.graphics.drawscope.DrawScope, color: Long, topLeft: Long, size: Long,
            alpha: Float, style: Any?, mask: Int) = Q0.d_2.r(ds, color, topLeft, size, alpha, style, mask)

        /** drawPath(path, color, alpha, style, …)$default. */
        @JvmStatic fun drawPath(ds: androidx.compose.ui.graphics.drawscope.DrawScope, path: androidx.compose.ui.graphics.Path,
            color: Long, alpha: Float, style: Any?, mask: Int) = Q0.d_2.v(ds, path, color, alpha, style, mask)
    }
}
