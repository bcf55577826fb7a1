/*
 * Exposes PointerEventPass.Final as a static field for Java callers.
 */
package pointer

import androidx.compose.ui.input.pointer.PointerEventPass

/** Stands for androidx.compose.ui.input.pointer.PointerEventPass's values. */
object PointerPass {
    @JvmField val Final: PointerEventPass = PointerEventPass.Final
}
