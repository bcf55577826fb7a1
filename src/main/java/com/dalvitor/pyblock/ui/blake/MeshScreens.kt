package com.dalvitor.pyblock.ui.blake

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import com.dalvitor.pyblock.data.mesh.MeshRuntime

/**
 * The mesh screens' shared helpers: the peer colours and the Bluetooth request behind the mesh
 * switch.
 */
object MeshScreens {
    /** The colours peers are drawn in, one per peer by its id. */
    @JvmField
    val peerColors: List<Color> = listOf(
        BlakeTheme.colorAmber, BlakeTheme.colorCyan, BlakeTheme.colorBlue, BlakeTheme.colorOrange,
        BlakeTheme.colorPurple, BlakeTheme.colorYellow, BlakeTheme.colorSlate, BlakeTheme.colorLightGray,
    ).map { Color(it.toULong()) }

    /** The colour of the peer [peerId]: the same for the same id. */
    @JvmStatic
    fun peerColor(peerId: String): Color = peerColors[(peerId.hashCode() and 0x7fffffff) % peerColors.size]

    /**
     * Turns the mesh on when Bluetooth is on; otherwise asks the system to turn Bluetooth on
     * through [launcher] and marks [pending] while that is asked.
     */
    @JvmStatic
    fun requestBluetooth(context: Context, pending: MutableState<in Boolean>, launcher: d.h_2) {
        if (MeshRuntime.isBluetoothOn(context)) {
            MeshRuntime.setEnabled(true)
        } else {
            pending.value = true
            launcher.f0(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    }

    // RecomposeUpdater's restart targets (app.actions): zero-argument sections no file calls.
    @JvmStatic
    fun AnswerToggle(changed: Int, composer: v0.o_2) {
        // The files hold no body; only RecomposeUpdater's never-created case 16 names it.
    }

    @JvmStatic
    fun DebugSettings(changed: Int, composer: v0.o_2) {
        // The files hold no body; only RecomposeUpdater's never-created case 17 names it.
    }

    @JvmStatic
    fun VisibilitySection(changed: Int, composer: v0.o_2) {
        // The files hold no body; only RecomposeUpdater's never-created case 18 names it.
    }

    @JvmStatic
    fun SettingsContent(changed: Int, composer: v0.o_2) {
        // The files hold no body; only RecomposeUpdater's never-created case 19 names it.
    }

    @JvmStatic
    fun PeerMap(changed: Int, composer: v0.o_2) {
        // The files hold no body; only RecomposeUpdater's never-created case 20 names it.
    }

    @JvmStatic
    fun NicknameEditor(changed: Int, composer: v0.o_2) {
        // The files hold no body; only RecomposeUpdater's never-created case 21 names it.
    }

    @JvmStatic
    fun PermissionsSection(changed: Int, composer: v0.o_2) {
        // The files hold no body; only RecomposeUpdater's never-created case 22 names it.
    }

    // Settings rows with a leading icon: ui/blake DeferredAction kind 1 (IconSettingsRow) and
    // app/canary ScreenLambda (ActionRow, its icon under the project's vector name).
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun IconSettingsRow(icon: androidx.compose.ui.graphics.vector.ImageVector, color: Long, title: String, subtitle: String?, onClick: Function0<*>?) {
        val base = androidx.compose.ui.Modifier.fillMaxWidth()
        androidx.compose.foundation.layout.Row(
            (if (onClick != null) base.clickable { onClick() } else base).padding(vertical = 10.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            androidx.compose.material3.Icon(icon, contentDescription = null, tint = p1.color(color))
            androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.size(10.dp))
            androidx.compose.foundation.layout.Column(androidx.compose.ui.Modifier.weight(1f)) {
                androidx.compose.material3.Text(title, color = p1.color(color))
                if (!subtitle.isNullOrEmpty()) {
                    androidx.compose.material3.Text(subtitle, style = androidx.compose.material3.MaterialTheme.typography.bodySmall)
                }
            }
        }
    }

    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ActionRow(icon: vector.ImageVector, color: Long, title: String, subtitle: String?, onClick: Function0<*>?) =
        IconSettingsRow(icon.a, color, title, subtitle, onClick)

    // A mesh chat message as MessageBubble (the public chat: sender shown, unverified, mention)
    // and MeshPeerRecord kind 0 (a private message with its delivery label) draw it.
    /** The sender (in its peer colour, amber when unverified), the text (amber when it mentions me),
     * then the status in [statusColor]; a tap runs onClick, a long press onLongClick. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    fun messageBubble(message: com.dalvitor.pyblock.data.mesh.MeshMessage, status: String? = null, statusColor: Long = 0L,
                      showSender: Boolean = false, unverified: Boolean = false, mention: Boolean = false,
                      onClick: Function0<*>? = null, onLongClick: Function0<*>? = null) {
        androidx.compose.foundation.layout.Column(
            androidx.compose.ui.Modifier.fillMaxWidth()
                .combinedClickable(onLongClick = onLongClick?.let { { it() } }) { onClick?.invoke() }.padding(vertical = 4.dp),
            horizontalAlignment = if (message.mine) androidx.compose.ui.Alignment.End else androidx.compose.ui.Alignment.Start,
        ) {
            if (showSender && !message.mine) {
                androidx.compose.material3.Text(message.senderNickname,
                    color = if (unverified) p1.color(BlakeTheme.colorAmber) else peerColor(message.senderPeerID))
            }
            androidx.compose.material3.Text(message.content, color = p1.color(if (mention) BlakeTheme.colorAmber else BlakeTheme.colorWhite))
            if (status != null) androidx.compose.material3.Text(status, color = p1.color(statusColor))
        }
    }

    @JvmStatic
    @androidx.compose.runtime.Composable
    fun PeerRow(message: com.dalvitor.pyblock.data.mesh.MeshMessage, status: String? = null, statusColor: Long = 0L,
                showSender: Boolean = false, unverified: Boolean = false, mention: Boolean = false,
                onClick: Function0<*>? = null, onLongClick: Function0<*>? = null) =
        messageBubble(message, status, statusColor, showSender, unverified, mention, onClick, onLongClick)

    // Restart targets of ComposeFloatWrapper (cases 1, 2) and ComposeCallWrapper (cases 5, 6) in
    // app.actions, in the form those lines call them.
    @JvmStatic
    fun ActivePeersHint(size: Float, composer: runtime.Composer, changed: Int) {
        // The files hold no body; only ComposeFloatWrapper's never-created cases 1 and 2 name it.
    }

    @JvmStatic
    fun GroupList(onSelect: functions.Function1, onClose: functions.ActionCallback, content: functions.Function2, composer: runtime.Composer, changed: Int) {
        // The files hold no body; only ComposeCallWrapper's never-created case 5 names it.
    }

    @JvmStatic
    fun PeerDetails(peerId: String, modifier: androidx.compose.ui.Modifier, onClose: functions.ActionCallback, composer: runtime.Composer, changed: Int) {
        // The files hold no body; only ComposeCallWrapper's never-created case 6 names it.
    }

    // MeshScreenContent's new-group form (app.actions, variant 0): the member picker
    // (viewmodel.ContentLambda kind 3) and the options (OptionsContent kind 0).
    /** The chat contacts, each with a box; a tap adds it to or takes it from the selected set. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun MemberPicker(vm: app.dm.ChatViewModel, selected: MutableState<Any?>) {
        val ui = vm.stateFlow.collectAsState().value as app.dm.NostrUiState
        val chosen = (selected.value as? Set<*>) ?: emptySet<Any?>()
        androidx.compose.foundation.layout.Column {
            for (peer in ui.conversations.keys) {
                val key = peer as String
                val on = key in chosen
                androidx.compose.foundation.layout.Row(
                    androidx.compose.ui.Modifier.fillMaxWidth()
                        .clickable { selected.value = if (on) chosen - key else chosen + key }
                        .padding(vertical = 6.dp),
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                ) {
                    androidx.compose.material3.Checkbox(checked = on, onCheckedChange = null)
                    androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.size(8.dp))
                    androidx.compose.material3.Text(vm.displayName(key))
                }
            }
        }
    }

    /**
     * The new group's options: whether an admin must approve new members (the roster's admin
     * flag CreateGroupAction passes on), and the disappearing-message timer, whose row opens the
     * duration picker.
     */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun GroupOptions(approval: MutableState<Any?>, pickerOpen: MutableState<Any?>, timer: MutableState<Any?>) {
        val composer = v0.o_2.of(androidx.compose.runtime.currentComposer)
        androidx.compose.foundation.layout.Column {
            androidx.compose.foundation.layout.Row(
                androidx.compose.ui.Modifier.fillMaxWidth().padding(vertical = 6.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                androidx.compose.material3.Text(
                    androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.actions_admin_must_approve_new),
                    androidx.compose.ui.Modifier.weight(1f),
                )
                androidx.compose.material3.Switch(checked = approval.value as Boolean, onCheckedChange = { approval.value = it })
            }
            androidx.compose.foundation.layout.Row(
                androidx.compose.ui.Modifier.fillMaxWidth().clickable { pickerOpen.value = true }.padding(vertical = 6.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                androidx.compose.material3.Text(
                    androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.actions_disappearing_messages),
                    androidx.compose.ui.Modifier.weight(1f),
                )
                androidx.compose.material3.Text(ChatComponentsKt.periodLabel((timer.value as Number).toLong(), composer))
            }
        }
    }

    /**
     * A row of a title over a notice; a tap copies the text onClick builds (PanelContent's Tor
     * diagnostics) with CopyDiagnosticsAction, and the notice then reads "Copied".
     */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun showNotice(title: String, notice: String, onClick: Function0<*>) {
        val context = androidx.compose.ui.platform.LocalContext.current
        val copied = androidx.compose.runtime.remember { v0.d_2.Q(false) }
        val subtitle = if (copied.value == true) androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_copied) else notice
        settingsRow(title, subtitle, null, UNSPECIFIED_COLOR, CopyDiagnosticsAction(context, onClick as W3.a_2, copied), null)
    }

    // BM: a settings row (R8's form: icon content, colour, title, subtitle, click) as
    // BlakeComposable kind 2 and DeferredAction kind 0 call it.
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun SettingsRow(icon: Function2<Any?, Any?, Any?>?, color: Long, title: String, subtitle: String?, onClick: Function0<*>?) =
        settingsRow(title, subtitle, icon, color, onClick, null)

    // Only never-constructed ScreenLaunchAction and SectionContent name these.
    /** A group's row with its name; a tap runs onClick (the other values have no part the files show). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun GroupItem(icon: U0.e?, name: String, retryCount: Int, enabled: Boolean, timeoutMillis: Long, active: Boolean,
                  tag: String?, listener: W3.f_2?, onClick: Function0<*>? = null) =
        settingsRow(name, null, null, UNSPECIFIED_COLOR, onClick, null)

    /** The files hold no body; only never-constructed SectionContent names it. */
    @JvmStatic
    fun meshSection(changed: Int, composer: v0.o_2) {
    }

    // only ui/blake restart lambdas no file constructs name these (ComposableCallWrapper2, FlowCollectorPair's kind 1).
    @JvmStatic
    fun MeshPanel(vm: app.dm.ChatViewModel?, modifier: H0.o_2?, composer: v0.o_2, changed: Int, defaults: Int) {
        // The files hold no body; only ComposableCallWrapper2 names it.
    }

    @JvmStatic
    fun PickerDialog(changed: Int, first: W3.a_2?, second: W3.c_2?, composer: v0.o_2) {
        // The files hold no body; only FlowCollectorPair's kind 1 names it.
    }

    // the files hold no body; only ComposeDelegate's kind 0 (never constructed) names it.
    @JvmStatic
    fun LabeledInput(label: String?, onValueChange: Function1<*, *>?, first: Int?, second: Int?, subtitle: String?, flag: Boolean,
                     onAction: Function1<*, *>?, composer: v0.o_2, changed: Int, defaults: Int) {
    }
}
