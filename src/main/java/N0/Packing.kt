@file:JvmName("Packing")

package N0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

// Geometry values as Java holds them: two floats packed in a long (x or width high, y or height low).

fun pack(a: Float, b: Float): Long = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)

fun high(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

fun low(packed: Long): Float = Float.fromBits(packed.toInt())

fun Offset.packed(): Long = pack(x, y)

fun Size.packed(): Long = pack(width, height)

fun offset(packed: Long): Offset = Offset(high(packed), low(packed))

fun size(packed: Long): Size = Size(high(packed), low(packed))
