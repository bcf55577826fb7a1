/*
 * Static helpers for data-class hashing, string building, writing a key hash into the current
 * composition node and ending a canvas transform. Each mix step adds a hash to a running total and
 * then multiplies it, so chained calls build a polynomial hash.
 */
package support

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

/**
 * R8 outlines: the compiler's data-class hashCode and toString steps, string concatenation,
 * Compose's Updater.set (store a key hash in a node when it changed) and the end of
 * DrawScope.withTransform (restore the canvas and the size).
 */
object HashMix {
    @JvmStatic
    fun mixLong(acc: Int, mul: Int, value: Long): Int = (acc + value.hashCode()) * mul

    @JvmStatic
    fun mixValue(acc: Int, mul: Int, value: Long): Int = (acc + value.hashCode()) * mul

    @JvmStatic
    fun mixBoolean(acc: Int, mul: Int, value: Boolean): Int = (acc + value.hashCode()) * mul

    /**
     * Takes the value first, unlike the other mixers. For example, value 2, acc 5 and mul 31 give
     * (5 + 2) * 31 = 217.
     */
    @JvmStatic
    fun mixInt(value: Int, acc: Int, mul: Int): Int = (acc + value) * mul

    @JvmStatic
    fun mixList(value: List<*>, acc: Int, mul: Int): Int = (acc + value.hashCode()) * mul

    @JvmStatic
    fun appendLong(value: Long, tail: String, sb: StringBuilder): String = sb.append(value).append(tail).toString()

    @JvmStatic
    fun appendLongAndClose(value: Long, tail: String, sb: StringBuilder): String = sb.append(value).append(tail).toString()

    @JvmStatic
    fun concat(a: String, b: String, c: String): String = a + b + c

    @JvmStatic
    fun update(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) =
        updateCompositeKeyHash(hash, composer, value, setter)

    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        // Writes only while inserting or when the remembered hash differs. Storing the hash lets
        // the next pass skip an unchanged one, and apply runs the setter on the current node with
        // the value.
        if (composer.inserting || composer.rememberedValue() != hash) {
            composer.updateRememberedValue(hash)
            @Suppress("UNCHECKED_CAST")
            composer.apply(value, setter as Function2<Any?, Int, Unit>)
        }
    }

    @JvmStatic
    fun restoreTransform(drawContext: DrawContext, previousSize: Long) {
        drawContext.canvas.restore()
        // Width is in the high 32 bits and height in the low 32 bits, each stored as float bits.
        // For example, 0x3F800000_40000000 gives a width of 1.0 and a height of 2.0.
        drawContext.size = Size(Float.fromBits((previousSize ushr 32).toInt()), Float.fromBits(previousSize.toInt()))
    }
}
