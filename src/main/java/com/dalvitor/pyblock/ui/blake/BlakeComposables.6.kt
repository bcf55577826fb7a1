package com.dalvitor.pyblock.ui.blake

import android.content.ClipboardManager
import android.os.VibrationEffect
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dalvitor.pyblock.R
import androidx.compose.material3.CoreUtils as Haptics
import app.norravio.ChannelService
import app.norravio.ErrorResult
import app.norravio.NorravioNodeCaps
import app.norravio.NorravioValidators
import app.norravio.LzText
import app.norravio.PeerUri
import app.norravio.SuccessValue

object BlakeComposables {
    val presetAmounts = listOf(null, 1L, 2L, 5L, 10L)

    @Composable
    fun showBlakeScreen(caps: NorravioNodeCaps, onOpen: (PeerUri) -> ChannelCloseState, onAction: () -> Unit, onBack: (PeerUri) -> Unit) {
        val localContext = LocalContext.current
        val authenticator = AppUtils.biometricAuthenticator()
        val peers by ChannelService.peersHolder.collectAsState()
        // These holders are kept as MutableState objects, not just delegates, because
        // vibrateOnStatus writes the parse result straight into them.
        val uriInputState = remember { mutableStateOf("") }
        var uriInput by uriInputState
        val peerState = remember { mutableStateOf<PeerUri?>(null) }
        var peersList by peerState
        val errorState = remember { mutableStateOf<LzText?>(null) }
        var errorMsg by errorState
        var showAddForm by remember { mutableStateOf(false) }
        var isClosing by remember { mutableStateOf(false) }
        var closeResult by remember { mutableStateOf<ChannelCloseState?>(null) }
        ShowLabel(stringResource(R.string.blake_title_header))
        VerticalSpace(14)

        // Read once into a local so the null check below smart-casts and every branch sees the
        // same peer.
        val localPeer = peersList

        // A null result shows the entry or peer view. A success or error result replaces it
        // entirely.
        when (val localAdd = closeResult) {
            is ChannelCloseSuccess -> {
                showText(AppUtils.resolve(localAdd.message))
                VerticalSpace()
                // Clearing closeResult leaves the result view and shows the peer view again.
                if (!localAdd.closed) { AppUtils.showTextButton(stringResource(R.string.pyb_refresh)) { closeResult = null }; VerticalSpace() }
                AppUtils.showActionButton(stringResource(R.string.lzc_back)) { onAction() }
            }
            is ChannelCloseError -> {
                showCheckedItem(stringResource(R.string.lzc_connection_failed))
                VerticalSpace()
                if (localPeer != null) {
                    AppUtils.showValueRow(stringResource(R.string.pyb_node), localPeer.pubkey.ellipsize(14, 12))
                    VerticalSpace()
                    if (caps.supportsChannelOpen()) {
                        AppUtils.showActionButton(stringResource(R.string.lzc_rescan)) {
                            onBack(localPeer)
                        }
                        VerticalSpace()
                    }
                }
                AppUtils.showTextButton(stringResource(R.string.lzc_back)) { onAction() }
            }
            else -> {
                if (localPeer != null) {
                    // A null peer list counts as not connected.
                    val isConnected = peers?.any { it.pubkey == localPeer.pubkey } == true
                    Text(text = stringResource(R.string.blake_invoice_help), color = BlakeTheme.colorOrange, letterSpacing = 2.sp, style = BlakeTheme.createTextStyle(8f, u1.z_2.G))
                    VerticalSpace()
                    AppUtils.showValueRow(stringResource(R.string.pyb_node), localPeer.pubkey.ellipsize(14, 12))
                    AppUtils.showValueRow(stringResource(R.string.lzc_address), localPeer.alias)
                    if (isConnected) {
                        Text(text = stringResource(R.string.blake_peer_connected), color = BlakeTheme.colorAmber, style = BlakeTheme.createTextStyle(8f, u1.z_2.C))
                    }
                    VerticalSpace(14)
                    if (isClosing) {
                        showSectionHeader(stringResource(R.string.blake_invoice_header))
                    } else {
                        AppUtils.showActionButton(stringResource(R.string.blake_open_channel)) {
                            // onOpen runs only inside the authentication callback. Setting
                            // isClosing first swaps the button for the header, so it cannot be
                            // pressed again.
                            authenticator.authenticate(localContext) {
                                isClosing = true
                                closeResult = onOpen(localPeer)
                            }
                        }
                        VerticalSpace()
                        // Clearing the peer returns to URI entry.
                        AppUtils.showTextButton(stringResource(R.string.blake_power_help)) { peersList = null }
                    }
                } else {
                    Text(text = stringResource(R.string.lzc_enter_uri), color = BlakeTheme.colorSlate, style = BlakeTheme.createTextStyle(9f, u1.z_2.C))
                    VerticalSpace(12)
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.weight(1f)) {
                            HapticAction(stringResource(R.string.pyb_paste), true, isEnabled = true) { showAddForm = true }
                        }
                        Box(Modifier.weight(1f)) {
                            HapticAction(stringResource(R.string.blake_success), false, isEnabled = false) {
                                // Takes the node URI from the clipboard and validates it
                                val clip = localContext.getSystemService(ClipboardManager::class.java)?.primaryClip
                                // An empty clipboard triggers no parse and no vibration. A clip
                                // item with no text becomes an empty string before parsing.
                                if (clip != null && clip.itemCount > 0) {
                                    uriInput = clip.getItemAt(0).text?.toString().orEmpty()
                                    vibrateOnStatus(uriInputState, peerState, errorState)
                                }
                            }
                        }
                    }
                    VerticalSpace(12)
                    // Any edit drops the old error so it never describes text that has changed.
                    showInputField(value = uriInput, label = stringResource(R.string.lzc_uri_hint), isError = true, onValueChange = { uriInput = it; errorMsg = null })
                    if (uriInput.isNotEmpty()) {
                        VerticalSpace()
                        AppUtils.showTextButton(stringResource(R.string.lzc_continue)) { vibrateOnStatus(uriInputState, peerState, errorState) }
                    }
                    errorMsg?.let { msg -> VerticalSpace(); showText(AppUtils.resolve(msg)) }
                }
            }
        }
        if (showAddForm) {
            // Without the platform default width and system window fitting, the scanner can fill
            // the whole screen.
            Dialog(
                onDismissRequest = { showAddForm = false },
                properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
            ) {
                // The dialog is closed before the scanned URI is parsed, so any parse error shows
                // on the entry screen.
                ChannelCloseScreen(onDismiss = { showAddForm = false }) { scanned ->
                    showAddForm = false
                    uriInput = scanned
                    vibrateOnStatus(uriInputState, peerState, errorState)
                }
            }
        }
    }

    // Parses the entered node URI; on failure stores the error and plays a short vibration pattern.
    fun vibrateOnStatus(uri: MutableState<String>, peers: MutableState<PeerUri?>, error: MutableState<LzText?>) {
        // Only a successful parse replaces the peer and clears the error. A failed parse leaves
        // any earlier peer as it was.
        when (val parsed = NorravioValidators.parseNodeUri(uri.value)) {
            is SuccessValue -> { peers.value = parsed.value; error.value = null }
            is ErrorResult -> {
                error.value = LzText(parsed.error.resId)
                // Timings are in milliseconds, alternating off and on from a zero delay: three 30
                // ms pulses split by 40 ms gaps, 170 ms in all. Amplitude 0 keeps the gaps silent
                // and the last argument -1 plays the waveform once.
                val timings = longArrayOf(0, 30, 40, 30, 40, 30)
                val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
                // Skipped when haptics are off or the device has no vibrator. runCatching keeps a
                // vibration failure from escaping, so the error message stays set.
                if (Haptics.enabled) {
                    val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() }
                    if (vibrator != null) {
                        runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
                    }
                }
            }
        }
    }

    @Composable
    fun showHelpText(text: String, onClick: () -> Unit) {
        // The Button role lets accessibility services announce this as a button. The 40 dp minimum
        // height enlarges the tap area.
        Text(
            text = stringResource(R.string.blake_help_text),
            modifier = Modifier.heightIn(min = 40.dp).padding(vertical = 10.dp).semantics { role = Role.Button }.clickable { onClick() },
            color = BlakeTheme.colorCyan,
            letterSpacing = 1.sp,
            style = BlakeTheme.createTextStyle(8f, u1.z_2.G)
        )
    }

    @Composable
    fun ShowLabel(text: String, color: Color = BlakeTheme.colorWhite) {
        // Heading semantics let screen readers jump between labels.
        StyledText(
            text = text,
            style = BlakeTheme.createTextStyle(14f, u1.z_2.G),
            color = color,
            modifier = Modifier.semantics { heading() },
            letterSpacing = 2.sp
        )
    }
}
