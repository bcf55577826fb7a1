package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvitor.pyblock.R
import app.norravio.ChannelService
import app.norravio.NorravioNodeCaps
import app.norravio.PeerInfo

/** Section title text. */
@Composable
fun showSectionTitle(label: String) {
    showStyledText(
        label,
        createTextStyle(9f, u1.z_2.G),
        colorOrange,
        Modifier.padding(top = 4.dp).semantics { },
        2.sp,
    )
}

/**
 * Renders the node status and the peer list, gated on the `norravio_node_status`
 * and `norravio_list_peers` methods in [caps].
 *
 * [onAction] runs the copy-address action; [onPeerClick] is passed to each peer row.
 */
@Composable
fun showNodeStatus(
    caps: NorravioNodeCaps,
    onAction: () -> Unit,
    onPeerClick: (PeerInfo) -> Unit,
) {
    val ctx = LocalContext.current
    // Each holder is collected as Compose state, so any change to it recomposes this whole block.
    val info by ChannelService.nodeInfoHolder.collectAsState()
    val peers by ChannelService.peersHolder.collectAsState()
    val isLoading by ChannelService.loadingHolder.collectAsState()
    val error by ChannelService.errorHolder.collectAsState()
    showNodeStatusHeader()

    // Read up front because the peer list is gated separately and is drawn whether or not node
    // status is supported.
    val hasListPeers = caps.methods.contains("norravio_list_peers")

    if (caps.methods.contains("norravio_node_status")) {
        // Copied into a local so the null check below can smart-cast it; the delegated `info`
        // cannot be smart-cast.
        val nodeInfo = info
        if (nodeInfo != null) {
            // Alias
            nodeInfo.alias?.let { showLabeledValue(stringResource(R.string.label_alias_with_colon), it) }
            // Pubkey (ellipsized)
            nodeInfo.pubkey?.let { showSettingRow(stringResource(R.string.label_pubkey_with_colon), it, DisplayFormat.ellipsize(10, 8, it)) }
            // Version
            showLabeledValue(stringResource(R.string.title_version), nodeInfo.version ?: "—")

            // On-chain
            showLabeledValue(stringResource(R.string.label_synced), DisplayFormat.formatBoolean(ctx, nodeInfo.syncedToChain),
                warnColor = if (nodeInfo.syncedToChain == false) colorCyan else colorSlate)
            // Block height
            showLabeledValue(stringResource(R.string.label_blocks), nodeInfo.blockHeight?.toString() ?: "—")

            // Wallet balances
            showVerticalSpace(10)
            showSectionTitle(stringResource(R.string.title_wallet))
            showVerticalSpace(6)
            showLabeledValue(stringResource(R.string.label_confirmed), DisplayFormat.formatTimestampWithAgo(ctx, nodeInfo.onchainConfirmedSat))
            showLabeledValue(stringResource(R.string.label_unconfirmed), DisplayFormat.formatTimestampWithAgo(ctx, nodeInfo.onchainUnconfirmedSat))
            showLabeledValue(stringResource(R.string.label_reserved), DisplayFormat.formatTimestampWithAgo(ctx, nodeInfo.onchainReservedSat))

            // On-chain address
            if (caps.supportsOnchainAddress()) {
                showVerticalSpace(8)
                showButton(stringResource(R.string.action_copy_address), { onAction() })
            }

            showVerticalSpace(12)
            showSectionTitle(stringResource(R.string.title_chain_config))
            showVerticalSpace(6)

            // Balances
            showLabeledValue(stringResource(R.string.label_spendable), DisplayFormat.formatTimestampWithAgo(ctx, nodeInfo.lightningSpendableSat))
            showLabeledValue(stringResource(R.string.label_receivable), DisplayFormat.formatTimestampWithAgo(ctx, nodeInfo.lightningReceivableSat))

            // Node-level counts
            showLabeledValue(stringResource(R.string.label_nodes), stringResource(R.string.common_unit_count, nodeInfo.numPeers?.toString() ?: "—"))
            showLabeledValue(stringResource(R.string.label_channels), stringResource(R.string.common_unit_count, nodeInfo.numActiveChannels?.toString() ?: "—"))
            showLabeledValue(stringResource(R.string.title_peers_internal), nodeInfo.numPendingChannels?.toString() ?: "—")

            // URIs, if any
            if (nodeInfo.uris.isNotEmpty()) {
                showVerticalSpace(12)
                showSectionTitle(stringResource(R.string.title_uris))
                showVerticalSpace(4)
                for (uri in nodeInfo.uris) {
                    showSettingRow("URI", uri, DisplayFormat.ellipsize(14, 22, uri))
                }
                Text(
                    text = stringResource(R.string.hint_pubkey_at_host_port),
                    style = createTextStyle(7f, u1.z_2.C),
                    color = colorGray,
                )
            }
        } else {
            // With no node info, the placeholder appears only when nothing is loading and there is
            // no error; during loading or after an error this branch draws nothing.
            if (!isLoading && error == null) {
                showPageStatus()
            }
        }
    } else {
        // Copy-address action without node status
        if (caps.supportsOnchainAddress()) {
            // Without node status the copy-address button is still offered when the node supports
            // it, just without the wallet section around it.
            showButton(stringResource(R.string.action_copy_address), { onAction() })
        }
    }

    // Peers list
    if (hasListPeers) {
        showVerticalSpace(14)
        showSectionTitle(stringResource(R.string.title_peers_internal))
        showVerticalSpace(4)
        // A null list and an empty list differ: null shows the page status, an empty list shows
        // the no-peers hint.
        if (peers == null) {
            showPageStatus()
        } else {
            // The `!!` is needed because `peers` is a delegated state property, which cannot be
            // smart-cast after the null check above; that check means it never throws here.
            val peerList = peers!!
            if (peerList.isEmpty()) {
                Text(
                    text = stringResource(R.string.hint_no_connected_peers),
                    color = colorGray,
                    style = createTextStyle(9f, u1.z_2.C),
                )
            } else {
                for (peer in peerList) {
                    // Row identity follows the peer pubkey so per-row state survives reordering; a
                    // peer without a pubkey falls back to "#" plus its index, and the prefix keeps
                    // that key apart from any pubkey.
                    key(peer.pubkey ?: "#${peer.index}") {
                        showPeerRow(peer, caps, onPeerClick)
                    }
                }
            }
        }
    }
}

/** Setting row for [label] with [value] shown ellipsized. */
@Composable
fun showLabeledRow(label: String, value: String) {
    val context = LocalContext.current
    Column {
        showSettingRow(label, value, DisplayFormat.ellipsize(12, 10, value))
    }
}
