package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvitor.pyblock.R
import app.norravio.ChannelInfo
import app.norravio.NorravioNodeCaps
import app.norravio.StatusKind
import norravio.isChannelPoint

/**
 * Channel detail and channel list row composables.
 */
object BlakeComposables {

    @Composable
    fun NodeDetailsContent(d: ChannelInfo, caps: NorravioNodeCaps, onAction: (Boolean) -> Unit) {
        val context = LocalContext.current
        // Swatch & Alias
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null active is treated as inactive, so the dot is red.
            Box(modifier = Modifier.size(7.dp).background(if (d.active == true) AppTheme.colorBlue else AppTheme.colorRed, CircleShape))
            Spacer(modifier = Modifier.width(8.dp))
            // Weight lets the alias take the leftover width, so the status label stays at the
            // row's end.
            AutoShrinkText(d.displayPeer(), AppTheme.createTextStyle(16f, FontWeight.Bold), AppTheme.colorWhite, Modifier.weight(1f), 0.6f)
            showStatusLabel(d)
        }

        // Traffic bar
        VerticalSpace(12)
        drawDurationSummary(d.localSat, d.remoteSat, d.capacitySat, 8)
        VerticalSpace(12)

        // Detail rows
        showStatusRow(stringResource(R.string.open_capacity_label), Formatters.formatTimestampWithAgo(context, d.capacitySat))
        showStatusRow(stringResource(R.string.close_local_label), Formatters.formatTimestampWithAgo(context, d.localSat), AppTheme.colorAmber)
        showStatusRow(stringResource(R.string.close_remote_label), Formatters.formatTimestampWithAgo(context, d.remoteSat), AppTheme.colorBlue)
        showStatusRow(stringResource(R.string.close_unspendable_label), Formatters.formatTimestampWithAgo(context, d.unspendableLocalSat))
        showStatusRow(stringResource(R.string.capl_active_label), Formatters.formatBoolean(context, d.active))
        showStatusRow(stringResource(R.string.capl_public_label), Formatters.formatBoolean(context, d.isPublic))
        // Only "local" and "remote" are localized. Any other initiator value is shown as-is, and
        // null shows "—".
        showStatusRow(stringResource(R.string.open_initiator_label), when (d.initiator) {
            "local" -> stringResource(R.string.open_init_local)
            "remote" -> stringResource(R.string.open_init_remote)
            else -> d.initiator ?: "—"
        })

        // The maturity row exists only for channelKindTwo. A null blocksTilMaturity shows "—".
        if (d.status == StatusKind.channelKindTwo) {
            showStatusRow(stringResource(R.string.open_blocks_maturity), d.blocksTilMaturity?.let { stringResource(R.string.open_blocks_maturity_value, it.toInt()) } ?: "—", AppTheme.colorCyan)
        }

        // Peer section
        VerticalSpace(12)
        showSectionTitle(stringResource(R.string.open_peer))
        VerticalSpace(4)
        // A present key gets a setting row with the full value and a shortened form. A missing key
        // falls back to a plain row showing "—".
        d.peerPubkey?.let { showSettingRow(stringResource(R.string.capl_pubkey_label), it, Formatters.ellipsize(10, 8, it)) } ?: showStatusRow(stringResource(R.string.capl_pubkey_label), "—")
        d.peerAlias?.let { showSettingRow(stringResource(R.string.capl_peer_alias_label), it, Formatters.ellipsize(10, 10, it)) } ?: showStatusRow(stringResource(R.string.capl_peer_alias_label), "—")

        showStatusRow(stringResource(R.string.open_outpoint_tx_label), d.fundingTxid ?: "—")
        d.closingTxid?.let { showLabeledRow(stringResource(R.string.close_closing_tx_label), it) } ?: showStatusRow(stringResource(R.string.close_closing_tx_label), "—")
        showStatusRow(stringResource(R.string.open_confirmations_label), d.confirmations?.let { it.toString() } ?: "—")
        // Unlike the closing tx row above, this row is omitted entirely when linkedTxid is null.
        d.linkedTxid?.let { showLabeledRow(stringResource(R.string.capl_closing_tx_label), it) }

