package n1

import androidx.compose.ui.semantics.Role

/** Stands for androidx.compose.ui.semantics.Role (boxed): {@code a} is the role's number. */
open class g_2(@JvmField val a: Int) {
    /** The real role. */
    fun role(): Role = ROLES[a]

    override fun equals(other: Any?) = other is g_2 && other.a == a
    override fun hashCode() = a

    internal companion object {
        val ROLES = listOf(
            Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList
        )
    }
}
