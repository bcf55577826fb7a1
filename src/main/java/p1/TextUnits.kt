@file:JvmName("TextUnits")

package p1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** A packed TextUnit (as Java holds it: unit type in bits 32..39, float bits below) as the real value. */
fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}

/** A packed Color (as Java holds it) as the real value. */
fun color(packed: Long): Color = Color(packed.toULong())

/** TextAlign by its number (1 Left … 6 End). */
fun textAlign(value: Int): TextAlign = TextAlign.values().getOrElse(value - 1) { TextAlign.Unspecified }

/** A real TextUnit packed as Java holds it (the reverse of [textUnit]). */
fun packed(unit: TextUnit): Long = when {
    unit.isSp -> 0x100000000L or (unit.value.toRawBits().toLong() and 0xFFFFFFFFL)
    unit.isEm -> 0x200000000L or (unit.value.toRawBits().toLong() and 0xFFFFFFFFL)
    else -> 0L
}
