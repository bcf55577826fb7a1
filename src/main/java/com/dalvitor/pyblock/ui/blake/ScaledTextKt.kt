@file:JvmName("ScaledTextKt")

package com.dalvitor.pyblock.ui.blake

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

/**
 * One line of text in style and color that shrinks its font size, step by step down to minScale
 * of the style's size, until it fits its width (tab labels, sheet titles). maxLines defaults to 1.
 */
@Composable
fun ScaledText(
    text: String,
    style: p1.H_2,
    color: Long,
    modifier: Modifier? = null,
    minScale: Float,
    maxLines: Int? = null,
) {
    var scale by remember(text) { mutableFloatStateOf(1f) }
    val base = style.a
    Text(
        text = text,
        modifier = modifier ?: Modifier,
        color = Color(color.toULong()),
        style = if (scale < 1f) base.copy(fontSize = base.fontSize * scale) else base,
        maxLines = maxLines ?: 1,
        softWrap = false,
        overflow = TextOverflow.Clip,
        onTextLayout = { layout ->
            // Each overflowing layout takes 5% off until minScale is reached.
            if (layout.didOverflowWidth && scale > minScale) {
                scale = maxOf(minScale, scale - 0.05f)
            }
        },
    )
}
