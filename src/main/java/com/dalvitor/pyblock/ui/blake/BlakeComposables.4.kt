package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.norravio.ChannelInfo
import app.norravio.ChannelService
import app.norravio.NorravioNodeCaps

object BlakeComposables {

    // ── Lightning ────────────────────────────────────────────────────────────

    @Composable
    fun TxHistoryContent(
        caps: NorravioNodeCaps,
        onChannelTap: (ChannelInfo) -> Unit,
        onOpenChannel: () -> Unit,
    ) {
        val context = LocalContext.current
        val channels by ChannelService.channelsHolder.collectAsState()
        val nodeInfo by ChannelService.nodeInfoHolder.collectAsState()
        val isLoading by ChannelService.loadingHolder.collectAsState()
        val error by ChannelService.errorHolder.collectAsState()

        showPageStatus()

        // Copied into a local val because a delegated state property can't be smart-cast after the
        // null check.
        val list = channels

        if (list != null) {
            // Only open channels feed the fallback totals, but every channel in the list still
            // gets a row.
            val openChannels = list.filter { it.status == app.norravio.StatusKind.Open }
            // Node-reported totals win; otherwise sum over the open channels
            val totalRunning = nodeInfo?.lightningSpendableSat ?: openChannels.sumOf { it.localSat ?: 0L }
            val totalFoodstamps = nodeInfo?.lightningReceivableSat ?: openChannels.sumOf { it.remoteSat ?: 0L }

            // An empty loaded list shows the two messages instead of the totals and rows.
            if (list.isEmpty()) {
                Text(
                    text = stringResource(2131757308),
                    color = colorOrange,
                    style = createTextStyle(10f, FontWeight.Bold),
                )
                VerticalSpace(4)
                Text(
                    text = stringResource(2131757309),
                    color = colorGray,
                    style = createTextStyle(8f, FontWeight.Normal),
                )
            } else {
                // Merged semantics make screen readers announce both totals as one item.
                Row(
                    modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                    ) {
                        BlakeText(
                            text = stringResource(2131757230),
                            style = createTextStyle(7f, FontWeight.Bold),
                            color = colorOrange,
                            letterSpacing = 1.sp,
                        )
                        BlakeText(
                            text = DisplayFormat.formatTimestampWithAgo(context, totalRunning),
                            style = createTextStyle(12f, FontWeight.Bold),
                            color = colorAmber,
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.End,
                    ) {
                        BlakeText(
                            text = stringResource(2131757229),
                            style = createTextStyle(7f, FontWeight.Bold),
                            color = colorOrange,
                            letterSpacing = 1.sp,
                        )
                        BlakeText(
                            text = DisplayFormat.formatTimestampWithAgo(context, totalFoodstamps),
                            style = createTextStyle(12f, FontWeight.Bold),
                            color = colorBlue,
                        )
                    }
                }
                VerticalSpace(8)

                list.forEach { channel ->
                    val channelKey = channel.channelPoint ?: "#${channel.index}|${channel.fundingTxid ?: ""}|${channel.peerPubkey ?: ""}"
                    // Without a channel point, the key joins index, funding txid and peer key, so
                    // rows missing those fields still get distinct keys and keep their state
                    // across list changes.
                    key(channelKey) {
                        TrafficStatsRow(channel) { onChannelTap(channel) }
                    }
                }
            }
        } else if (!isLoading && error == null) {
            showEmptyValue()
        }

        // Shown whatever the load state, including while loading or after an error.
        if (caps.supportsChannelOpen) {
            VerticalSpace(14)
            SettingsDialogs.showLabelAction(stringResource(2131757318)) { onOpenChannel() }
        }
    }

}
