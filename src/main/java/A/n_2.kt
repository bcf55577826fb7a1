@file:JvmName("n_2")

package A

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

// R8 outlines: code sequences that R8 took out of several places into one static method each.

/** The body of the inline Updater.set(Int) for SetCompositeKeyHash: store the hash, apply block to the node. */
fun u(hash: Int, composer: Composer, value: Int, block: Function2<Any?, Any?, Unit>) {
    composer.updateRememberedValue(hash)
    composer.apply(value, block)
}

// hashCode steps of data classes: add the field's hash to the running result, then multiply

fun e(value: Int, result: Int, factor: Int): Int = (result + value) * factor

fun f(result: Int, factor: Int, value: Long): Int = (result + value.hashCode()) * factor

fun g(result: Int, factor: Int, value: Boolean): Int = (result + value.hashCode()) * factor

fun h(value: Any?, result: Int, factor: Int): Int = (result + value.hashCode()) * factor

fun c(value: Double, result: Int, factor: Int): Int = (result + value.hashCode()) * factor

// toString and concatenation steps

fun j(value: Long, tail: String, sb: StringBuilder): String {
    sb.append(value)
    sb.append(tail)
    return sb.toString()
}

fun o(sb: StringBuilder, value: Any?, tail: String): String {
    sb.append(value)
    sb.append(tail)
    return sb.toString()
}

fun y(sb: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
    sb.append(a)
    sb.append(b)
    sb.append(c)
    sb.append(d)
}

fun k(a: String?, b: String?): String = a + b

fun m(a: String?, b: String?, c: String?): String = a + b + c

fun z(a: String?, b: String?, c: String?): String = a + b + c

/** (a - b) * fraction + b */
fun b(a: Float, b: Float, fraction: Float, base: Float): Float = (a - b) * fraction + base

/** The end of DrawScope.withTransform: restore the canvas and the size saved before the block. */
fun w(context: DrawContext, size: Long) {
    context.canvas.restore()
    context.size = Size(Float.fromBits((size ushr 32).toInt()), Float.fromBits(size.toInt()))
}
