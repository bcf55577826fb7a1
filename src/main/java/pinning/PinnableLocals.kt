package pinning

import androidx.compose.runtime.compositionLocalOf

/**
 * Stands for LocalPinnableContainer as the pinnable-item host uses it: the container of the
 * enclosing item, typed by the item class, so that a parent's pin() is the handle the host keeps.
 */
object PinnableLocals {
    @JvmField
    val LocalPinnableItem = compositionLocalOf<PinnableItem?> { null }
}
