package p1

import androidx.compose.ui.text.TextLinkStyles

/** Stands for androidx.compose.ui.text.TextLinkStyles(style, focusedStyle, hoveredStyle, pressedStyle): [real] is the real one. */
class E_2(style: z_2?, focusedStyle: z_2?, hoveredStyle: z_2?, pressedStyle: z_2?) {
    @JvmField val real = TextLinkStyles(style?.real, focusedStyle?.real, hoveredStyle?.real, pressedStyle?.real)
}
