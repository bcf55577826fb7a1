/*
 * Wraps a library PasswordVisualTransformation and delegates filter to it. Equality and hash
 * follow the wrapped object, so they behave as the library's equals does.
 */
package v1

import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/** Stands for androidx.compose.ui.text.input.PasswordVisualTransformation (its default mask). */
class t_2 private constructor(@JvmField val real: PasswordVisualTransformation) : H_2, VisualTransformation by real {
    /**
     * Uses the library's default mask character.
     */
    constructor() : this(PasswordVisualTransformation())

    override fun equals(other: Any?) = other is t_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
