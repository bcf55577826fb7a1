package P2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The account dialog's content (BlakeMessageContent.ClientDialog, kind 1): a field on the profile text and
 * Cancel / OK; OK is app.actions.ActionRunner kind 6 (stores the trimmed text, publishes the profile, closes).
 */
class e(val context: Context, val client: app.dm.ChatViewModel, val onClose: W3.a_2, val textState: v0.U_2, val kind: Int) : W3.e {
    override fun f(p1: Any?, p2: Any?): Any? {
        val content: @Composable () -> Unit = {
            Surface {
                Column(Modifier.padding(16.dp)) {
                    OutlinedTextField(value = textState.value as String, onValueChange = { textState.value = it },
                        modifier = Modifier.fillMaxWidth())
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        TextButton(onClick = { onClose.a() }) { Text(stringResource(android.R.string.cancel)) }
                        TextButton(onClick = { app.actions.ActionRunner(6, context, client, onClose, textState).a() }) {
                            Text(stringResource(android.R.string.ok))
                        }
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<androidx.compose.runtime.Composer, Int, Any?>).invoke(p1 as androidx.compose.runtime.Composer, p2 as Int)
        return I3.B_2.a
    }
}
