/*
 * Static wrappers that set Compose semantics properties on a receiver, so Java code can reach the
 * Kotlin extension setters through short method names.
 */
package n1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.stateDescription

/** Stands for androidx.compose.ui.semantics.SemanticsPropertiesKt. */
object t_2 {
    /** disabled(). */
    @JvmStatic fun f(r: SemanticsPropertyReceiver) = r.disabled()

    /** heading(). */
    @JvmStatic fun d(r: SemanticsPropertyReceiver) = r.heading()

    /** contentDescription = text. */
    @JvmStatic fun e(r: SemanticsPropertyReceiver, text: String) {
        r.contentDescription = text
    }

    /** role = Role(number). */
    @JvmStatic fun g(r: SemanticsPropertyReceiver, role: Int) {
        // The number indexes g_2.ROLES, so 0 is Button and 6 is DropdownList; any number outside
        // 0..6 throws IndexOutOfBoundsException from List.get.
        r.role = g_2.ROLES[role]
    }

    /** selected = value. */
    @JvmStatic fun h(r: SemanticsPropertyReceiver, value: Boolean) {
        r.selected = value
    }

    /** stateDescription = text. */
    @JvmStatic fun i(r: SemanticsPropertyReceiver, text: String) {
        r.stateDescription = text
    }
}
