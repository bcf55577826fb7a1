// The chat tab's mesh body (MessageUtils.chatScreen, mesh mode): what the mesh chat is, in the feed's place.
package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object MeshChatPanel {
    /** The files hold no mesh feed for the chat tab; the panel says the mesh chat works without internet. */
    @JvmStatic @Composable
    fun show(client: app.dm.ChatViewModel, modifier: Modifier = Modifier) {
        Box(modifier.padding(24.dp), contentAlignment = Alignment.Center) {
            Text(stringResource(com.dalvitor.pyblock.R.string.actions_mesh_chat_works_without))
        }
    }
}
