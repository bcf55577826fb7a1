@file:JvmName("Z3Joins")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Z3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.modulate

// The Kotlin-only half of Z3.a_2: members whose real API has mangled names.

/** ui-text TextDrawStyleKt.modulate: the packed colour with its alpha multiplied by alpha. */
fun modulate(color: Long, alpha: Float): Long = Color(color.toULong()).modulate(alpha).value.toLong()

/** foundation Image(bitmap, contentDescription, modifier, contentScale), the other arguments at their defaults. */
@androidx.compose.runtime.Composable
fun image(
    bitmap: androidx.compose.ui.graphics.ImageBitmap,
    contentDescription: String?,
    modifier: androidx.compose.ui.Modifier,
    contentScale: androidx.compose.ui.layout.ContentScale
) = androidx.compose.foundation.Image(bitmap, contentDescription, modifier, contentScale = contentScale)
