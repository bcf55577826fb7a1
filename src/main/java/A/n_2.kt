package A

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

/** R8 outlines: code sequences that R8 took out of several places into one static method each. */
object n_2 {
    /** The body of the inline Updater.set(Int) for SetCompositeKeyHash: store the hash, apply block to the node. */
    @JvmStatic
    fun u(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        @Suppress("UNCHECKED_CAST")
        composer.apply(value, block as Function2<Any?, Int, Unit>)
    }

    // hashCode steps of data classes: add the field's hash to the running result, then multiply

    @JvmStatic
    fun e(value: Int, result: Int, factor: Int): Int = (result + value) * factor

    @JvmStatic
    fun f(result: Int, factor: Int, value: Long): Int = (result + value.hashCode()) * factor

    @JvmStatic
    fun g(result: Int, factor: Int, value: Boolean): Int = (result + value.hashCode()) * factor

    @JvmStatic
    fun h(value: Any?, result: Int, factor: Int): Int = (result + value.hashCode()) * factor

    @JvmStatic
    fun c(value: Double, result: Int, factor: Int): Int = (result + value.hashCode()) * factor

    // toString and concatenation steps

    @JvmStatic
    fun j(value: Long, tail: String, sb: StringBuilder): String {
        sb.append(value)
        sb.append(tail)
        return sb.toString()
    }

    @JvmStatic
    fun o(sb: StringBuilder, value: Any?, tail: String): String {
        sb.append(value)
        sb.append(tail)
        return sb.toString()
    }

    @JvmStatic
    fun y(sb: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        sb.append(a)
        sb.append(b)
        sb.append(c)
        sb.append(d)
    }

    @JvmStatic
    fun k(a: String?, b: String?): String = a + b

    @JvmStatic
    fun m(a: String?, b: String?, c: String?): String = a + b + c

    @JvmStatic
    fun z(a: String?, b: String?, c: String?): String = a + b + c

    /** (a - b) * fraction + b */
    @JvmStatic
    fun b(a: Float, b: Float, fraction: Float, base: Float): Float = (a - b) * fraction + base

    /** The end of DrawScope.withTransform: restore the canvas and the size saved before the block. */
    @JvmStatic
    fun w(context: DrawContext, size: Long) {
        context.canvas.restore()
        context.size = Size(Float.fromBits((size ushr 32).toInt()), Float.fromBits(size.toInt()))
    }

    /** w for the files' DrawContext name A2.h1_2 (GaugeRenderer, PathDrawer, BlockAnimation). */
    @JvmStatic
    fun w(context: A2.h1_2, size: Long) = w(context.a, size)
}
