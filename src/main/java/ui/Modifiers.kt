package ui

import androidx.compose.ui.Modifier

/** Stands for androidx.compose.ui.Modifier's then under the name some files use. */
object Modifiers {
    /** modifier.then(other). */
    @JvmStatic fun then(modifier: Modifier, other: Modifier): Modifier = modifier.then(other)
}
