@file:JvmName("WalletTheme")

package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import java.security.MessageDigest

// The app's palette, styles and small pieces under the names the Kotlin screens (WalletScreensKt,
// Ne) read them by: BlakeTheme's colours as Compose colours.

/** The runes are ReactionIcon's entries. */
typealias Rune = ReactionIcon

/** How a rune glyph is drawn; the screens name one style. */
enum class RuneStyle { CAST }

private fun c(v: Long) = Color(v.toULong())

val Accent: Color get() = c(BlakeTheme.colorAmber)
val TextPrimary: Color get() = c(BlakeTheme.colorSlate)
val TextSecondary: Color get() = c(BlakeTheme.colorGray)
val TextMuted: Color get() = c(BlakeTheme.colorGray)
val BorderColor: Color get() = c(BlakeTheme.colorAmberFaint)
val RuneTint: Color get() = c(BlakeTheme.colorOrange)
/** The panels' box shape; the send wizard (Java) reads it as PanelShape.DEFAULT. */
object PanelShape : Shape by BlakeBoxShape.instance {
    @JvmField val DEFAULT: Shape = BlakeBoxShape.instance
}

fun monoStyle(size: Float, weight: FontWeight): TextStyle = BlakeTheme.mono(size, weight)

fun formatAmount(sats: Long): String = BlakeTheme.formatAmount(sats)

/** A text in the screens' style. */
@Composable
fun HiveText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified,
             style: TextStyle = LocalTextStyle.current, maxLines: Int = Int.MAX_VALUE) {
    Text(text, modifier, color = color, style = style, maxLines = maxLines)
}

/** A text with a soft glow of its own colour behind it. */
@Composable
fun GlowText(text: String, style: TextStyle, color: Color, modifier: Modifier = Modifier,
             letterSpacing: TextUnit = TextUnit.Unspecified, glowAlpha: Float = 0.35f, maxLines: Int = Int.MAX_VALUE) {
    Text(
        text, modifier, color = color, letterSpacing = letterSpacing, maxLines = maxLines,
        style = style.copy(shadow = Shadow(color.copy(alpha = glowAlpha), Offset.Zero, 12f)),
    )
}

/** GlowText in a BlakeTheme colour. */
@Composable
fun GlowText(text: String, style: TextStyle, color: Long, modifier: Modifier = Modifier,
             letterSpacing: TextUnit = TextUnit.Unspecified, glowAlpha: Float = 0.35f, maxLines: Int = Int.MAX_VALUE) =
    GlowText(text, style, c(color), modifier, letterSpacing, glowAlpha, maxLines)

/** A rune drawn from its strokes. */
@Composable
fun RuneGlyph(rune: Rune, style: RuneStyle?, color: Color, size: Dp) =
    runeGlyph(rune, color.value.toLong(), size.value, null)

/**
 * An identicon of an address: a 5×5 grid mirrored left to right, cells and colour taken from the
 * SHA-256 of the address, so one address always looks the same.
 */
@Composable
fun AddressIdenticon(address: String, size: Int) {
    val hash = MessageDigest.getInstance("SHA-256").digest(address.toByteArray())
    val hue = (hash[0].toInt() and 0xff) * 360f / 256f
    val tint = Color.hsv(hue, 0.55f, 0.9f)
    Canvas(Modifier.size(size.dp)) {
        val cell = this.size.minDimension / 5f
        drawRect(Color.Black)
        for (row in 0 until 5) for (col in 0 until 3) {
            if ((hash[1 + row * 3 + col].toInt() and 1) == 0) continue
            for (x in setOf(col, 4 - col)) drawRect(tint, Offset(x * cell, row * cell), Size(cell, cell))
        }
    }
}
