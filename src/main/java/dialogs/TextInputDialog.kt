package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/** A dialog asking for one text under [title]; [masked] hides what is typed. OK hands the text to [onSubmit]. */
@Composable
fun TextInputDialog(title: String, masked: Boolean, onSubmit: (String) -> Unit, onDismiss: () -> Unit) {
    val text = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            OutlinedTextField(
                text.value, { text.value = it }, singleLine = true,
                visualTransformation = if (masked) PasswordVisualTransformation() else VisualTransformation.None,
            )
        },
        confirmButton = { TextButton(onClick = { onSubmit(text.value) }) { Text(stringOk()) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringCancel()) } },
    )
}

@Composable
private fun stringOk() = androidx.compose.ui.res.stringResource(android.R.string.ok)

@Composable
private fun stringCancel() = androidx.compose.ui.res.stringResource(android.R.string.cancel)
