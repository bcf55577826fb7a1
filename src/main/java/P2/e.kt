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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The account dialog's content (BlakeMessageContent.ClientDialog, kind 1): a field on the profile text and
 * Cancel / OK; OK is app.actions.ActionRunner kind 6 (stores the trimmed text, publishes the profile, closes).
 * A row labelled with its title opens the Nostr key panel (NpubKeyPanel, its key-import variant).
 */
class e(val context: Context, val client: app.dm.ChatViewModel, val onClose: W3.a_2, val textState: v0.U_2, val kind: Int) : W3.e {
    override fun f(p1: Any?, p2: Any?): Any? {
        val content: @Composable () -> Unit = {
            Surface {
                Column(Modifier.padding(16.dp)) {
                    OutlinedTextField(value = textState.value as String, onValueChange = { textState.value = it },
                        modifier = Modifier.fillMaxWidth())
                    val keyPanel = remember { mutableStateOf(false) }
                    TextButton(onClick = { keyPanel.value = true }) { Text(stringResource(2131756010)) }
                    if (keyPanel.value) {
                        val scope = rememberCoroutineScope()
                        val states = remember { listOf<Any?>(null, "", false, false, null, null).map { v0.d_2.P(it, v0.O_2.D) as v0.U_2 } }
                        val close = remember { object : W3.a_2 { override fun a(): Any? { keyPanel.value = false; return Unit } } }
                        com.dalvitor.pyblock.ui.blake.NpubKeyPanel(context, n4.c_2.of(scope) as n4.c_2, client, close, states[0], states[1],
                            states[2], states[3], states[4], states[5]).f(v0.o_2.of(currentComposer), 1)
                    }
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
