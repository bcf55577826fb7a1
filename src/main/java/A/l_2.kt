package A

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Stands for androidx.compose.ui.graphics.drawscope.DrawTransform, the transform of a draw
 * context (U's A2.h1_2.n), with offsets packed: O scale, s clipRect, U translate, N rotate.
 * R8 merged compose-ui's SoftwareKeyboardControllerCompat into the same name: that one is made
 * over a view, its [n] is its impl (another l_2 over the view), whose Q shows and D hides the IME.
 */
class l_2 private constructor(private val transform: DrawTransform?, private val view: View?) : Grouping<Any?, Any?> {
    constructor(real: DrawTransform) : this(real, null)

    /** SoftwareKeyboardControllerCompat(view) and its impl. */
    constructor(view: View) : this(null, view)

    @JvmField val real: DrawTransform? = transform

    /** The draw context of this transform; for the keyboard controller, its impl. */
    @JvmField var n: Any? = null

    /** The keyboard impl's show(). */
    fun Q() {
        ViewCompat.getWindowInsetsController(view!!)?.show(WindowInsetsCompat.Type.ime())
    }

    /** The keyboard impl's hide(). */
    fun D() {
        ViewCompat.getWindowInsetsController(view!!)?.hide(WindowInsetsCompat.Type.ime())
    }

    /** scale(scaleX, scaleY, pivot). */
    fun O(scaleX: Float, scaleY: Float, pivot: Long) {
        transform!!.scale(scaleX, scaleY, offset(pivot))
    }

    /** clipRect(left, top, right, bottom, clipOp). */
    fun s(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        transform!!.clipRect(left, top, right, bottom, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)
    }

    /** translate(left, top). */
    fun U(left: Float, top: Float) {
        transform!!.translate(left, top)
    }

    /** rotate(degrees, pivot). */
    fun N(pivot: Long, degrees: Float) {
        transform!!.rotate(degrees, offset(pivot))
    }

    private fun offset(packed: Long): Offset =
        Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

    // ACT1: R8 also merged a kotlin Grouping here: kind 16 is groupingBy { it } over an Iterable
    // (ChatListItem counts a line's reaction codes with eachCount).
    private var source: Iterable<*>? = null

    constructor(kind: Int, source: Iterable<*>) : this(null, null) {
        this.source = source
    }

    override fun sourceIterator(): Iterator<Any?> = source!!.iterator()

    override fun keyOf(element: Any?): Any? = element
}
