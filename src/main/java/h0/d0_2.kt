package h0

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

/**
 * Stands for androidx.compose.foundation.text.KeyboardOptions, in the R8 form the files call:
 * capitalization, auto correct, keyboard type and the default mask (bit 0 capitalization, bit 1
 * auto correct, bit 2 keyboard type). {@code a} is the real options.
 */
class d0_2(capitalization: Int, autoCorrectEnabled: Boolean?, keyboardType: Int, mask: Int) {
    @JvmField
    val a = KeyboardOptions(
        capitalization = if (mask and 1 != 0) KeyboardCapitalization.Unspecified else CAPITALIZATIONS[capitalization],
        autoCorrectEnabled = if (mask and 2 != 0) null else autoCorrectEnabled,
        keyboardType = if (mask and 4 != 0) KeyboardType.Unspecified else TYPES[keyboardType],
    )

    override fun equals(other: Any?) = other is d0_2 && other.a == a
    override fun hashCode() = a.hashCode()

    private companion object {
        val CAPITALIZATIONS = KeyboardCapitalization.run { listOf(None, Characters, Words, Sentences) }
        val TYPES = KeyboardType.run {
            listOf(Unspecified, Text, Ascii, Number, Phone, Uri, Email, Password, NumberPassword, Decimal)
        }
    }
}
