// The chat tab's DM screens (MessageUtils.chatScreen): the inbox (conversations by newest) and one conversation with its input row.
package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dm.ChatViewModel
import app.dm.DmMessage
import app.dm.NostrUiState

object ChatViews {

    /**
     * Runs before the chat screen's holders: starts the scam shield's assistant (initStorageJob) and
     * checks it again whenever the model download's status changes (StatusCheckJob). Composes nothing.
     */
    @JvmStatic
    fun prepare(changed: Int, composer: Composer) {
        val content: @Composable () -> Unit = { AssistantStart() }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Any?>).invoke(composer, changed)
    }

    @Composable
    private fun AssistantStart() {
        val context = androidx.compose.ui.platform.LocalContext.current
        val status by app.assistant.worker.ModelDownloadController.stateFlow.collectAsState()
        val statusState = remember { mutableStateOf<app.assistant.worker.DownloadStatus?>(null) }
        statusState.value = status as app.assistant.worker.DownloadStatus?
        androidx.compose.runtime.LaunchedEffect(Unit) { initStorageJob(context) }
        androidx.compose.runtime.LaunchedEffect(status) { StatusCheckJob(context, statusState).invoke(this) }
    }

    /** One conversation with peer: back, its messages oldest first, and a field that sends a DM. */
    @JvmStatic @Composable
    fun conversationScreen(client: ChatViewModel, peer: String, flagged: Boolean, onBack: Function0<*>) {
        val state by client.stateFlow.collectAsState()
        val messages = ((state as NostrUiState).conversations[peer] as? List<*>)?.filterIsInstance<DmMessage>()
            ?.sortedBy { it.createdAt } ?: emptyList()
        var draft by remember(peer) { mutableStateOf("") }
        Column(Modifier.fillMaxSize()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { onBack.invoke() }) { Text("\u2190") }
                Text(client.displayName(peer), maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp)) {
                items(messages) { message ->
                    Text(message.text, Modifier.fillMaxWidth().padding(vertical = 4.dp),
                        textAlign = if (message.mine) androidx.compose.ui.text.style.TextAlign.End
                            else androidx.compose.ui.text.style.TextAlign.Start)
                }
            }
            Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(draft, { draft = it }, Modifier.weight(1f))
                TextButton(onClick = {
                    if (draft.isNotBlank() && client.sendEventRequest(peer, draft.trim())) draft = ""
                }, enabled = draft.isNotBlank()) {
                    Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_send_2))
                }
            }
        }
    }

    /** The inbox: back, then one row per conversation (name over its last message), newest first; a tap opens it. */
    @JvmStatic
    fun inboxScreen(changed: Int, client: ChatViewModel, onDismiss: Function0<*>, onOpen: Function1<Any?, *>,
                    composer: Composer) {
        val content: @Composable () -> Unit = { Inbox(client, onDismiss, onOpen) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Any?>).invoke(composer, changed)
    }

    @Composable
    private fun Inbox(client: ChatViewModel, onDismiss: Function0<*>, onOpen: Function1<Any?, *>) {
        val state by client.stateFlow.collectAsState()
        val rows = ((state as NostrUiState).conversations as Map<*, *>).entries.map { entry ->
            entry.key as String to ((entry.value as? List<*>)?.filterIsInstance<DmMessage>()?.maxByOrNull { it.createdAt })
        }.sortedByDescending { it.second?.createdAt ?: 0L }
        Column(Modifier.fillMaxSize()) {
            TextButton(onClick = { onDismiss.invoke() }) { Text("\u2190") }
            LazyColumn(Modifier.fillMaxSize()) {
                items(rows) { (peer, last) ->
                    Column(Modifier.fillMaxWidth().clickable { onOpen.invoke(peer) }.padding(12.dp)) {
                        Text(client.displayName(peer), maxLines = 1, overflow = TextOverflow.Ellipsis)
                        if (last != null) Text(last.text, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
        }
    }
}
