/*
 * Prebuilt clip modifiers for scrollable containers, one per orientation, exposed as static fields
 * for Java callers.
 */
package overscroll

import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier

/** Stands for androidx.compose.foundation.ClipScrollableContainerKt's clip modifiers. */
object ScrollClip {
    /**
     * Built once when the object is initialized and shared by every caller.
     */
    @JvmField val verticalClip: Modifier = Modifier.clipScrollableContainer(Orientation.Vertical)
    @JvmField val horizontalClip: Modifier = Modifier.clipScrollableContainer(Orientation.Horizontal)
}
