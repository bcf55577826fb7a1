package app.actions

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.dm.ChatViewModel
import app.group.GroupSyncManager
import com.dalvitor.pyblock.ui.blake.TitledDialog

/**
 * The chat screen's way into the groups: a button labelled with the groups screen's title opens
 * ComposeUtils.GroupsScreen in a dialog, which also opens by itself while a group link waits
 * (GroupSyncManager.groupsFlowHolder: a pyblockb://group deep link, pasted or scanned). A thread
 * the screen opens shows as GroupLineRenderer.showThreadDialog in a full-screen dialog.
 */
object GroupsEntry {
    @JvmStatic
    @Composable
    fun Entry(client: ChatViewModel) {
        val pending by GroupSyncManager.groupsFlowHolder.collectAsState()
        var open by remember { mutableStateOf(false) }
        var thread by remember { mutableStateOf<String?>(null) }
        val title = stringResource(2131756836)
        TextButton(onClick = { open = true }) { Text(title) }
        if (open || pending != null) {
            TitledDialog(title, Color.White, {
                open = false
                GroupSyncManager.groupsFlowHolder.value = null
            }) {
                val onOpen = remember { object : W3.c_2 { override fun g(p1: Any?): Any? { thread = p1 as String?; return Unit } } }
                ComposeUtils.GroupsScreen(client, onOpen, v0.o_2.of(currentComposer), 0)
            }
        }
        // The thread is a full-screen view: in the chat screen's header row its line list had no height and showed no line.
        thread?.let { gid ->
            val onClose = remember { object : W3.a_2 { override fun a(): Any? { thread = null; return Unit } } }
            androidx.compose.ui.window.Dialog({ thread = null }, androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false)) {
                GroupLineRenderer.showThreadDialog(client, gid, onClose, v0.o_2.of(currentComposer), 0)
            }
        }
    }
}
