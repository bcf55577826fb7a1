// The chat tab's mesh body (MessageUtils.chatScreen, mesh mode): the mesh switch, its permission
// dialog, background and bridge switches, the peer radar and list, and the chat with one peer.
package com.dalvitor.pyblock.ui.blake

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.common.ActionHolder
import app.dm.SwitchTask
import app.dm.TaggedLambda
import app.vault.UiAction
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.mesh.MeshPeer
import com.dalvitor.pyblock.data.mesh.MeshRuntime
import com.dalvitor.pyblock.data.mesh.PeerSignals
import com.dalvitor.pyblock.data.mesh.PrivateItem
import com.dalvitor.pyblock.data.mesh.ReachInfo

object MeshChatPanel {
    @JvmStatic @Composable
    fun show(client: app.dm.ChatViewModel, modifier: Modifier = Modifier) {
        val ctx = LocalContext.current
        val on = MeshRuntime.active.collectAsState()
        val showPermissions = remember { v0.c0_2(mutableStateOf<Any?>(false)) }
        val pending = remember { v0.c0_2(mutableStateOf<Any?>(false)) }
        val backgroundAsked = remember { v0.c0_2(mutableStateOf<Any?>(false)) }
        val selected = remember { mutableStateOf<Any?>(null) }
        // Bluetooth turned on by the system dialog: the mesh goes on as requestBluetooth does.
        val enableBluetooth = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            pending.value = false
            if (MeshRuntime.isBluetoothOn(ctx)) MeshRuntime.setEnabled(true)
        }
        val bluetoothLauncher = d.h_2.of(enableBluetooth)
        val askPermissions = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            SwitchTask(ctx, showPermissions, bluetoothLauncher, 9).invoke(it)
        }
        val askNotifications = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) MeshRuntime.setBackgroundEnabled(ctx, true)
        }
        val turnOn = remember { PermissionRequestAction(ctx, showPermissions, pending, bluetoothLauncher) }
        val power = UiAction(ActionHolder(turnOn), 24, v0.c0_2(on))
        Column(modifier) {
            SwitchRow(stringResource(R.string.blake_mesh_chat), on.value == true) { power.a() }
            if (showPermissions.value == true) {
                // The mesh's intro, ActionButtonsContent kind 0: "Turn on mesh" asks for the permissions, "Not now" closes it.
                Dialog({ showPermissions.value = false }) {
                    Surface {
                        ActionButtonsContent(W3.a_2 { UiAction(d.h_2.of(askPermissions), 23, showPermissions).a() },
                            W3.a_2 { showPermissions.value = false; Unit }, 0).invoke(v0.o_2.of(currentComposer), 0)
                    }
                }
            }
            if (on.value != true) {
                Text(stringResource(R.string.actions_mesh_chat_works_without), Modifier.padding(16.dp))
                return@Column
            }
            val peer = selected.value as String?
            if (peer != null) {
                PeerChat(peer) { selected.value = null }
                return@Column
            }
            @Suppress("UNCHECKED_CAST")
            val peers = MeshRuntime.peers.collectAsState().value as List<MeshPeer>
            @Suppress("UNCHECKED_CAST")
            val signals = PeerSignals.signals.collectAsState().value as Map<String, ReachInfo>
            val rows = peers.map { ReachRow(it, it.isConnected, null, signals[it.peerId]?.rssi, signals[it.peerId]?.hops, it.lastSeen) }
            val radar = SwitchTask(rememberTextMeasurer(), MeshRuntime.getNickname(), rows, 11)
            val list = SwitchTask(10, peers.map { it.peerId }, selected, MeshRuntime.openPeer ?: "")
            val background = MeshRuntime.background.collectAsState()
            val bridge = MeshRuntime.bridgeEnabled.collectAsState()
            val bridgeFetch = MeshRuntime.bridgeFetchEnabled.collectAsState()
            LazyColumn(Modifier.weight(1f)) {
                list.invoke(this)
                item { Canvas(Modifier.fillMaxWidth().height(180.dp)) { radar.invoke(this) } }
                item {
                    SwitchRow(stringResource(R.string.push_running_background), background.value == true) {
                        if (background.value == true) MeshRuntime.setBackgroundEnabled(ctx, false)
                        else PermissionRequestAction(backgroundAsked, ctx, d.h_2.of(askNotifications), backgroundAsked).a()
                    }
                    SwitchRow(stringResource(R.string.actions_bridge_internet), bridge.value == true) {
                        MeshStateAction(8, v0.c0_2(bridge)).a()
                    }
                    SwitchRow(stringResource(R.string.actions_downloaded_from_relays), bridgeFetch.value == true) {
                        MeshStateAction(9, v0.c0_2(bridgeFetch)).a()
                    }
                }
            }
        }
    }

    /** The chat with one peer: its messages, a field and the send button; opening it marks it read. */
    @Composable
    private fun PeerChat(peer: String, onClose: () -> Unit) {
        DisposableEffect(peer) { TaggedLambda(peer, 19).invoke(v0.E_2(this)) as DisposableEffectResult }
        @Suppress("UNCHECKED_CAST")
        val thread = (MeshRuntime.privateMessages.collectAsState().value as Map<String, List<PrivateItem>>)[peer].orEmpty()
        var text by remember(peer) { mutableStateOf("") }
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(MeshRuntime.nicknameOf(peer) ?: peer.take(8), Modifier.weight(1f).padding(16.dp))
                TextButton(onClose) { Text(stringResource(R.string.blake_close_3)) }
            }
            // Each message is MeshPeerRecord's row: the bubble and its delivery labels (a failed one retried by a tap).
            val outbox = MeshRuntime.outboxEntries.collectAsState()
            val row = MeshPeerRecord(0, thread, peer, v0.c0_2(outbox))
            LazyColumn(Modifier.weight(1f).padding(horizontal = 16.dp)) {
                items(thread.size) { row.k(c0.c_2.of(this), it, v0.o_2.of(currentComposer), 0) }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(text, { text = it }, Modifier.weight(1f),
                    placeholder = { Text(stringResource(R.string.mesh_send_dm)) })
                TextButton({ if (TaggedLambda(peer, 20).invoke(text) == true) text = "" }) {
                    Text(stringResource(R.string.mesh_send_dm))
                }
            }
        }
    }

    @Composable
    private fun SwitchRow(title: String, checked: Boolean, onToggle: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().toggleable(checked) { onToggle() }.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title, Modifier.weight(1f))
            Switch(checked, null)
        }
    }
}
