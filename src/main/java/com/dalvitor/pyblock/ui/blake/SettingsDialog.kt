// The link card and the peer footer (the scam shield) of a DM bubble (MessageBubble2 calls them as SettingsDialogKt).
package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.media2.SenderRole

/**
 * A link in a DM: its address over its preview ([content]); a stranger's preview is held back until
 * tapped, as the sender roles say for pictures.
 */
@Composable
fun linkPreviewCard(url: String, role: SenderRole, flag: Boolean = false, modifier: Modifier = Modifier, extra: Any? = null,
                    content: @Composable () -> Unit) {
    var shown by remember(url) { mutableStateOf(role != SenderRole.STRANGER) }
    Column(Modifier.border(1.dp, Color(BlakeTheme.accent.toULong())).padding(8.dp)) {
        Text(url, color = Color(BlakeTheme.accent.toULong()), maxLines = 2, overflow = TextOverflow.Ellipsis,
            modifier = Modifier.clickable { shown = true })
        if (shown) Column(modifier) { content() }
    }
}

// MessageBubble2's footer under a peer's message: the scam shield (ScamNotice.scamNotice, as a room message's
// MessageDialog) on the message with the peer's nickname, where it came ([context]: the peer's first DM or a later
// one); its block button runs [onAction] with true.
@Composable
fun messageFooter(id: String, text: String, nickname: String?, peer: String, context: app.assistant.RequestContext?,
                  onAction: W3.c_2, modifier: Modifier? = null) {
    scamNotice(id, text, nickname, peer, context ?: app.assistant.RequestContext.DM, onAction, modifier)
}
