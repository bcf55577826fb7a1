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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.size
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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

    /**
     * One conversation with peer: back, its rows and the composer. Each row is the first commit's
     * PageItemContent (a day separator, then MessageBubble2 in a swipe-to-reply box); send runs the
     * first commit's composer send (ActionCoroutine kind 3: the chat terms gate, then UiAction kind 5,
     * which edits the message being edited or sends the draft, replying to the reply target). A long
     * press on a bubble offers reply and, on the user's own messages, edit (ActionCoroutine kind 2).
     */
    @JvmStatic @Composable
    fun conversationScreen(client: ChatViewModel, peer: String, flagged: Boolean, onBack: Function0<*>) {
        val state by client.stateFlow.collectAsState()
        val messages = ArrayList(((state as NostrUiState).conversations[peer] as? List<*>)?.filterIsInstance<DmMessage>()
            ?.sortedBy { it.createdAt } ?: emptyList())
        val context = LocalContext.current
        val gate = remember { ChatTermsGate() }
        val draft = remember(peer) { v0.d_2.Q("") }
        val editTarget = remember(peer) { v0.d_2.Q(null) }
        val replyTarget = remember(peer) { v0.d_2.Q(null) }
        val menu = remember(peer) { v0.d_2.Q(null) }
        val bar = remember { ComposerBarState() }
        // A picked picture waiting for its caption (PeerPanel kind 1 clears it when it sends), and whether the sticker sheet shows.
        val pending = remember(peer) { v0.d_2.Q(null) }
        var caption by remember(peer) { mutableStateOf("") }
        var stickers by remember(peer) { mutableStateOf(false) }
        var paying by remember(peer) { mutableStateOf(false) }
        val pickScope = androidx.compose.runtime.rememberCoroutineScope()
        val picker = androidx.activity.compose.rememberLauncherForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) pickScope.launch {
                when (val got = withContext(Dispatchers.IO) { FetchUriCoroutine(context, uri) }) {
                    is SourceHolder -> pending.value = got.payload
                    is AddressValue -> client.showError(got.value)
                }
            }
        }
        // A picked video goes through ChatVideoLoader (resultFeedbackCoroutine) and, once ready, as PeerPanel kind 1 sends media;
        // its progress and refusal are shown under the composer.
        val videoProgress = remember(peer) { v0.d_2.Q(null) }
        val videoRefusal = remember(peer) { mutableStateOf<String?>(null) }
        val videoPicker = androidx.activity.compose.rememberLauncherForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) pickScope.launch {
                videoRefusal.value = null
                val length = withContext(Dispatchers.IO) {
                    runCatching { app.media2.MediaDetector.probeVideo(context.contentResolver.openInputStream(uri)!!.use { it.readBytes() })?.ms }.getOrNull()
                }
                @Suppress("UNCHECKED_CAST")
                resultFeedbackCoroutine({ media, _ -> app.actions.PeerPanel(peer, client, replyTarget, context, pending, 1).f(media, "") },
                    peer, java.util.concurrent.atomic.AtomicBoolean(false), context, uri, 0L, length ?: 0L, this,
                    videoProgress as androidx.compose.runtime.MutableState<String?>, videoRefusal)
            }
        }
        val rows = rememberRows(client, peer, draft, editTarget, replyTarget, menu)
        val listState = androidx.compose.foundation.lazy.rememberLazyListState()
        // The newest message is brought into view when one arrives.
        androidx.compose.runtime.LaunchedEffect(messages.size) { if (messages.isNotEmpty()) listState.scrollToItem(messages.size - 1) }
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        val cacheState = v0.d_2.y(client.stateFlow, androidx.compose.runtime.currentComposer)
        val item = PageItemContent(messages, client, peer, cacheState, messages, replyTarget, editTarget, draft, rows.retry,
            rows.highlight, n4.c_2.of(scope) as i4.y_2, c0.y_2(listState), context, rows.invoiceNotes, 280f, rows.onPeerAction,
            rows.bitcoinSheet, rows.received, rows.issued, rows.paymentStates, rows.paid, rows.pending, rows.failed, rows.viewer,
            menu, rows.counts, rows.translations)
        val itemContent = c0.h_2.itemsContent(D0.j_2.b(-903311222, item, v0.o_2.of(androidx.compose.runtime.currentComposer)))
        Column(Modifier.fillMaxSize()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { onBack.invoke() }) { Text("\u2190") }
                Text(client.displayName(peer), Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
                // A payment from this chat (to the peer's PayNym code or an address): the wallet's send wizard with the chat's id.
                TextButton(onClick = { paying = true }) { Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.send)) }
            }
            LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp), listState) {
                items(messages.size, itemContent = itemContent)
            }
            (replyTarget.value ?: editTarget.value as DmMessage?)?.let { target ->
                Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text((target as DmMessage).text, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis,
                        color = androidx.compose.ui.graphics.Color(BlakeTheme.textSecondary.toULong()))
                    TextButton(onClick = { replyTarget.value = null; editTarget.value = null }) { Text("\u2715") }
                }
            }
            (videoRefusal.value ?: (videoProgress.value as Float?)?.takeIf { it < 1f }?.let { "${(it * 100).toInt()}%" })?.let {
                Text(it, Modifier.padding(horizontal = 12.dp), color = androidx.compose.ui.graphics.Color(BlakeTheme.textSecondary.toULong()))
            }
            ComposerBar.toolbar(bar)
            Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Attach a picture (the chat terms first) and the sticker sheet.
                TextButton(onClick = { gate.checkTerms(context) { picker.launch("image/*") } }) { Text("+") }
                TextButton(onClick = { gate.checkTerms(context) { videoPicker.launch("video/*") } }) { Text("\u25b6") }
                TextButton(onClick = { stickers = true }) { Text("\u263a") }
                val text = draft.value as String
                OutlinedTextField(text, { draft.value = it }, Modifier.weight(1f))
                // ComposerBar's button: Send with a draft, else the voice note recorder, whose note TaskDispatcher
                // (variant 2) hands to the chat terms, then UiAction kind 6 (upload and send to the peer).
                ComposerBar.inputRow(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_send_2),
                    text.isNotBlank(), bar,
                    W3.a_2 { app.actions.ActionCoroutine(gate, context, client, peer, editTarget, draft, replyTarget).a(); Unit },
                    com.dalvitor.pyblock.data.mesh.MeshTask(context, 21),
                    app.actions.TaskDispatcher(gate, context, peer, editTarget, replyTarget, client))
            }
        }
        (menu.value as DmMessage?)?.let { message ->
            androidx.compose.material3.AlertDialog(
                onDismissRequest = { menu.value = null },
                confirmButton = {
                    TextButton(onClick = { menu.value = null; editTarget.value = null; replyTarget.value = message }) {
                        Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.actions_reply))
                    }
                },
                dismissButton = {
                    // UiAction kind 4 enters edit mode: the message becomes the edit target, its text the draft.
                    if (client.canEdit(message)) TextButton(onClick = {
                        app.actions.UiAction(message, menu, replyTarget, editTarget, draft, 4).invoke()
                    }) { Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.actions_edit)) }
                },
                text = { Text(message.text, maxLines = 3, overflow = TextOverflow.Ellipsis) },
            )
        }
        (pending.value as EncodedPayload?)?.let { picked ->
            androidx.compose.material3.AlertDialog(
                onDismissRequest = { pending.value = null },
                confirmButton = {
                    // A GIF goes as it is, any other picture as the JPEG the picker made; PeerPanel kind 1 uploads and sends it.
                    TextButton(onClick = {
                        val media = if (app.media2.MediaDetector.detectImageType(picked.data) == app.media2.ImageFormat.GIF)
                            app.media2.RawMedia(picked.data) else app.media2.JpegMedia(picked.data)
                        app.actions.PeerPanel(peer, client, replyTarget, context, pending, 1).f(media, caption)
                        caption = ""
                    }) { Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_send_2)) }
                },
                dismissButton = {
                    TextButton(onClick = { pending.value = null }) { Text(androidx.compose.ui.res.stringResource(android.R.string.cancel)) }
                },
                text = {
                    Column {
                        PixelBundleView(picked.header, true, Modifier.size(200.dp))
                        OutlinedTextField(caption, { caption = it })
                    }
                },
            )
        }
        if (paying) SendDialog(null, false, peer) { paying = false }
        if (stickers) {
            // ReplyBubble's sticker sheet: a picked sticker's code goes out as a DM (the chat terms first).
            ReplyBubble.emojiSheet(48, W3.a_2 { stickers = false; Unit },
                W3.c_2 { code -> gate.checkTerms(context) { client.sendEventRequest(peer, code as String) }; Unit },
                ChatComponentsKt.cachedUserName ?: client.ownPubkey, null, v0.o_2.of(androidx.compose.runtime.currentComposer))
        }
        ErrorGate(gate)
    }

    /** The states a conversation's rows share (MessageBubble2's arguments), kept across passes. */
    private class Rows(client: ChatViewModel) {
        val highlight = v0.d_2.Q(null)
        val invoiceNotes = F0.z_2()
        val counts = F0.z_2()
        val bitcoinSheet = v0.d_2.Q(null)
        val received = v0.d_2.Q(emptySet<String>())
        val issued = v0.d_2.Q(emptyMap<String, app.dm.IssuedRecord>())
        val paymentStates = v0.d_2.Q(emptyMap<String, Any>())
        val paid = v0.d_2.Q(emptySet<String>())
        val pending = v0.d_2.Q(emptySet<String>())
        val failed = v0.d_2.Q(emptyMap<String, Any>())
        val viewer = v0.d_2.Q(null)
        val translations = v0.d_2.Q(app.media2.TranslationTable())
        val gifSearch = v0.d_2.Q(false)
        val gifQuery = v0.d_2.Q(null)
        /** A tap on a failed message sends it again. */
        val retry = W3.c_2 { client.processReceipt((it as DmMessage).id); Unit }
        val onPeerAction = W3.a_2 { Unit }
    }

    @Composable
    private fun rememberRows(client: ChatViewModel, peer: String, draft: v0.U_2, editTarget: v0.U_2, replyTarget: v0.U_2,
                             menu: v0.U_2): Rows = remember(client, peer) { Rows(client) }

    /** The message a DM replies to ([sender]'s, or a blank line when it is gone), above or in its bubble; a tap runs [onClick]. */
    @JvmStatic @Composable
    fun replyPreview(replied: DmMessage?, sender: String?, onClick: W3.a_2) {
        Column(Modifier.clickable { onClick.invoke() }.padding(bottom = 4.dp)) {
            if (sender != null) Text(sender, color = androidx.compose.ui.graphics.Color(BlakeTheme.accent.toULong()), maxLines = 1)
            Text(replied?.text ?: "", color = androidx.compose.ui.graphics.Color(BlakeTheme.textSecondary.toULong()),
                maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }

    /** A DM protocol notice (pyblock:dmfs?...) in the conversation: the peer's name and the notice. */
    @JvmStatic @Composable
    fun protocolNotice(code: String, name: String) {
        Text(name + " \u00b7 " + code.substringAfter('?'), Modifier.fillMaxWidth().padding(vertical = 4.dp),
            color = androidx.compose.ui.graphics.Color(BlakeTheme.textSecondary.toULong()), textAlign = androidx.compose.ui.text.style.TextAlign.Center)
    }

    /** A disappearing-messages change in the conversation: "Disappearing messages set to" the period. */
    @JvmStatic @Composable
    fun ttlNotice(seconds: Long) {
        Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.actions_disappearing_messages_set,
            app.media2.PyBlockMediaUtils.formatDuration(seconds.toInt())), Modifier.fillMaxWidth().padding(vertical = 4.dp),
            color = androidx.compose.ui.graphics.Color(BlakeTheme.textSecondary.toULong()), textAlign = androidx.compose.ui.text.style.TextAlign.Center)
    }

    /** The inbox: back, a key field that opens a new conversation, then one row per conversation (name over its last message), newest first; a tap opens it. */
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
        // A new conversation: a typed or pasted npub (or hex key) opens it; anything else is refused.
        var typedKey by remember { mutableStateOf("") }
        var refused by remember { mutableStateOf(false) }
        Column(Modifier.fillMaxSize()) {
            TextButton(onClick = { onDismiss.invoke() }) { Text("\u2190") }
            Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(typedKey, { typedKey = it; refused = false }, Modifier.weight(1f), singleLine = true,
                    label = { Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.mesh_pub_key_hint)) })
                TextButton(onClick = {
                    val peer = app.dm.ChatOps.decodePubkey(typedKey)
                    if (peer == null) refused = true else onOpen.invoke(peer)
                }) { Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_message)) }
            }
            if (refused) Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_not_valid_npub),
                Modifier.padding(horizontal = 12.dp), color = androidx.compose.ui.graphics.Color(BlakeTheme.error.toULong()))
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