        // Close controls need both the channel-open capability and "norravio_close_channel" listed in
        // the node's methods.
        if (caps.supportsChannelOpen() && caps.methods.contains("norravio_close_channel")) {
            // canClose is a narrower case of isClosing, because channelKindZero also counts as
            // closing. The outer test therefore passes whenever isClosing holds and peerAlias is a
            // channel point.
            val canClose = d.status == StatusKind.channelKindZero && d.peerAlias?.isChannelPoint() == true
            val isClosing = d.status == StatusKind.channelKindZero || d.status == StatusKind.channelKindThree
            if (canClose || (isClosing && d.peerAlias?.isChannelPoint() == true)) {
                VerticalSpace(16)
                // For channelKindZero both controls render: the close button, which calls
                // onAction(false), and the pending box below it.
                if (d.status == StatusKind.channelKindZero && d.peerAlias?.isChannelPoint() == true) {
                    val closingButtonLabel = stringResource(R.string.close_closing_button)
                    DrawLargeText(closingButtonLabel, onClick = { onAction(false) })
                    VerticalSpace(10)
                }
                if (isClosing && d.peerAlias?.isChannelPoint() == true) {
                    // The 44dp minimum height gives the pending text a usable touch target, and
                    // the Button role lets accessibility services announce it as a control.
                    // Tapping it calls onAction(true).
                    Box(
                        modifier = Modifier.fillMaxWidth().heightIn(min = 44.dp).semantics { role = Role.Button }.clickable(onClick = { onAction(true) }),
                        contentAlignment = Alignment.Center
                    ) {
                        StyledText(stringResource(R.string.close_pending_etc), AppTheme.createTextStyle(9f, FontWeight.Bold), AppTheme.colorAmberFaint, letterSpacing = 1.sp)
                    }
                    Text(stringResource(R.string.close_pending_button), modifier = Modifier.fillMaxWidth(), color = AppTheme.colorAmberFaintest, textAlign = TextAlign.Center, style = AppTheme.createTextStyle(7f, FontWeight.Medium))
                }
            }
        }
    }

    @Composable
    fun TrafficStatsRow(d: ChannelInfo, onAction: () -> Unit) {
        val context = LocalContext.current
        // clickable comes before padding, so the vertical padding is part of the tap area.
        Column(modifier = Modifier.fillMaxWidth().semantics { role = Role.Button }.clickable(onClick = onAction).padding(vertical = 11.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The dot shows status only by colour, so this label is attached as its content
                // description.
                val statusLabel = stringResource(if (d.active == true) R.string.capl_status_active else R.string.capl_status_inactive)
                Box(
                    modifier = Modifier.size(6.dp)
                        .background(if (d.active == true) AppTheme.colorBlue else AppTheme.colorRed, CircleShape)
                        .semantics { contentDescription = statusLabel }
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Weight plus single-line ellipsis keeps the status label and chevron visible when
                // the peer name is long.
                Text(text = d.displayPeer(), modifier = Modifier.weight(1f), color = AppTheme.colorTextPrimary, overflow = TextOverflow.Ellipsis, maxLines = 1, style = AppTheme.createTextStyle(10f, FontWeight.Bold))
                Spacer(modifier = Modifier.width(6.dp))
                showStatusLabel(d)
                Spacer(modifier = Modifier.width(6.dp))
                StyledText("›", AppTheme.createTextStyle(13f, FontWeight.Medium), AppTheme.colorTextMuted)
            }
            VerticalSpace(7)
            drawDurationSummary(d.localSat, d.remoteSat, d.capacitySat)
            VerticalSpace(7)
            // Three equal-weight columns: local on the left, capacity centred, remote on the
            // right.
            Row(modifier = Modifier.fillMaxWidth()) {
                val trafficStyle = AppTheme.createTextStyle(8f, FontWeight.SemiBold)
                Text(text = "↑ " + Formatters.formatTimestampWithAgo(context, d.localSat), modifier = Modifier.weight(1f), color = AppTheme.colorAmber, maxLines = 1, style = trafficStyle)
                Text(text = Formatters.formatTimestampWithAgo(context, d.capacitySat), modifier = Modifier.weight(1f), color = AppTheme.colorAmberFaintest, textAlign = TextAlign.Center, maxLines = 1, style = trafficStyle)
                Text(text = Formatters.formatTimestampWithAgo(context, d.remoteSat) + " ↓", modifier = Modifier.weight(1f), color = AppTheme.colorBlue, textAlign = TextAlign.End, maxLines = 1, style = trafficStyle)
            }
            val blocks = d.blocksTilMaturity?.toLong()
            // The maturity line appears only for channelKindTwo with a positive block count. Zero
            // or null hides it.
            if (d.status == StatusKind.channelKindTwo && blocks != null && blocks > 0) {
                VerticalSpace(4)
                StyledText(stringResource(R.string.block_x_cltv, blocks.toInt()), AppTheme.createTextStyle(7f, FontWeight.Medium), AppTheme.colorCyan)
            } else if (d.status == StatusKind.channelKindOther) {
                // The confirmations line is shown only for channelKindOther and only when
                // confirmations is non-null.
                d.confirmations?.let {
                    VerticalSpace(4)
                    StyledText(stringResource(R.string.tx_x_conf, it.toInt()), AppTheme.createTextStyle(7f, FontWeight.Medium), AppTheme.colorCyan)
                }
            }
        }
        // Divider below the row
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(AppTheme.colorDivider))
    }
}
