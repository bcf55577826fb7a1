package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The one-line text field of the mesh and group forms (MeshScreenContent's name and password
 * fields, ScreenContent's invite field): the value under its label, a border in [borderColor]
 * (the warning colour while an error shows), each edit handed to [onChange]. Slots 4 to 6 are
 * passed only as their defaults by every caller.
 */
object BlakeTextField {
    /** True where a form holds secrets (the app password's form): its fields are masked. */
    @JvmField
    val secret = staticCompositionLocalOf { false }

    @JvmStatic
    @Composable
    fun field(
        value: String,
        label: String,
        modifier: Modifier? = null,
        borderColor: Long = BlakeTheme.border,
        slot4: Any? = null,
        slot5: Any? = null,
        slot6: Float = 0f,
        onChange: (String) -> Any?,
    ) {
        val color = Color(borderColor.toULong())
        OutlinedTextField(
            value = value,
            onValueChange = { onChange(it) },
            modifier = modifier ?: Modifier.fillMaxWidth(),
            label = { Text(label) },
            singleLine = true,
            visualTransformation = if (secret.current) PasswordVisualTransformation() else VisualTransformation.None,
            colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = color, unfocusedBorderColor = color),
        )
    }

    /** The same field in the invite form's order: value, hint, border colour, onChange. */
    @JvmStatic
    @Composable
    fun inputField(value: String, hint: String, borderColor: Long = BlakeTheme.border, onChange: (String) -> Any?) =
        field(value, hint, null, borderColor, null, null, 0f, onChange)

    /** The same field with its edits handed to a project function (the join wizard's passphrase). */
    @JvmStatic
    @Composable
    fun render(
        value: String,
        label: String,
        modifier: Modifier? = null,
        borderColor: Long = BlakeTheme.border,
        slot4: Any? = null,
        slot5: Any? = null,
        slot6: Float = 0f,
        onChange: W3.c_2,
    ) = field(value, label, modifier, borderColor, slot4, slot5, slot6) { onChange.g(it) }
}
