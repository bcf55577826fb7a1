/*
 * Draws the Lightning node screens in Jetpack Compose: peer rows, channel status labels, the
 * channel list and channel detail, node status, an on-chain address view, and the channel open and
 * close flows. Screens read ChannelService flows (channels, peers, nodeInfo, loading, error)
 * through collectAsState. They show an action only when NorravioNodeCaps reports canOpenChannel(),
 * canGetOnchainAddress() or a named method. The open and close flows keep their inputs in
 * remembered state, derive the request from that state on every composition, and switch to an
 * outcome view once a ChannelCloseState or OpenOutcome is set. Several helpers come in two forms:
 * a plain @Composable wrapper passes the current composer and a zero changed mask to an explicit
 * form, which works out per-parameter bits and stores a lambda in scope.d that calls it again with
 * bit 1 set.
 */
@file:Suppress("UNCHECKED_CAST")
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import com.dalvitor.pyblock.ui.blake.BlakeTheme.createTextStyle
import com.dalvitor.pyblock.ui.blake.BlakeTheme.colorOrange
import com.dalvitor.pyblock.ui.blake.BlakeTheme.colorGray
import com.dalvitor.pyblock.ui.blake.BlakeTheme.colorAmber
import com.dalvitor.pyblock.ui.blake.BlakeTheme.colorBlue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norravio.ChannelInfo
import app.norravio.NorravioNodeCaps
import app.norravio.NorravioValidators
import app.norravio.OtherFailure
import app.norravio.PeerInfo
import app.norravio.StatusKind
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import com.dalvitor.pyblock.R
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import app.norravio.ChannelService
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.norravio.PeerAddress
import app.util4.SharedHelpers
import java.util.Locale
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.delay
import androidx.compose.foundation.NwcUtils
import java.net.URLEncoder
import app.actions.ScreenContent
import app.norravio.LzText
import android.os.VibrationEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material3.CoreUtils as Haptics
import app.norravio.NorravioNodeException
import android.content.ClipboardManager
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.norravio.ErrorResult
import app.norravio.PeerUri
import app.norravio.SuccessValue
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.snapshotFlow
import lightning.AddressedTarget
import lightning.KeyTarget
import app.norravio.NorravioRequests
import app.norravio.UriParseError

/*
 * Composable pieces for the node and channel views: the storage summary line,
 * peer rows, channel status labels, a checked item and the channel role list.
 */
object BlakeComposables {
    /** A list's empty row. The files hold no body; only ScreenLambdaFactory's never-constructed kind 0 names it. */
    @JvmField val emptyGroupItem: Any = object : W3.f_2 { override fun e(p1: Any?, p2: Any?, p3: Any?): Any? = Unit }

    /**
     * Shows one gray 7f line built from a format string with three arguments: two fixed values run
     * through DisplayFormat.formatTimestamp with the given context, and the literal 3 between
     * them. Being non-restartable, it recomposes only together with its caller, and it reads no
     * state of its own.
     */
    @Composable
    @NonRestartableComposable
    fun showStorageSummary(context: Context) {
        Text(
            stringResource(
                2131757295,
                DisplayFormat.formatTimestamp(context, 5_000_000L),
                3,
                DisplayFormat.formatTimestamp(context, 10_000_000L),
            ),
            color = Color(AppTheme.colorGray.toULong()),
            style = AppTheme.createTextStyleLocal(
                7f, FontWeight.Normal,
            ),
        )
    }

    // Readers for delegated state values.
    fun readBoolean(state: MutableState<Boolean>) = state.value
    /**
     * Like readBoolean, this returns the current value of the channel-close state. A composable
     * that calls it during composition therefore reads that state and is recomposed when it
     * changes.
     */
    fun readState(
        state: MutableState<ChannelCloseState>
    ) = state.value

    /**
     * Draws one peer row and then a 1dp divider. The left column holds the display name and a
     * shortened pubkey. The right column holds a word chosen by inbound, an optional TOR tag and
     * the ping. A trailing chevron and the click handler appear only when tap is true. onOpenPeer
     * receives the peer's address string, not its pubkey.
     */
    @Composable
    @JvmStatic
    fun showEntryDetails(
        peer: PeerInfo,
        caps: NorravioNodeCaps,
        onOpenPeer: (String) -> Unit,
    ) {
        val p = peer
        // Only tappable when the node allows it and the peer has a valid pubkey.
        val tap = caps.canOpenChannel() &&
            p.address?.let { NorravioValidators.isValidPubkey(it) } == true
        // The button role and the click handler are attached only when tap holds, so a row that
        // cannot be opened is neither clickable nor announced as a button. The lambda checks
        // address for null again before it calls onOpenPeer.
        val rowModifier = Modifier
            .fillMaxWidth()
            .then(
                if (tap) Modifier
                    .semantics { role = Role.Button }
                    .clickable { p.address?.let(onOpenPeer) }
                else Modifier
            )
        // The row has 9dp vertical padding and no horizontal padding. Top alignment lines the
        // columns up at their first line when their heights differ.
        Row(
            modifier = rowModifier.padding(horizontal = 0.dp, vertical = 9.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the name column all the width left after the right column and the
            // chevron. For that reason the name is cut to one line with an ellipsis.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = p.displayName(),
                    color = Color(AppTheme.colorBlack.toULong()),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.createTextStyleLocal(
                        10f, FontWeight.Medium,
                    ),
                )
                VerticalSpace(3)
                // Shortened node id on its own line.
                Text(
                    text = p.pubkey?.let { DisplayFormat.ellipsize(18, 12, it) }
                        ?: "—",
                    color = Color(AppTheme.colorGray.toULong()),
                    maxLines = 1,
                    style = AppTheme.createTextStyleLocal(
                        8f, FontWeight.Normal,
                    ),
                )
            }
            Spacer(modifier = Modifier.width(6.dp))
            // End alignment right-aligns every line of the status column.
            Column(horizontalAlignment = Alignment.End) {
                // inbound picks one of two string resources, and a null inbound shows an em dash.
                Text(
                    text = p.inbound?.let {
                        stringResource(if (it) 2131757298 else 2131757327)
                    } ?: "—",
                    style = AppTheme.createTextStyleLocal(
                        8f, FontWeight.Bold,
                    ),
                    color = Color(AppTheme.colorRed.toULong()),
                )
                VerticalSpace(3)
                Row {
                    // The TOR tag and its 6dp gap are emitted only when viaTor is exactly true.
                    // False and null both leave the ping alone in this row.
                    if (p.viaTor == true) {
                        Text(
                            text = "TOR",
                            style = AppTheme.createTextStyleLocal(
                                7f, FontWeight.Medium,
                            ),
                            color = Color(AppTheme.colorRed.toULong()),
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                    // The ping gets an ms suffix, so 42 becomes "42 ms". A null pingMs shows an em
                    // dash.
                    Text(
                        text = p.pingMs?.let { "$it ms" } ?: "—",
                        color = Color(AppTheme.colorGray.toULong()),
                        style = AppTheme.createTextStyleLocal(
                            8f, FontWeight.Normal,
                        ),
                    )
                }
            }
            // The chevron follows the same tap flag as the click handler, so the visual hint and
            // the handler always appear together.
            if (tap) {
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "›",
                    style = AppTheme.createTextStyleLocal(
                        13f, FontWeight.Normal,
                    ),
                    color = Color(AppTheme.colorRed.toULong()),
                )
            }
        }
        // The divider sits outside the Row. It therefore spans the full width and is not part of
        // the clickable area.
        Box(Modifier.fillMaxWidth().height(1.dp).background(Color(AppTheme.colorAmberFaint.toULong())))
    }

    /**
     * Small bordered label with the channel's status word in the status colour.
     */
    @Composable
    fun showStatusLabel(
        ch: ChannelInfo,
    ) {
        val c = ch
        // Each listed StatusKind maps to a fixed string resource and a theme colour. Kind zero
        // also splits on isPublic: only an explicit false picks teal, while null or true picks
        // blue. Any status not listed falls back to statusRaw, or to an em dash when statusRaw is
        // null, uppercased with Kotlin's locale-independent uppercase().
        val (word, color) = when (val status = c.status) {
            StatusKind.channelKindZero -> {
                if (c.isPublic == false) {
                    stringResource(2131757353) to Color(AppTheme.colorTeal.toULong())
                } else {
                    stringResource(2131757352) to Color(AppTheme.colorBlue.toULong())
                }
            }
            StatusKind.channelKindTwo ->
                stringResource(2131757354) to Color(AppTheme.colorTeal.toULong())
            StatusKind.channelKindOne ->
                stringResource(2131757350) to Color(AppTheme.colorGray.toULong())
            StatusKind.channelKindThree ->
                stringResource(2131757355) to Color(AppTheme.colorGray.toULong())
            StatusKind.channelKindOther ->
                stringResource(2131757351) to Color(AppTheme.colorCyan.toULong())
            is OtherFailure -> {
                // OtherFailure shows its raw text uppercased; for example, "pending_close" becomes
                // "PENDING_CLOSE".
                status.raw.uppercase() to Color(AppTheme.colorGray.toULong())
            }
            else -> (c.statusRaw ?: "\u2014").uppercase() to Color(AppTheme.colorGray.toULong())
        }
        // The border is drawn in the same colour at 60% alpha. Because border comes before
        // padding, the padding sits inside the frame.
        Text(
            text = word,
            modifier = Modifier
                .border(1.dp, color.copy(alpha = 0.6f), BlakeShapes.frame)
                .padding(horizontal = 6.dp, vertical = 3.dp),
            color = color,
            letterSpacing = 1.sp,
            maxLines = 1,
            style = AppTheme.createTextStyleLocal(
                7f, FontWeight.Medium,
            ),
        )
    }

    /**
     * Shows a blue check mark next to the text. The text gets 2sp letter spacing and 60% alpha,
     * while the mark stays fully opaque. It heads the failure branches of ChannelCloseScreen and
     * showBlakeScreen and the success branch of AmountInput.
     */
    @JvmStatic
    @Composable
    fun showCheckedItem(
        text: String,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "✓",
                style = AppTheme.createTextStyleLocal(
                    22f, FontWeight.Medium,
                ),
                color = Color(AppTheme.colorBlue.toULong()),
            )

            Spacer(modifier = Modifier.width(8.dp))

            StyledText(
                text = text,
                style = AppTheme.createTextStyleLocal(
                    16f, FontWeight.Medium,
                ).copy(letterSpacing = 2.sp),
                color = Color(AppTheme.colorBlue.toULong()),
                modifier = Modifier.alpha(0.6f),
            )
        }
    }

    /**
     * Channel roles laid side by side inside one outlined frame; the selected
     * one gets a filled background. ADMIN is only offered when the node caps
     * allow it.
     */
    @Composable
    @JvmStatic
    fun showOptionList(
        caps: NorravioNodeCaps,
        selected: ChannelRole,
        onSelect: (ChannelRole) -> Unit,
    ) {
        // ADMIN passes the filter only when caps.canOpenChannel() is true. Every other ChannelRole
        // entry is always kept, in declaration order.
        val roles = ChannelRole.entries.filter {
            it != ChannelRole.ADMIN || caps.canOpenChannel()
        }
        // clip comes before border, so the selected cell's fill stays inside the frame shape
        // instead of painting over its corners.
        Row(
            modifier = Modifier.fillMaxWidth().height(44.dp)
                .clip(BlakeShapes.frame)
                .border(1.dp, Color(AppTheme.colorWhite.toULong()), BlakeShapes.frame),
        ) {
            // Every role gets an equal weight(1f) cell; with three roles, each takes a third of
            // the width. A click passes that role to onSelect. The selection itself belongs to the
            // caller and comes back in through selected.
            roles.forEach { r ->
                val active = r == selected
                Box(
                    modifier = Modifier.weight(1f).fillMaxHeight()
                        .background(if (active) Color(AppTheme.colorWhite.toULong()) else Color.Transparent)
                        .semantics { role = Role.Tab }
                        .clickable { onSelect(r) },
                    contentAlignment = Alignment.Center,
                ) {
                    // Active text is amber on the white fill, and inactive text is white on a
                    // transparent cell. Both are drawn at 60% alpha.
                    StyledText(
                        text = stringResource(r.label),
                        style = AppTheme.createTextStyleLocal(
                            10f, FontWeight.Medium,
                        ).copy(letterSpacing = 1.sp),
                        color = if (active) Color(AppTheme.colorAmber.toULong()) else Color(AppTheme.colorWhite.toULong()),
                        modifier = Modifier.alpha(0.6f),
                    )
                }
            }
        }
    }


    /*
     * Channel detail and channel list row composables.
     */

    @Composable
    @JvmStatic
    fun NodeDetailsContent(d: ChannelInfo, caps: NorravioNodeCaps, onAction: (Boolean) -> Unit) {
        // Lays out the channel detail in this order: a header with an activity dot, the peer name
        // and the status label; the balance bar; a block of key-value rows; the peer section; and
        // the close controls, which are gated on caps. The close button calls onAction(false), and
        // the pending-close link calls onAction(true).
        val context = LocalContext.current
        // Swatch & Alias
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 7dp dot is blue only when active is exactly true. False and null both show red.
            Box(modifier = Modifier.size(7.dp).background(if (d.active == true) Color(AppTheme.colorBlue.toULong()) else Color(AppTheme.colorRed.toULong()), CircleShape))
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the name the width left beside the dot and the status label.
            // minScale 0.6f is passed through to styledLabel.
            BlakeTextKt.styledLabel(d.displayPeer(), AppTheme.createTextStyle(16f, FontWeight.Bold), AppTheme.colorWhite, Modifier.weight(1f), minScale = 0.6f)
            showStatusLabel(d)
        }

        // Traffic bar
        VerticalSpace(12)
        // The bar is 8dp tall here instead of the default 5dp. Local and remote are its two parts
        // and capacity is the whole; drawDurationSummary explains how they combine.
        drawDurationSummary(d.localSat, d.remoteSat, d.capacitySat, 8)
        VerticalSpace(12)

        // Detail rows
        showKeyValueRow(stringResource(R.string.open_capacity_label), DisplayFormat.formatTimestampWithAgo(context, d.capacitySat))
        // The local and remote rows use the same amber and blue as the matching figures in
        // TrafficStatsRow.
        showKeyValueRow(stringResource(R.string.close_local_label), DisplayFormat.formatTimestampWithAgo(context, d.localSat), Color(AppTheme.colorAmber.toULong()))
        showKeyValueRow(stringResource(R.string.close_remote_label), DisplayFormat.formatTimestampWithAgo(context, d.remoteSat), Color(AppTheme.colorBlue.toULong()))
        showKeyValueRow(stringResource(R.string.close_unspendable_label), DisplayFormat.formatTimestampWithAgo(context, d.unspendableLocalSat))
        showKeyValueRow(stringResource(R.string.capl_active_label), DisplayFormat.formatBoolean(context, d.active))
        showKeyValueRow(stringResource(R.string.capl_public_label), DisplayFormat.formatBoolean(context, d.isPublic))
        // Only the exact strings "local" and "remote" are translated. Any other initiator value is
        // shown as it is, and null shows an em dash.
        showKeyValueRow(stringResource(R.string.open_initiator_label), when (d.initiator) {
            "local" -> stringResource(R.string.open_init_local)
            "remote" -> stringResource(R.string.open_init_remote)
            else -> d.initiator ?: "—"
        })

        // The maturity row appears only for channelKindTwo. A null blocksTilMaturity still shows
        // the row, with an em dash. The count is narrowed with toInt() for the format argument.
        if (d.status == StatusKind.channelKindTwo) {
            showKeyValueRow(stringResource(R.string.open_blocks_maturity), d.blocksTilMaturity?.let { stringResource(R.string.open_blocks_maturity_value, it.toInt()) } ?: "—", Color(AppTheme.colorCyan.toULong()))
        }

        // Peer section
        VerticalSpace(12)
        showSectionTitle(stringResource(R.string.open_peer))
        VerticalSpace(4)
        // A present peerPubkey becomes a copyable showSettingRow that copies the full key and
        // displays ellipsize(10, 8). Otherwise a plain row shows an em dash. The alias row below
        // follows the same pattern with ellipsize(10, 10).
        d.peerPubkey?.let { showSettingRow(stringResource(R.string.capl_pubkey_label), it, DisplayFormat.ellipsize(10, 8, it)) } ?: showKeyValueRow(stringResource(R.string.capl_pubkey_label), "—")
        d.peerAlias?.let { showSettingRow(stringResource(R.string.capl_peer_alias_label), it, DisplayFormat.ellipsize(10, 10, it)) } ?: showKeyValueRow(stringResource(R.string.capl_peer_alias_label), "—")

        // fundingTxid appears whole in a plain row. closingTxid below goes through showLabeledRow
        // instead, which makes it copyable and shows it with ellipsize(12, 10).
        showKeyValueRow(stringResource(R.string.open_outpoint_tx_label), d.fundingTxid ?: "—")
        d.closingTxid?.let { showLabeledRow(stringResource(R.string.close_closing_tx_label), it) } ?: showKeyValueRow(stringResource(R.string.close_closing_tx_label), "—")
        // confirmations is shown through toString(), and null becomes an em dash.
        showKeyValueRow(stringResource(R.string.open_confirmations_label), d.confirmations?.let { it.toString() } ?: "—")
        // When channelPoint is null this row is left out entirely, unlike the rows above, which
        // fall back to a dash.
        d.channelPoint?.let { showLabeledRow(stringResource(R.string.capl_closing_tx_label), it) }

        // Close controls need both the channel-open capability and "norravio_close_channel" listed in
        // the node's methods.
        if (caps.canOpenChannel() && caps.methods.contains("norravio_close_channel")) {
            val canClose = d.status == StatusKind.channelKindZero && d.peerAlias?.let(NorravioValidators::isChannelPoint) == true
            val isClosing = d.status == StatusKind.channelKindZero || d.status == StatusKind.channelKindThree
            if (canClose || (isClosing && d.peerAlias?.let(NorravioValidators::isChannelPoint) == true)) {
                VerticalSpace(16)
                if (d.status == StatusKind.channelKindZero && d.peerAlias?.let(NorravioValidators::isChannelPoint) == true) {
                    val closingButtonLabel = stringResource(R.string.close_closing_button)
                    AppUtils.ActionButton(closingButtonLabel, onClick = { onAction(false) })
                    VerticalSpace(10)
                }
                if (isClosing && d.peerAlias?.let(NorravioValidators::isChannelPoint) == true) {
                    // Only this Box is clickable. It has a 44dp minimum height and calls
                    // onAction(true). The caption text below it is not clickable.
                    Box(
                        modifier = Modifier.fillMaxWidth().heightIn(min = 44.dp).semantics { role = Role.Button }.clickable(onClick = { onAction(true) }),
                        contentAlignment = Alignment.Center
                    ) {
                        StyledText(stringResource(R.string.close_pending_etc), AppTheme.createTextStyle(9f, FontWeight.Bold), Color(AppTheme.colorAmberFaint.toULong()), letterSpacing = 1.sp)
                    }
                    Text(stringResource(R.string.close_pending_button), modifier = Modifier.fillMaxWidth(), color = Color(AppTheme.colorAmberFaintest.toULong()), textAlign = TextAlign.Center, style = AppTheme.createTextStyle(7f, FontWeight.Medium))
                }
            }
        }
    }

    /**
     * Draws one channel in the list, and the whole column is a button that calls onAction. Top to
     * bottom it holds: the status dot, name, status label and chevron; the balance bar; three
     * amount figures; and, when it applies, one line with maturity blocks or confirmations.
     */
    @Composable
    fun TrafficStatsRow(d: ChannelInfo, onAction: () -> Unit) {
        val context = LocalContext.current
        Column(modifier = Modifier.fillMaxWidth().semantics { role = Role.Button }.clickable(onClick = onAction).padding(vertical = 11.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // statusLabel is resolved here so that the dot, which has no text, can expose it
                // as its contentDescription.
                val statusLabel = stringResource(if (d.active == true) R.string.capl_status_active else R.string.capl_status_inactive)
                Box(
                    modifier = Modifier.size(6.dp)
                        .background(if (d.active == true) Color(AppTheme.colorBlue.toULong()) else Color(AppTheme.colorRed.toULong()), CircleShape)
                        .semantics { contentDescription = statusLabel }
                )
                Spacer(modifier = Modifier.width(8.dp))
                // One line with an ellipsis plus weight(1f) keeps a long peer name from pushing
                // the status label and chevron off the row.
                Text(text = d.displayPeer(), modifier = Modifier.weight(1f), color = Color(AppTheme.colorTextPrimary.toULong()), overflow = TextOverflow.Ellipsis, maxLines = 1, style = AppTheme.createTextStyle(10f, FontWeight.Bold))
                Spacer(modifier = Modifier.width(6.dp))
                showStatusLabel(d)
                Spacer(modifier = Modifier.width(6.dp))
                StyledText("›", AppTheme.createTextStyle(13f, FontWeight.Medium), Color(AppTheme.colorTextMuted.toULong()))
            }
            VerticalSpace(7)
            // The list row uses the default 5dp bar height; NodeDetailsContent passes 8.
            drawDurationSummary(d.localSat, d.remoteSat, d.capacitySat)
            VerticalSpace(7)
            // Three cells of equal weight: local with an up arrow on the left, capacity centred,
            // and remote with a down arrow on the right. Each cell is limited to one line, so a
            // long formatted amount is cut rather than wrapped.
            Row(modifier = Modifier.fillMaxWidth()) {
                val trafficStyle = AppTheme.createTextStyle(8f, FontWeight.SemiBold)
                Text(text = "↑ " + DisplayFormat.formatTimestampWithAgo(context, d.localSat), modifier = Modifier.weight(1f), color = Color(AppTheme.colorAmber.toULong()), maxLines = 1, style = trafficStyle)
                Text(text = DisplayFormat.formatTimestampWithAgo(context, d.capacitySat), modifier = Modifier.weight(1f), color = Color(AppTheme.colorAmberFaintest.toULong()), textAlign = TextAlign.Center, maxLines = 1, style = trafficStyle)
                Text(text = DisplayFormat.formatTimestampWithAgo(context, d.remoteSat) + " ↓", modifier = Modifier.weight(1f), color = Color(AppTheme.colorBlue.toULong()), textAlign = TextAlign.End, maxLines = 1, style = trafficStyle)
            }
            // Converting to Long first lets the > 0 test below run the same way whatever numeric
            // type blocksTilMaturity has. A count of zero or less hides the line.
            val blocks = d.blocksTilMaturity?.toLong()
            // For channelKindTwo, a positive block count adds the maturity line.
            if (d.status == StatusKind.channelKindTwo && blocks != null && blocks > 0) {
                VerticalSpace(4)
                StyledText(stringResource(R.string.block_x_cltv, blocks.toInt()), AppTheme.createTextStyle(7f, FontWeight.Medium), Color(AppTheme.colorCyan.toULong()))
            } else if (d.status == StatusKind.channelKindOther) {
                d.confirmations?.let {
                    VerticalSpace(4)
                    StyledText(stringResource(R.string.tx_x_conf, it.toInt()), AppTheme.createTextStyle(7f, FontWeight.Medium), Color(AppTheme.colorCyan.toULong()))
                }
            }
        }
        // Divider below the row
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(AppTheme.colorDivider.toULong())))
    }

    // ── Lightning ────────────────────────────────────────────────────────────

    @Composable
    @JvmStatic
    fun TxHistoryContent(
        caps: NorravioNodeCaps,
        onChannelTap: (ChannelInfo) -> Unit,
        onOpenChannel: () -> Unit,
    ) {
        // Lists channels from ChannelService.channels. A null list means nothing has loaded yet,
        // and an empty list shows two fixed texts. Otherwise, two totals come first and then one
        // TrafficStatsRow per channel. The open-channel button at the bottom depends only on caps.
        val context = LocalContext.current
        // Each collectAsState reads the flow's current value and recomposes this screen when that
        // value changes.
        val channels by ChannelService.channels.collectAsState()
        val nodeInfo by ChannelService.nodeInfo.collectAsState()
        val isLoading by ChannelService.loading.collectAsState()
        val error by ChannelService.error.collectAsState()

        // showPageStatus draws the shared error text, action button or loading header from the
        // same service flows, so this screen does not render those states itself.
        showPageStatus()

        // A delegated property cannot be smart-cast. Copying it into a local val lets the null
        // check below narrow the type.
        val list = channels

        if (list != null) {
            // Only channelKindZero entries count toward the fallback sums, and a null balance
            // counts as 0. For example, with nodeInfo null and two such channels whose localSat
            // are 40000 and null, totalRunning is 40000.
            val openChannels = list.filter { it.status == StatusKind.channelKindZero }
            // Node-reported totals win; otherwise sum over the open channels
            val totalRunning = nodeInfo?.lightningSpendable ?: openChannels.sumOf { it.localSat ?: 0L }
            val totalFoodstamps = nodeInfo?.receivable ?: openChannels.sumOf { it.remoteSat ?: 0L }

            // The empty case shows only the two fixed texts and no totals.
            if (list.isEmpty()) {
                StyledText(
                    text = stringResource(2131757308),
                    color = colorOrange,
                    style = createTextStyle(10f, FontWeight.Bold),
                )
                VerticalSpace(4)
                StyledText(
                    text = stringResource(2131757309),
                    color = colorGray,
                    style = createTextStyle(8f, FontWeight.Normal),
                )
            } else {
                // mergeDescendants makes both total columns read as one element to accessibility
                // services.
                Row(
                    modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                    ) {
                        StyledText(
                            text = stringResource(2131757230),
                            style = createTextStyle(7f, FontWeight.Bold),
                            color = colorOrange,
                            letterSpacing = 1.sp,
                        )
                        StyledText(
                            text = DisplayFormat.formatTimestampWithAgo(context, totalRunning),
                            style = createTextStyle(12f, FontWeight.Bold),
                            color = colorAmber,
                        )
                    }
                    // The right column is aligned to End so its label and the blue receivable
                    // total sit flush with the row's edge.
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.End,
                    ) {
                        StyledText(
                            text = stringResource(2131757229),
                            style = createTextStyle(7f, FontWeight.Bold),
                            color = colorOrange,
                            letterSpacing = 1.sp,
                        )
                        StyledText(
                            text = DisplayFormat.formatTimestampWithAgo(context, totalFoodstamps),
                            style = createTextStyle(12f, FontWeight.Bold),
                            color = colorBlue,
                        )
                    }
                }
                VerticalSpace(8)

                // The key keeps each row's composition state attached to its channel when the list
                // reorders. Without a channelPoint, the key joins index, fundingTxid and
                // peerPubkey: index 3, no txid and peer 02ab give "#3||02ab".
                list.forEach { channel ->
                    val channelKey = channel.channelPoint ?: "#${channel.index}|${channel.fundingTxid ?: ""}|${channel.peerPubkey ?: ""}"
                    key(channelKey) {
                        TrafficStatsRow(channel) { onChannelTap(channel) }
                    }
                }
            }
        } else if (!isLoading && error == null) {
            // A null list with nothing loading and no error shows the empty-value dash. While
            // loading, or when there is an error, showPageStatus above already covers the state.
            showEmptyValue()
        }

        // The open button depends only on caps, so it also shows while the list is null or still
        // loading.
        if (caps.canOpenChannel()) {
            VerticalSpace(14)
            AppUtils.ActionButton(stringResource(2131757318)) { onOpenChannel() }
        }
    }

    // One part of the Blake composables; the rest of them are in other files.
    // It holds the channel-close screen.

    @Composable
    fun ChannelCloseScreen(
        channel: ChannelInfo,
        force: Boolean,
        onClosed: (String) -> Unit,
        onDismiss: () -> Unit,
        onForceClose: () -> Unit,
    ) {
        // Builds the close request for the channel, shows the channel facts with either the
        // cooperative or the force variant of the confirmation, and then switches on result to
        // show an outcome. processing and result are handed to ChannelCloseAction together with
        // the staged request. Within this function, result is only ever reset to null.
        val ctx = LocalContext.current
        val authenticator =
            AppUtils.rememberBiometricAuthenticator()
        // All three states are remembered: they survive recomposition and start fresh when the
        // screen enters composition again. The typed phrase is compared after trim() and
        // uppercase(Locale.ROOT), so " force close " counts as FORCE CLOSE. A screen with force
        // false is always confirmed.
        val confirmText = remember { mutableStateOf("") }
        val processing = remember { mutableStateOf(false) }
        val result = remember { mutableStateOf<ChannelCloseState?>(null) }
        // A force close is only allowed once the user has typed the confirmation phrase
        val forceConfirmed =
            !force || confirmText.value.trim().uppercase(Locale.ROOT) == "FORCE CLOSE"

        // Compute close request from channel data
        var stagedClose: PeerAddress? = null
        // stagedClose stays null unless channelPoint is present and passes isChannelPoint. A null
        // request later swaps the confirm button for a fixed message.
        val cp = channel.channelPoint
        if (cp != null && NorravioValidators.isChannelPoint(cp)) {
            // Both variants send the channel point lowercased under "id", with the same third
            // argument. Only the force variant adds "confirm" with the fixed token FORCE_CLOSE,
            // which has an underscore where the typed phrase has a space.
            if (force) {
                stagedClose = PeerAddress(
                    "norravio_close_channel", JsonObject(
                        mapOf(
                            "id" to JsonPrimitive(cp.lowercase(Locale.ROOT)),
                            "force" to JsonPrimitive(true),
                            "confirm" to JsonPrimitive("FORCE_CLOSE"),
                        ),
                    ), 60L,
                )
            } else {
                stagedClose = PeerAddress(
                    "norravio_close_channel", JsonObject(
                        mapOf(
                            "id" to JsonPrimitive(cp.lowercase(Locale.ROOT)),
                            "force" to JsonPrimitive(false),
                        ),
                    ), 60L,
                )
            }
        }

        // The title and its colour switch on force. The same two string ids label the confirm
        // button further down.
        ShowLabel(
            if (force) stringResource(2131757274) else stringResource(2131757237),
            if (force) Color(BlakeTheme.colorLightGray.toULong()) else Color(BlakeTheme.colorWhite.toULong()),
        )
        VerticalSpace(12)

        // A null result shows the form. ChannelCloseError and OkResult each replace the form with
        // an outcome view.
        when (val data = result.value) {
            is ChannelCloseError -> {
                showCheckedItem(stringResource(2131757240))
                VerticalSpace()
                // The error detail row appears only when the error carries an LzText, which
                // AppUtils.resolve turns into display text.
                if (data.error != null) {
                    showLabeledRow(
                        stringResource(2131757243),
                        AppUtils.resolve(data.error),
                    )
                }
                VerticalSpace()
                Text(
                    stringResource(
                        if (force) 2131757279 else 2131757242,
                    ),
                    style = BlakeTheme.createTextStyle(9f, FontWeight.Normal),
                    color = Color(BlakeTheme.colorCyan.toULong()),
                )
                VerticalSpace(14)
                // Whatever the force flag, this button calls onForceClose, so the caller decides
                // where a failed close leads.
                AppUtils.ActionButton(
                    stringResource(2131757343),
                    onClick = { onForceClose() },
                )
            }
            is OkResult -> {
                // The result's value is shown through toString(). A null value falls back to the
                // cooperative title string and gets a single onForceClose button instead of the
                // retry and dismiss pair.
                showText(data.value?.toString() ?: stringResource(2131757237))
                VerticalSpace()
                if (data.value == null) {
                    AppUtils.ActionButton(
                        stringResource(2131757343),
                        onClick = { onForceClose() },
                    )
                } else {
                    // Clearing result brings the form back, with confirmText and the channel data
                    // unchanged.
                    AppUtils.TextActionButton(
                        stringResource(2131756986),
                        onClick = { result.value = null },
                    )
                    VerticalSpace()
                    AppUtils.ActionButton(
                        stringResource(2131757022),
                        onClick = { onDismiss() },
                    )
                }
            }
            null -> {
                // Channel info
                showKeyValueRow(
                    stringResource(2131757370),
                    channel.displayPeer(),
                )
                // Capacity and local balance use formatTimestamp here. The other screens pass the
                // same fields to formatTimestampWithAgo.
                showKeyValueRow(
                    stringResource(2131757232),
                    DisplayFormat.formatTimestamp(ctx, channel.capacitySat),
                )
                showKeyValueRow(
                    stringResource(2131757373),
                    DisplayFormat.formatTimestamp(ctx, channel.localSat),
                    Color(BlakeTheme.colorAmber.toULong()),
                )
                // The channel point is shown with ellipsize(10, 10), or as an em dash when it is
                // absent.
                showKeyValueRow(
                    stringResource(2131757233),
                    DisplayFormat.ellipsize(10, 10, cp ?: "\u2014"),
                )
                VerticalSpace()

                if (force) {
                    // Force-close warning
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                1.dp,
                                Color(BlakeTheme.colorLightGray.toULong()).copy(alpha = .6f),
                                BlakeBoxShape.instance,
                            )
                            .padding(12.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            "\u26A0 " + stringResource(2131757335),
                            style = BlakeTheme.createTextStyle(9f, FontWeight.Bold),
                            color = Color(BlakeTheme.colorLightGray.toULong()),
                            letterSpacing = 1.sp,
                        )
                        VerticalSpace(8)
                        // Four fixed warning strings, each drawn as a bullet line with 6dp bottom
                        // padding.
                        val warnings = listOf(
                            2131757280,
                            2131757281,
                            2131757282,
                            2131757283,
                        )
                        for (id in warnings) {
                            Text(
                                "\u2022 " + stringResource(id),
                                style = BlakeTheme.createTextStyle(8f, FontWeight.Normal),
                                color = Color(BlakeTheme.colorSlate.toULong()),
                                modifier = Modifier.padding(bottom = 6.dp),
                            )
                        }
                        // The prompt receives the same literal that forceConfirmed checks for.
                        Text(
                            stringResource(2131757358, "FORCE CLOSE"),
                            style = BlakeTheme.createTextStyle(8f, FontWeight.Bold),
                            color = Color(BlakeTheme.colorCyan.toULong()),
                        )
                        VerticalSpace(6)
                        // Each keystroke updates confirmText, which recomputes forceConfirmed. The
                        // confirm button is enabled once the phrase matches.
                        showInputField(
                            confirmText.value,
                            "FORCE CLOSE",
                            color = Color(BlakeTheme.colorLightGray.toULong()).copy(alpha = 0.6f),
                            onValueChange = { confirmText.value = it },
                        )
                    }
                } else {
                    // Cooperative close info
                    Text(
                        stringResource(2131757260),
                        style = BlakeTheme.createTextStyle(8f, FontWeight.Normal),
                        color = Color(BlakeTheme.colorSlate.toULong()),
                    )
                    // The extra note appears only when active is exactly false.
                    if (channel.active == false) {
                        VerticalSpace(6)
                        Text(
                            stringResource(2131757330),
                            style = BlakeTheme.createTextStyle(8f, FontWeight.Normal),
                            color = Color(BlakeTheme.colorCyan.toULong()),
                        )
                    }
                }

                VerticalSpace(14)

                // While processing is true, a section header replaces both buttons, so the confirm
                // button cannot be tapped again.
                if (processing.value) {
                    showSectionHeader(stringResource(2131757241))
                } else if (stagedClose != null) {
                        // disabled follows !forceConfirmed. The onClick instance is remembered
                        // against every plain value it captures, so a new ChannelCloseAction is
                        // built only when one of those values changes. processing and result are
                        // state holders and are not among the keys.
                        AppUtils.ActionButton(
                            stringResource(
                                if (force) {
                                    2131757274
                                } else {
                                    2131757237
                                },
                            ),
                            color = if (force) {
                                BlakeTheme.colorLightGray
                            } else {
                                BlakeTheme.colorAmber
                            },
                            disabled = !forceConfirmed,
                            onClick = remember(
                                ctx,
                                force,
                                channel,
                                authenticator,
                                forceConfirmed,
                                onClosed,
                                stagedClose,
                            ) {
                                ChannelCloseAction(
                                    ctx,
                                    force,
                                    channel,
                                    authenticator,
                                    stagedClose,
                                    forceConfirmed,
                                    onClosed,
                                    processing,
                                    result,
                                )
                            },
                        )
                        VerticalSpace()
                        AppUtils.TextActionButton(
                            stringResource(2131756997),
                            onClick = { onDismiss() },
                        )
                } else {
                    // Without a valid channel point there is nothing to send, so only a fixed
                    // message shows.
                    showText(stringResource(2131757311))
                }
            }
        }
    }

    /**
     * Fetches an on-chain address on demand through the remembered service. Once an address is
     * set, the screen shows it as a QR code, selectable text, an optional explorer link, and copy
     * and share buttons. Until then it shows an intro text, the last error, and either a loading
     * header or the fetch button.
     */
    @JvmStatic
    @Composable
    fun AddressScreen() {
        val context = LocalContext.current
        val service = rememberLnbitsService()
        val clipboard = LocalClipboardManager.current
        var address by remember { mutableStateOf<String?>(null) }
        var loading by remember { mutableStateOf(false) }
        var error   by remember { mutableStateOf<LzText?>(null) }
        var copied  by remember { mutableStateOf(false) }

        // Switches the copy button caption back after a copy
        LaunchedEffect(copied) {
            // The effect restarts each time copied changes. A second copy within the 2000 ms
            // leaves copied true, so the running timer is not restarted and the caption reverts
            // 2000 ms after the first copy.
            if (copied) {
                delay(2000)
                copied = false
            }
        }

        // Keyed on Unit, this runs once each time the screen enters composition and clears
        // address, loading and error.
        LaunchedEffect(Unit) {
            address = null
            loading = false
            error = null
        }

        ShowLabel(stringResource(R.string.blake_read_address_screen_0))
        VerticalSpace(14)

        when {
            address != null -> {
                // address is a delegated var and cannot be smart-cast. addr holds the checked
                // value for the QR code, the text, the link and both buttons.
                val addr = address!!
                Column(
                    modifier            = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The QR code is drawn at size 240f with a quiet zone around it.
                    I4.qrCode(
                        content   = addr,
                        size      = 240f,
                        quietZone = true
                    )
                    VerticalSpace(14)

                    // SelectionContainer lets the user select the address text by hand, separately
                    // from the copy button.
                    SelectionContainer {
                        Text(addr, textAlign = TextAlign.Center)
                    }

                    // Explorer link, only for addresses that pass validation
                    val utxoUrl =
                        if (NwcUtils.isValidAddress(addr))
                            "https://explorer.example:8443/address.php?a=" +
                                    URLEncoder.encode(addr.trim(), "UTF-8")
                        else null
                    // The link appears only for addresses that pass NwcUtils.isValidAddress. The
                    // trimmed address is URL-encoded as UTF-8 before it is appended, and the
                    // button shows the URL itself and opens it with ACTION_VIEW.
                    utxoUrl?.let { url ->
                        AppUtils.TextActionButton(url) {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    }

                    VerticalSpace(6)

                    Row(
                        modifier              = Modifier.widthIn(max = 560.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Copy puts the address on the clipboard and sets copied, which switches
                        // the caption to the second string until the effect above resets it.
                        AppUtils.ActionButton(
                            text     = stringResource(if (copied) 2131757011 else 2131757012),
                            modifier = Modifier.weight(1f),
                            onClick  = {
                                clipboard.setText(AnnotatedString(addr))
                                copied = true
                            }
                        )
                        // Share sends the address as text/plain through a system chooser with a
                        // null title.
                        AppUtils.ActionButton(
                            text     = stringResource(2131757152),
                            modifier = Modifier.weight(1f),
                            onClick  = {
                                val send = Intent(Intent.ACTION_SEND).apply {
                                    type = "text/plain"
                                    putExtra(Intent.EXTRA_TEXT, addr)
                                }
                                context.startActivity(Intent.createChooser(send, null))
                            }
                        )
                    }

                    VerticalSpace(12)

                    Text(
                        text      = stringResource(R.string.blake_read_address_screen_1),
                        color = Color(BlakeTheme.colorGray.toULong()),
                        textAlign = TextAlign.Center,
                        style     = BlakeTheme.style(7f, FontWeight.Normal)
                    )
                }
            }
            else -> {
                Text(
                    stringResource(R.string.blake_read_address_screen_2),
                    color = Color(BlakeTheme.colorText.toULong()),
                    style = BlakeTheme.style(9f, FontWeight.Normal)
                )
                VerticalSpace(12)
                // A previous failure stays above the button until the next tap clears error.
                error?.let { err ->
                    showText(AppUtils.resolve(err))
                    VerticalSpace()
                }
                // While loading is true, a header replaces the button. Both callbacks clear
                // loading, and onSuccess also sets address, which switches the screen to the
                // address view.
                if (loading)
                    showSectionHeader(stringResource(R.string.blake_read_common_13))
                else
                    AppUtils.ActionButton(
                        stringResource(R.string.blake_read_address_screen_3),
                        onClick = {
                            loading = true; error = null
                            service.fetchOnchainAddress(
                                context,
                                onSuccess = { address = it; loading = false },
                                onFailure = { err -> error = err; loading = false }
                            )
                        }
                    )
            }
        }
    }

    // ── Misc ──────────────────────────────────────────────────────────────

    @Composable fun VerticalSpace(h: Int = 10) = Spacer(Modifier.height(h.dp))

    // The translated parts' explicit-composer form: bit 1 of the default mask means the default
    // height.
    fun VerticalSpace(h: Int, activity: v0.o_2, changed: Int, default: Int) = b0.c_2.b(
        androidx.compose.foundation.layout.c_2.e(H0.l_2.a, (if ((default and 1) != 0) 10 else h).toFloat()), activity)

    // The explicit-composer helpers below in the form the composable screens call them.
    @Composable fun showSectionHeader(title: String) = showSectionHeader(title, v0.o_2.of(currentComposer), 0)
    /**
     * Each wrapper passes 0 as the changed mask. The explicit form then tests every parameter
     * itself instead of relying on bits from the caller.
     */
    @Composable fun showText(text: String) = showText(text, v0.o_2.of(currentComposer), 0)
    /**
     * Here the argument order differs: in showEmptyValue and showPageStatus, changed comes before
     * the composer.
     */
    @Composable fun showEmptyValue() = showEmptyValue(0, v0.o_2.of(currentComposer))
    @Composable fun showPageStatus() = showPageStatus(0, v0.o_2.of(currentComposer))
    /**
     * The setting-row wrapper keeps the copied value and the displayed value apart, so callers can
     * copy a full key while showing it ellipsized.
     */
    @Composable fun showSettingRow(label: String, copyValue: String, displayValue: String) =
        showSettingRow(label, copyValue, displayValue, v0.o_2.of(currentComposer), 0)
    /**
     * The Kotlin defaults live on this wrapper. The colour default is BlakeTheme.border, passed on
     * as color.value.toLong(); capitalized and multiline are always false. changedDefault is 0, so
     * the explicit form's own default branches never run from this path.
     */
    @Composable fun showInputField(value: String, placeholder: String = "", large: Boolean = false,
                                   numeric: Boolean = false, color: Color = Color(BlakeTheme.border.toULong()),
                                   onValueChange: (String) -> Unit) =
        showInputField(value, placeholder, large, numeric, false, color.value.toLong(), false, onValueChange,
            v0.o_2.of(currentComposer), 0, 0)

    // ── Open Channels (dynamic) ─────────────────────────────────────────────────────
    @Composable
    fun OpenChannelsList(

        caps: NorravioNodeCaps,

        open: (ChannelRole) -> Unit,

    ) {
        // Shows a header with live counts from ChannelService.channels, then a row of role cells.
        // There is one cell per supported role, and each calls open with its role. hints is the
        // node's advertised method list.
        val hints = caps.methods

        // The admin entry needs both channel methods on the node
        val supportedRoles = ChannelRole.entries.filter { role ->

            when (role) {

                // The admin cell appears only when the node lists both norravio_list_channels and
                // norravio_open_channel; every other role is always offered.
                ChannelRole.ADMIN -> hints.contains("norravio_list_channels") && hints.contains("norravio_open_channel")

                else              -> true

            }

        }



        // The channel list feeds only the header caption; the cells do not depend on it.
        val channelsList by ChannelService.channels.collectAsState()
        val isChannelsConnected = caps.canOpenChannel()
        // The effect runs ChannelService.refreshState() on first composition and again whenever
        // canOpenChannel() changes its answer.
        LaunchedEffect(isChannelsConnected) { ChannelService.refreshState() }



        Column(Modifier.fillMaxWidth()) {
            // Console Header

            Row(verticalAlignment = Alignment.CenterVertically) {

                // A 10dp accent dot that goes with the heading text beside it.
                Box(Modifier.size(10.dp).background(Color(BlakeTheme.colorAccent.toULong()), CircleShape))

                Spacer(Modifier.width(6.dp))

                StyledText(

                    text          = stringResource(2131757299),

                    style         = BlakeTheme.style(9f, FontWeight.Bold),

                    color         = BlakeTheme.colorAccent,

                    modifier      = Modifier.semantics { heading() }.weight(1f),

                    letterSpacing = 3.sp

                )



                // Always visible — live channel aggregates

                Text(

                    text  = channelsList?.let { list ->

                        val open  = list.count { it.status == StatusKind.channelKindZero }

                        // With 5 channels, 3 of them in channelKindZero and 2 of those active, the
                        // caption gets 3 and 2, and rest is 2. The local val open shadows the
                        // parameter only inside this let; the cell click below still calls the
                        // parameter.
                        val actv  = list.count { it.status == StatusKind.channelKindZero && it.active == true }

                        // rest counts every channel that is not kind zero, whatever its status.
                        val rest  = list.size - open

                        buildString {

                            append(stringResource(R.string.caption_channel_open_chs, open, actv))

                            // The rest part is appended after a middle dot, and only when rest is
                            // positive.
                            if (rest > 0) append(" · ${stringResource(R.string.caption_channel_rest_open_chs, rest)}")

                        }

                    } ?: "—",

                    color = Color(BlakeTheme.colorGray.toULong()),

                    overflow = TextOverflow.Ellipsis,

                    maxLines = 1,

                    style    = BlakeTheme.style(8f, FontWeight.Normal)

                )

            }

            Spacer(Modifier.height(8.dp))



            // Channel Console: one cell per role, separated by thin dividers

            Row(

                Modifier

                    .fillMaxWidth()

                    .height(48.dp)

                    .border(1.dp, Color(BlakeTheme.colorAmber.toULong()).copy(alpha = 0.5f), BlakeShapes.panel)

            ) {

                // A 1dp divider comes before every cell except the first, so n roles produce n-1
                // dividers.
                supportedRoles.forEachIndexed { index, role ->

                    if (index > 0) {

                        Box(

                            Modifier

                                .width(1.dp)

                                .fillMaxHeight()

                                .background(Color(BlakeTheme.colorAmber.toULong()).copy(alpha = 0.5f))

                        )

                    }

                    // Each cell has equal weight, is announced as a button and passes its role to
                    // open.
                    Box(

                        Modifier

                            .weight(1f)

                            .fillMaxHeight()

                            .semantics { this.role = Role.Button }

                            .clickable { open(role) },

                        contentAlignment = Alignment.Center

                    ) {

                        GlowText(

                            text      = stringResource(role.label),

                            style     = BlakeTheme.style(10f, FontWeight.Bold).copy(letterSpacing = 1.sp),

                            color     = BlakeTheme.colorAmber,

                            glowAlpha = 0.6f

                        )

                    }

                }

            }

        }

    }

    // Part of the BlakeComposables object. It holds the composable helpers that
    // draw the page dialog, the page status, section headers, setting rows,
    // empty values, plain text and input fields.
    // VerticalSpace(size, composer, flags, extra) is declared in another part of the object.
    fun showPageDialog(
        initial: ChannelRole,
        onClose: () -> Unit,
        activity: v0.o_2,
        changedRaw: Int,
    ) {
        // Explicit-composer form of the page dialog. The bits in changedRaw cover initial (mask 6)
        // and onClose (mask 48); where a field is zero, it is filled here. Three values are kept
        // across passes: one built from initial, an F0.w_2 instance (the type that removeLastPage
        // trims) and a flag built from false.
        activity.Y(1978243815)
        // When initial's field is zero, it becomes 4 if activity.d(initial.ordinal) returns true
        // and 2 otherwise. onClose below uses 32 and 16 in the same way, based on activity.h.
        val flags1 = if ((changedRaw and 6) == 0) {
            (if (activity.d(initial.ordinal)) 4 else 2) or changedRaw
        } else {
            changedRaw
        }
        val flags2 = if ((changedRaw and 48) == 0) {
            flags1 or (if (activity.h(onClose)) 32 else 16)
        } else {
            flags1
        }
        // Mask 19 covers bit 1 and the markers 2 and 16. With changedRaw 0 and both tests false,
        // flags2 is 18, and the Q branch is taken if activity.C() is true. A changed initial gives
        // 20, and the extra bit 1 from the stored lambda gives 19, so both of those build the
        // content.
        if ((flags2 and 19) == 18 && activity.C()) {
            activity.Q()
        } else {
            val vm: NorravioPageModel = AppUtils.pageModel(activity)
            val node = NorravioNodeCaps(vm.methods)
            val empty = v0.l_2.a
            val policy = v0.O_2.D
            // On a pass where L() returns the empty marker v0.l_2.a, the value is created and
            // handed to g0; otherwise the returned value is used. The other stored values below
            // follow the same pattern.
            var stored = activity.L()
            if (stored === empty) {
                stored = v0.d_2.P(initial, policy)
                activity.g0(stored)
            }
            val mutableState = stored as v0.U_2
            var stored2 = activity.L()
            if (stored2 === empty) {
                stored2 = F0.w_2()
                activity.g0(stored2)
            }
            val mutableState2 = stored2 as F0.w_2
            var stored3 = activity.L()
            if (stored3 === empty) {
                stored3 = v0.d_2.P(false, policy)
                activity.g0(stored3)
            }
            val mutableState3 = stored3 as v0.U_2
            val flow = v0.d_2.y(ChannelService.loading, activity)
            val flow2 = v0.d_2.y(ChannelService.connected, activity)
            val flow3 = v0.d_2.y(ChannelService.nodeInfo, activity)
            // This uses or, not ||, so both activity.f calls always run, whatever the first
            // returns.
            val syncChanged = activity.f(flow2) or activity.f(flow3)
            var job = activity.L()
            // SyncPollJob is rebuilt when activity.f reports a difference for either flow, or on
            // the first pass. It is then handed to v0.d_2.f with Unit.
            if (syncChanged || job === empty) {
                job = SyncPollJob(mutableState2, flow2, flow3, null)
                activity.g0(job)
            }
            v0.d_2.f(job as Function2<Any?, Any?, Any?>, Unit, activity)
            // This is true only when onClose's field holds 32. As long as that does not happen,
            // closeAction keeps the instance built on the first pass.
            val onCloseChanged = (flags2 and 112) == 32
            var closeAction = activity.L()
            if (onCloseChanged || closeAction === empty) {
                closeAction = UiAction(6, mutableState2, onClose, mutableState3)
                activity.g0(closeAction)
            }
            // pageDialog receives closeAction, the negation of mutableState3's Boolean, and a
            // ScreenContent built from mutableState2, onClose, the caps, the flag, the loading
            // flow and the initial-based state.
            AppUtils.pageDialog(
                closeAction as () -> Unit,
                !readFlag(mutableState3),
                D0.j_2.b(
                    2042376862,
                    ScreenContent(mutableState2, onClose, node, mutableState3, flow, mutableState, 5),
                    activity
                ),
                activity,
                384,
                0
            )
        }
        // After either branch, scope.d gets a lambda that calls this function again with
        // changedRaw or 1. That bit makes the test above fail, so such a call always builds the
        // content.
        val scope = activity.u()
        scope?.d = { c: v0.o_2, _: Int ->
            showPageDialog(initial, onClose, c, changedRaw or 1)
        }
    }

    /**
     * Drops the last entry only when the pageHistory flag is false and vm is not empty. With a
     * size of 3 it removes index 2; when the flag is true, nothing changes.
     */
    fun removeLastPage(vm: F0.w_2, pageHistory: v0.U_2) {
        if (!readFlag(pageHistory) && !vm.isEmpty()) {
            vm.removeAt(vm.size - 1)
        }
    }

    /**
     * The value is cast to Boolean, so the state passed in must hold a Boolean; the flag built in
     * showPageDialog starts as false.
     */
    @JvmStatic
    fun readFlag(state: v0.U_2): Boolean {
        return state.value as Boolean
    }

    /**
     * Explicit form of the status block at the top of several screens. It shows error text when
     * ChannelService.error holds a value, then either a loading header while loading is true, or
     * an action button when the error is set. Only changed == 0 allows the Q branch, and the
     * stored lambda passes changed or 1.
     */
    @JvmStatic
    fun showPageStatus(
        changed: Int,
        activity: v0.o_2,
    ) {
        activity.Y(-577102026)
        if (changed == 0 && activity.C()) {
            activity.Q()
        } else {
            val flow = v0.d_2.y(ChannelService.error, activity)
            val loading = v0.d_2.y(ChannelService.loading, activity)
            // The error is read once as LzText? for the text and read again further down for the
            // button test.
            val value = flow.value as LzText?
            if (value == null) {
                // Every branch starts with its own W constant and ends with p(false), so the calls
                // stay paired whichever way each test goes.
                activity.W(307773411)
                activity.p(false)
            } else {
                activity.W(307773412)
                val text = AppUtils.statusText(value, activity)
                BlakeTheme.baseUnit
                val style = BlakeTheme.textStyle(9.0f, u1.z_2.C)
                AppText.show(
                    text, null, BlakeTheme.statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, activity, 0, 0, 65530
                )
                // The default mask is 0 here, so the height stays 8.
                VerticalSpace(8, activity, 6, 0)
                activity.p(false)
            }
            // The loading header takes precedence over the button. With an error and a load at the
            // same time, the error text and the header show, but no button.
            if (loading.value as Boolean) {
                activity.W(-544258296)
                showSectionHeader(app.util4.L_2.u(2131757221, activity), activity, 0)
                activity.p(false)
            } else {
                if ((flow.value as LzText?) != null) {
                    activity.W(307940657)
                    val stringResource = app.util4.L_2.u(2131757195, activity)
                    // ClickHandler(22) is created on the first pass and reused after that.
                    var onClick = activity.L()
                    if (onClick === v0.l_2.a) {
                        onClick = ClickHandler(22)
                        activity.g0(onClick)
                    }
                    SettingsDialogs.actionButton(24576, 14, 0L, null, onClick as () -> Unit, stringResource, activity, false)
                    VerticalSpace(8, activity, 6, 0)
                } else {
                    activity.W(308058860)
                }
                activity.p(false)
            }
        }
        val scope = activity.u()
        scope?.d = { c: v0.o_2, _: Int ->
            showPageStatus(changed or 1, c)
        }
    }

    /**
     * Explicit form of a row holding a small 2f item in dimColor, a gap of space (8f) and the
     * title in textColor at 9f. title's field uses mask 6. The Q branch needs (flags1 and 3) == 2,
     * meaning the marker 2 is set and bit 1 is clear.
     */
    @JvmStatic
    fun showSectionHeader(
        title: String,
        activity: v0.o_2,
        changedRaw: Int,
    ) {
        activity.Y(1963574843)
        val flags1 = if ((changedRaw and 6) == 0) {
            (if (activity.f(title)) 4 else 2) or changedRaw
        } else {
            changedRaw
        }
        if ((flags1 and 3) == 2 && activity.C()) {
            activity.Q()
        } else {
            val alignment = H0.b_2.I
            val modifier = H0.l_2.a
            val space = 8f
            val modifier3 = androidx.compose.foundation.layout.a_2.i(modifier, 0.0f, space, 1)
            val layout = b0.m0.b(b0.j_2.a, alignment, activity, 48)
            val keyHash = activity.P
            val localMap = activity.m()
            val materializeModifier = H0.a_2.d(modifier3, activity)
            val constructor = g1.j_2.b
            // Emits the row node and applies its measure policy, locals, key hash and modifier.
            activity.a0()
            if (activity.O) {
                activity.l(constructor)
            } else {
                activity.j0()
            }
            v0.d_2.X(g1.j_2.f, layout, activity)
            v0.d_2.X(g1.j_2.e, localMap, activity)
            val setKeyHash = g1.j_2.g
            if (activity.O || activity.L() != keyHash) {
                A.n_2.u(keyHash, activity, keyHash, setKeyHash)
            }
            v0.d_2.X(g1.j_2.d, materializeModifier, activity)
            r0.g0_2.a(
                2f,
                0,
                390,
                BlakeTheme.dimColor,
                0L,
                androidx.compose.foundation.layout.c_2.j(modifier, 16f),
                activity
            )
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, space), activity)
            val style = BlakeTheme.textStyle(9.0f, u1.z_2.C)
            // flags1 and 14 passes title's field as the first-parameter bits of AppText.show.
            AppText.show(
                title, null, BlakeTheme.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, style, activity, flags1 and 14, 0, 65530
            )
            // p(true) closes the pairing started by a0() above.
            activity.p(true)
        }
        // As in the other explicit forms, the stored lambda calls this function again with
        // changedRaw or 1, so that call always builds the row.
        val scope = activity.u()
        scope?.d = { c: v0.o_2, _: Int ->
            showSectionHeader(title, c, changedRaw or 1)
        }
    }

    /**
     * Explicit form of a copyable row: the label in a 112f box, displayValue in the weighted
     * middle, and a caption at the end that changes after a copy. A click runs CopyValueAction
     * with copyValue. copyValue can differ from the shown text, as with a full key displayed
     * ellipsized.
     */
    @JvmStatic
    fun showSettingRow(
        label: String,
        copyValue: String,
        displayValue: String,
        activity: v0.o_2,
        changedRaw: Int,
    ) {
        activity.Y(1466971279)
        val flags1 = if ((changedRaw and 6) == 0) {
            (if (activity.f(label)) 4 else 2) or changedRaw
        } else {
            changedRaw
        }
        val flags2 = if ((changedRaw and 48) == 0) {
            flags1 or (if (activity.f(copyValue)) 32 else 16)
        } else {
            flags1
        }
        val flags3 = if ((changedRaw and 384) == 0) {
            flags2 or (if (activity.f(displayValue)) 256 else 128)
        } else {
            flags2
        }
        // 147 covers bits 1, 2, 16 and 128. The value 146 (2 + 16 + 128) means all three
        // parameters carry the marker built from a false test and bit 1 is clear.
        if ((flags3 and 147) == 146 && activity.C()) {
            activity.Q()
        } else {
            activity.S()
            if ((changedRaw and 1) != 0 && !activity.A()) {
                activity.Q()
            }
            activity.q()
            val clipboard = activity.k(h1.i0_2.d) as h1.f0_2
            val empty = v0.l_2.a
            var stored = activity.L()
            if (stored === empty) {
                stored = v0.d_2.P(false, v0.O_2.D)
                activity.g0(stored)
            }
            // copied starts false and is kept across passes. CopiedFlagReset is built once and
            // passed to v0.d_2.f together with copiedValue.
            val copied = stored as v0.U_2
            val copiedValue = copied.value as Boolean
            var reset = activity.L()
            if (reset === empty) {
                reset = CopiedFlagReset(copied, null)
                activity.g0(reset)
            }
            v0.d_2.f(reset as Function2<Any?, Any?, Any?>, copiedValue, activity)
            var hint = app.util4.L_2.u(2131757012, activity)
            val modifier = H0.l_2.a
            val rowModifier = androidx.compose.foundation.layout.c_2.g(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                36f,
                0.0f,
                2
            )
            val labelFlags = flags3 and 14
            // LabelSemantics is rebuilt when label's field is 4 or activity.f(hint) returns true;
            // otherwise the stored instance is reused.
            val labelChanged = (labelFlags == 4) or activity.f(hint)
            var semantics = activity.L()
            if (labelChanged || semantics === empty) {
                semantics = LabelSemantics(label, hint, 3)
                activity.g0(semantics)
            }
            val semanticsModifier = n1.l_2.a(rowModifier, true, semantics as (Any?) -> Unit)
            // CopyValueAction is rebuilt when copyValue's field holds 32 or activity.h(clipboard)
            // is true. Its copied input is the same state object on every pass.
            val copyChanged = ((flags3 and 112) == 32) or activity.h(clipboard)
            var copyAction = activity.L()
            if (copyChanged || copyAction === empty) {
                copyAction = CopyValueAction(clipboard, copyValue, copied, 2)
                activity.g0(copyAction)
            }
            val clickModifier = I4.d_2.p(semanticsModifier, copyAction as () -> Unit)
            val alignment = H0.b_2.I
            val layout = b0.m0.b(b0.j_2.a, alignment, activity, 48)
            val rowHash = activity.P
            val rowLocals = activity.m()
            val rowMaterialized = H0.a_2.d(clickModifier, activity)
            val constructor = g1.j_2.b
            // Emits the row node.
            activity.a0()
            if (activity.O) {
                activity.l(constructor)
            } else {
                activity.j0()
            }
            val setMeasurePolicy = g1.j_2.f
            v0.d_2.X(setMeasurePolicy, layout, activity)
            val setLocals = g1.j_2.e
            v0.d_2.X(setLocals, rowLocals, activity)
            val setKeyHash = g1.j_2.g
            if (activity.O || activity.L() != rowHash) {
                A.n_2.u(rowHash, activity, rowHash, setKeyHash)
            }
            val setModifier = g1.j_2.d
            v0.d_2.X(setModifier, rowMaterialized, activity)
            // The label box is fixed at 112f wide, with 10f of end spacing, so labels in stacked
            // rows line up.
            val boxModifier = androidx.compose.foundation.layout.a_2.k(
                androidx.compose.foundation.layout.c_2.m(modifier, 112f),
                0.0f,
                0.0f,
                10f,
                0.0f,
                11
            )
            val boxPolicy = b0.o_2.e(H0.b_2.b, false)
            val boxHash = activity.P
            val boxLocals = activity.m()
            val boxMaterialized = H0.a_2.d(boxModifier, activity)
            // Emits the label box inside the row.
            activity.a0()
            if (activity.O) {
                activity.l(constructor)
            } else {
                activity.j0()
            }
            v0.d_2.X(setMeasurePolicy, boxPolicy, activity)
            v0.d_2.X(setLocals, boxLocals, activity)
            if (activity.O || activity.L() != boxHash) {
                A.n_2.u(boxHash, activity, boxHash, setKeyHash)
            }
            v0.d_2.X(setModifier, boxMaterialized, activity)
            BlakeTheme.baseUnit
            val weight = u1.z_2.G
            BlakeText.label(
                label,
                p1.H_2.a(
                    BlakeTheme.textStyle(8.0f, weight), 0L, 0L, null, null, z.c_2.B(1), null, 0, 0L, null, null,
                    16777087
                ),
                BlakeTheme.labelColor,
                null,
                0.6f,
                null,
                activity,
                labelFlags or 0x6000,
                40
            )
            activity.p(true)
            val style = BlakeTheme.textStyle(9.0f, u1.z_2.C)
            val color = BlakeTheme.textColor
            val textModifier = b0.o0.a(modifier, 1.0f)
            // (flags3 shr 6) and 14 moves displayValue's field into the first slot; for example,
            // 256 becomes 4. The 2 passed in this call is the value's line limit.
            AppText.show(
                displayValue, textModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0,
                null, style, activity, (flags3 shr 6) and 14, 3072, 57336
            )
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 6f), activity)
            // While copied is true, hint becomes the string for 2131757011, the same id
            // AddressScreen shows after a copy. The other branch keeps the W and p(false) calls
            // paired.
            if (copied.value as Boolean) {
                hint = Y4.a_2.s(activity, 671823469, 2131757011, activity, false)
            } else {
                activity.W(671824723)
                activity.p(false)
            }
            // The caption uses accentColor while copied is true and dimColor otherwise.
            BlakeText.caption(
                hint,
                BlakeTheme.textStyle(8.0f, weight),
                if (copied.value as Boolean) BlakeTheme.accentColor else BlakeTheme.dimColor,
                null,
                z.c_2.B(1),
                null,
                0.0f,
                activity,
                24576,
                104
            )
            activity.p(true)
        }
        val scope = activity.u()
        scope?.d = { c: v0.o_2, _: Int ->
            showSettingRow(label, copyValue, displayValue, c, changedRaw or 1)
        }
    }

    /**
     * Shows an em dash in mutedColor. The string for 2131757100 is never drawn; it goes into
     * LabelSemantics, which is attached through n1.l_2.a and rebuilt when
     * activity.f(stringResource) returns true.
     */
    @JvmStatic
    fun showEmptyValue(
        changed: Int,
        activity: v0.o_2,
    ) {
        activity.Y(805124817)
        if (changed == 0 && activity.C()) {
            activity.Q()
        } else {
            val stringResource = app.util4.L_2.u(2131757100, activity)
            BlakeTheme.baseUnit
            val style = BlakeTheme.textStyle(10.0f, u1.z_2.G)
            val color = BlakeTheme.mutedColor
            val modifier = H0.l_2.a
            val textChanged = activity.f(stringResource)
            var semantics = activity.L()
            if (textChanged || semantics === v0.l_2.a) {
                semantics = LabelSemantics(stringResource, 5)
                activity.g0(semantics)
            }
            AppText.show(
                "—", n1.l_2.a(modifier, false, semantics as (Any?) -> Unit), color, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, style, activity, 6, 0, 65528
            )
        }
        val scope = activity.u()
        scope?.d = { c: v0.o_2, _: Int ->
            showEmptyValue(changed or 1, c)
        }
    }

    /**
     * Passes text to AppUtils.plainText with its field (mask 14). The Q branch needs the marker 2
     * with bit 1 clear.
     */
    @JvmStatic
    fun showText(
        text: String,
        activity: v0.o_2,
        changedRaw: Int,
    ) {
        activity.Y(-1745056532)
        val flags = if ((changedRaw and 6) == 0) {
            (if (activity.f(text)) 4 else 2) or changedRaw
        } else {
            changedRaw
        }
        if ((flags and 3) == 2 && activity.C()) {
            activity.Q()
        } else {
            AppUtils.plainText(text, 0L, activity, flags and 14)
        }
        val scope = activity.u()
        scope?.d = { c: v0.o_2, _: Int ->
            showText(text, c, changedRaw or 1)
        }
    }

    /**
     * Explicit form of a framed text field with a placeholder. changedRaw holds a three-bit field
     * per parameter, from value (mask 6) up to changeValue (mask 12582912). changedDefault marks
     * the parameters that were left out: 4 large, 8 numeric, 16 capitalized, 32 borderColor, 64
     * multiline.
     */
    @JvmStatic
    fun showInputField(
        value: String,
        placeholder: String,
        large: Boolean,
        numeric: Boolean,
        capitalized: Boolean,
        borderColor: Long,
        multiline: Boolean,
        changeValue: (String) -> Unit,
        activity: v0.o_2,
        changedRaw: Int,
        changedDefault: Int,
    ) {
        activity.Y(-1631097811)
        var isLarge = large
        var isNumeric = numeric
        var capitalizeFlag = if (capitalized) 1 else 0
        var border = borderColor
        var isMultiline = multiline
        var changed = if ((changedRaw and 6) == 0) {
            (if (activity.f(value)) 4 else 2) or changedRaw
        } else {
            changedRaw
        }
        if ((changedRaw and 48) == 0) {
            changed = changed or (if (activity.f(placeholder)) 32 else 16)
        }
        // A defaulted parameter gets both of its bits (384 = 256 + 128), so it still matches the
        // skip test, which looks only at the lower bit.
        if ((changedDefault and 4) != 0) {
            changed = changed or 384
        } else if ((changedRaw and 384) == 0) {
            changed = changed or (if (activity.g(large)) 256 else 128)
        }
        if ((changedDefault and 8) != 0) {
            changed = changed or 3072
        } else if ((changedRaw and 3072) == 0) {
            changed = changed or (if (activity.g(numeric)) 2048 else 1024)
        }
        if ((changedDefault and 16) != 0) {
            changed = changed or 24576
        } else if ((changedRaw and 24576) == 0) {
            changed = changed or (if (activity.g(capitalized)) 16384 else 8192)
        }
        // borderColor has no case that sets both bits: when its default bit 32 is set, it always
        // gets 65536.
        if ((changedRaw and 196608) == 0) {
            changed = changed or (if ((changedDefault and 32) == 0 && activity.e(borderColor)) 131072 else 65536)
        }
        if ((changedDefault and 64) != 0) {
            changed = changed or 1572864
        } else if ((changedRaw and 1572864) == 0) {
            changed = changed or (if (activity.g(multiline)) 1048576 else 524288)
        }
        if ((changedRaw and 12582912) == 0) {
            changed = changed or (if (activity.h(changeValue)) 8388608 else 4194304)
        }
        // 4793491 is bit 1 plus the lower bit of all eight fields. 4793490 matches when all eight
        // carry that bit and bit 1 is clear, as when every parameter arrives with changedRaw 0 and
        // every test returns false.
        if ((changed and 4793491) == 4793490 && activity.C()) {
            activity.Q()
        } else {
            activity.S()
            if ((changedRaw and 1) != 0 && !activity.A()) {
                activity.Q()
                if ((changedDefault and 32) != 0) {
                    // 458752 is borderColor's three-bit field (65536 + 131072 + 262144). Clearing
                    // it drops the bits computed for a colour argument that is not used.
                    changed = changed and 458752.inv()
                }
            } else {
                // Applies the default values of the parameters that were left out.
                if ((changedDefault and 4) != 0) {
                    isLarge = false
                }
                if ((changedDefault and 8) != 0) {
                    isNumeric = false
                }
                if ((changedDefault and 16) != 0) {
                    capitalizeFlag = 0
                }
                if ((changedDefault and 32) != 0) {
                    border = BlakeTheme.borderColor
                    changed = changed and 458752.inv()
                }
                if ((changedDefault and 64) != 0) {
                    isMultiline = false
                }
            }
            activity.q()
            val modifier = H0.l_2.a
            // The frame is drawn from border in BlakeShapes.fieldShape, with 12f passed to the
            // outer call.
            val modifier3 = androidx.compose.foundation.layout.a_2.g(
                I4.d_2.l(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                    1f,
                    border,
                    BlakeShapes.fieldShape
                ),
                12f
            )
            val boxMeasurePolicy = b0.o_2.e(H0.b_2.b, false)
            val keyHash = activity.P
            val localMap = activity.m()
            val materializeModifier = H0.a_2.d(modifier3, activity)
            val constructor = g1.j_2.b
            // Emits the framed box that holds the field.
            activity.a0()
            if (activity.O) {
                activity.l(constructor)
            } else {
                activity.j0()
            }
            v0.d_2.X(g1.j_2.f, boxMeasurePolicy, activity)
            v0.d_2.X(g1.j_2.e, localMap, activity)
            val setKeyHash = g1.j_2.g
            if (activity.O || activity.L() != keyHash) {
                A.n_2.u(keyHash, activity, keyHash, setKeyHash)
            }
            v0.d_2.X(g1.j_2.d, materializeModifier, activity)
            BlakeTheme.baseUnit
            // Large fields use 22f text with weight G, and regular fields use 10f with weight C.
            val style = if (isLarge) {
                BlakeTheme.textStyle(22.0f, u1.z_2.G)
            } else {
                BlakeTheme.textStyle(10.0f, u1.z_2.C)
            }
            // The placeholder is emitted only while value is empty, ahead of the field inside the
            // same box. Its field is forwarded as (changed shr 3) and 14, so 32 becomes 4.
            if (value.length == 0) {
                activity.W(1054996001)
                AppText.show(
                    placeholder, null, BlakeTheme.mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, style, activity, (changed shr 3) and 14, 0, 65530
                )
            } else {
                activity.W(1055040207)
            }
            activity.p(false)
            // A multiline field allows up to 4 lines; otherwise the field is single-line with 1
            // line.
            val singleLine = !isMultiline
            val maxLines = if (!isMultiline) 1 else 4
            // Large fields draw their text in dimColor and regular ones in textColor.
            val plainTextStyle = p1.H_2.a(
                style,
                if (isLarge) BlakeTheme.dimColor else BlakeTheme.textColor,
                0L, null, null, 0L, null, 0, 0L, null, null, 16777214
            )
            val cursorBrush = O0.S_2(BlakeTheme.dimColor)
            // The keyboard type depends only on isNumeric. capitalizeFlag is the first argument to
            // h0.d0_2.
            val keyboardType = if (isNumeric) 3 else 2
            val keyboardOptions = h0.d0_2(capitalizeFlag, false, keyboardType, 120)
            // The bits passed on are value's field (mask 14), a fixed 384, and changeValue's field
            // moved from 8388608 down to 32 by shr 18.
            h0.k_2.a(
                value, changeValue, androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), false, false,
                plainTextStyle, keyboardOptions, null, singleLine, maxLines, 0, null, null, null, cursorBrush, null,
                activity, (changed and 14) or 384 or ((changed shr 18) and 112), 0, 48280
            )
            activity.p(true)
        }
        // The stored lambda passes the resolved locals back, turning capitalizeFlag into a Boolean
        // again, together with the same changedDefault.
        val scope = activity.u()
        scope?.d = { c: v0.o_2, _: Int ->
            showInputField(
                value,
                placeholder,
                isLarge,
                isNumeric,
                capitalizeFlag != 0,
                border,
                isMultiline,
                changeValue,
                c,
                changedRaw or 1,
                changedDefault
            )
        }
    }

    /** Section title text. */
    @JvmStatic
    @Composable
    fun showSectionTitle(label: String) {
        // Orange 9f bold text with 4dp top padding and 2sp letter spacing. The empty semantics
        // block adds no properties.
        StyledText(
            label,
            createTextStyle(9f, FontWeight.Bold),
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
    @JvmStatic
    fun showNodeStatus(
        caps: NorravioNodeCaps,
        onAction: () -> Unit,
        onPeerClick: (PeerInfo) -> Unit,
    ) {
        // Each collectAsState recomposes this screen when its flow changes. The node-status
        // section and the peers section are gated on separate methods, so either can show without
        // the other.
        val ctx = LocalContext.current
        val info by ChannelService.nodeInfo.collectAsState()
        val peers by ChannelService.peers.collectAsState()
        val isLoading by ChannelService.loading.collectAsState()
        val error by ChannelService.error.collectAsState()
        // showPageStatus covers error and loading for the whole screen from this single call.
        showPageStatus()

        // hasListPeers is read once here and gates only the peers section at the bottom.
        val hasListPeers = caps.methods.contains("norravio_list_peers")

        if (caps.methods.contains("norravio_node_status")) {
            val nodeInfo = info
            // Every row below depends on nodeInfo. The alias and pubkey rows are left out when
            // their value is null, while the other rows show an em dash.
            if (nodeInfo != null) {
                // Alias
                nodeInfo.alias?.let { showKeyValueRow(stringResource(R.string.label_alias_with_colon), it) }
                // Pubkey (ellipsized)
                nodeInfo.pubkey?.let { showSettingRow(stringResource(R.string.label_pubkey_with_colon), it, DisplayFormat.ellipsize(10, 8, it)) }
                // Version
                showKeyValueRow(stringResource(R.string.title_version), nodeInfo.version ?: "—")

                // On-chain
                showKeyValueRow(stringResource(R.string.label_synced), DisplayFormat.formatBoolean(ctx, nodeInfo.syncedToChain),
                    Color((if (nodeInfo.syncedToChain == false) BlakeTheme.colorCyan else BlakeTheme.colorSlate).toULong()))
                // Block height
                showKeyValueRow(stringResource(R.string.label_blocks), nodeInfo.blockHeight?.toString() ?: "—")

                // Wallet balances
                VerticalSpace(10)
                showSectionTitle(stringResource(R.string.title_wallet))
                VerticalSpace(6)
                // The three wallet rows format confirmed, unconfirmed and reserved through
                // formatTimestampWithAgo, which also receives the nulls.
                showKeyValueRow(stringResource(R.string.label_confirmed), DisplayFormat.formatTimestampWithAgo(ctx, nodeInfo.onchainConfirmed))
                showKeyValueRow(stringResource(R.string.label_unconfirmed), DisplayFormat.formatTimestampWithAgo(ctx, nodeInfo.onchainUnconfirmed))
                showKeyValueRow(stringResource(R.string.label_reserved), DisplayFormat.formatTimestampWithAgo(ctx, nodeInfo.onchainReserved))

                // On-chain address
                if (caps.canGetOnchainAddress()) {
                    VerticalSpace(8)
                    // The copy-address button calls onAction. The same button also appears when
                    // the node lacks norravio_node_status but can give an address.
                    AppUtils.ActionButton(stringResource(R.string.action_copy_address)) { onAction() }
                }

                VerticalSpace(12)
                showSectionTitle(stringResource(R.string.title_chain_config))
                VerticalSpace(6)

                // Balances
                showKeyValueRow(stringResource(R.string.label_spendable), DisplayFormat.formatTimestampWithAgo(ctx, nodeInfo.lightningSpendable))
                showKeyValueRow(stringResource(R.string.label_receivable), DisplayFormat.formatTimestampWithAgo(ctx, nodeInfo.receivable))

                // Node-level counts
                showKeyValueRow(stringResource(R.string.label_nodes), stringResource(R.string.common_unit_count, nodeInfo.numPeers?.toString() ?: "—"))
                // Counts go through common_unit_count as strings, so a null count becomes an em
                // dash inside the same format.
                showKeyValueRow(stringResource(R.string.label_channels), stringResource(R.string.common_unit_count, nodeInfo.numActiveChannels?.toString() ?: "—"))
                showKeyValueRow(stringResource(R.string.title_peers_internal), nodeInfo.numPendingChannels?.toString() ?: "—")

                // URIs, if any
                if (nodeInfo.uris.isNotEmpty()) {
                    VerticalSpace(12)
                    showSectionTitle(stringResource(R.string.title_uris))
                    VerticalSpace(4)
                    // Each URI gets its own copyable row that copies the full URI and shows
                    // ellipsize(14, 22).
                    for (uri in nodeInfo.uris) {
                        showSettingRow("URI", uri, DisplayFormat.ellipsize(14, 22, uri))
                    }
                    Text(
                        text = stringResource(R.string.hint_pubkey_at_host_port),
                        style = createTextStyle(7f, FontWeight.Normal),
                        color = Color(colorGray.toULong()),
                    )
                }
            } else {
                if (!isLoading && error == null) {
                    showPageStatus()
                }
            }
        } else {
            // Copy-address action without node status
            if (caps.canGetOnchainAddress()) {
                AppUtils.ActionButton(stringResource(R.string.action_copy_address)) { onAction() }
            }
        }

        // Peers list
        if (hasListPeers) {
            VerticalSpace(14)
            showSectionTitle(stringResource(R.string.title_peers_internal))
            VerticalSpace(4)
            // A null peer list shows showPageStatus where the list would be, and an empty list
            // shows a fixed hint.
            if (peers == null) {
                showPageStatus()
            } else {
                val peerList = peers!!
                if (peerList.isEmpty()) {
                    Text(
                        text = stringResource(R.string.hint_no_connected_peers),
                        color = Color(colorGray.toULong()),
                        style = createTextStyle(9f, FontWeight.Normal),
                    )
                } else {
                    for (peer in peerList) {
                        // Rows are keyed by pubkey, or by "#" plus the index when pubkey is null,
                        // so each row's state follows its peer when the list changes.
                        key(peer.pubkey ?: "#${peer.index}") {
                            // showEntryDetails calls back with the address string. This lambda
                            // ignores that string and passes the whole PeerInfo to onPeerClick.
                            showEntryDetails(peer, caps) { onPeerClick(peer) }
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
            // Copies value in full and displays ellipsize(12, 10). The Column wraps this one row.
            showSettingRow(label, value, DisplayFormat.ellipsize(12, 10, value))
        }
    }

    // Node actions and channel-close calls (piece 2).


    // Runs `block` and wraps its result in a ChannelCloseSuccess, or maps a thrown
    // NorravioNodeException / other Exception to a ChannelCloseError. When haptics are
    // enabled, a short waveform is played for success and a longer one for failure.
    suspend fun <T> runNorravioCall(block: suspend () -> T): ChannelCloseState {
        try {
            val result: ChannelCloseState = OkResult(block())
            // The success pattern is 0 ms wait, 12 ms at amplitude 120, 40 ms off, then 22 ms at
            // 200: 74 ms in all. -1 means the waveform does not repeat.
            val timings = longArrayOf(0L, 12L, 40L, 22L)
            val amplitudes = intArrayOf(0, 120, 0, 200)
            // With haptics disabled, the result is returned before any vibrator lookup.
            if (!Haptics.enabled) {
                return result
            }
            val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() }
            if (vibrator != null) {
                // runCatching drops any error thrown by vibrate, so a failed vibration never
                // changes the returned result.
                runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
            }
            return result
        } catch (e: NorravioNodeException) {
            // The failure pattern is three 30 ms pulses at amplitude 220 with 40 ms gaps: 170 ms
            // in all.
            val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
            val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
            if (Haptics.enabled) {
                val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() }
                if (vibrator != null) {
                    runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
                }
            }
            // The node exception's own result and retryable flag are carried over into the error
            // state.
            return ChannelCloseError(e.result, e.retryable)
        } catch (e: Exception) {
            val timings = longArrayOf(0L, 30L, 40L, 30L, 40L, 30L)
            val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
            if (Haptics.enabled) {
                val vibrator = Haptics.vibrator?.takeIf { it.hasVibrator() }
                if (vibrator != null) {
                    runCatching { vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1)) }
                }
            }
            // Any other exception becomes a fixed LzText with retryable false. The
            // NorravioNodeException clause has to stay before this one, or this broader clause
            // would take node errors as well and lose their details.
            return ChannelCloseError(LzText(2131757227), false)
        }
    }

    /**
     * A bordered, clickable row at least 56dp tall: the symbol in a 24dp square, the title and
     * subtitle in the weighted middle, and a chevron at the end. mergeDescendants makes the texts
     * read as one element.
     */
    @Composable
    @JvmStatic fun drawActionRow(title: String, subtitle: String, symbol: String, onClick: () -> Unit) {
        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .border(1.dp, Color(BlakeTheme.colorAmber.toULong()).copy(alpha = 0.5f), BlakeBoxShape.instance)
                .semantics(mergeDescendants = true) {}
                .clickable { onClick() }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            StyledText(symbol, BlakeTheme.getTextStyle(16.0f, FontWeight.Bold), BlakeTheme.colorAmber, modifier = Modifier.size(24.dp), textAlign = TextAlign.Center)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                StyledText(title, BlakeTheme.getTextStyle(11.0f, FontWeight.Bold), BlakeTheme.colorAmber, letterSpacing = 1.sp)
                VerticalSpace(3)
                Text(subtitle, color = Color(BlakeTheme.colorGray.toULong()), style = BlakeTheme.getTextStyle(8.0f, FontWeight.Normal))
            }
            StyledText("\u203a", BlakeTheme.getTextStyle(14.0f, FontWeight.Normal), BlakeTheme.colorMuted)
        }
    }

    /**
     * Shows an intro text, then one action row per capability the node reports, each followed by
     * 10dp: connect, open and receive. A closing note follows when channels can be closed.
     */
    @Composable
    @JvmStatic fun drawActionSection(caps: NorravioNodeCaps, onConnect: () -> Unit, onOpen: () -> Unit, onReceive: () -> Unit) {
        Text(stringResource(2131757301), color = Color(BlakeTheme.colorGray.toULong()), style = BlakeTheme.getTextStyle(8.0f, FontWeight.Normal))
        VerticalSpace(12)
        // caps.methods is cast to Set<String> once and reused by both method checks below.
        val methods: Set<String> = caps.methods as Set<String>
        // The connect row needs both channel-open support and the advertised norravio_connect_peer
        // method.
        if (caps.canOpenChannel() && methods.contains("norravio_connect_peer")) {
            drawActionRow(stringResource(2131757252), stringResource(2131757253), "\u21c4", onConnect)
            VerticalSpace(10)
        }
        // The open row needs only canOpenChannel(), so it can appear without the connect row.
        if (caps.canOpenChannel()) {
            drawActionRow(stringResource(2131757318), stringResource(2131757319), "+", onOpen)
            VerticalSpace(10)
        }
        // The receive row depends only on canGetOnchainAddress(), separately from the channel
        // rows.
        if (caps.canGetOnchainAddress()) {
            drawActionRow(stringResource(2131757286), stringResource(2131757287), "\u2193", onReceive)
            VerticalSpace(10)
        }
        // Note shown only when the node can close channels.
        if (caps.canOpenChannel() && methods.contains("norravio_close_channel")) {
            Text(stringResource(2131757238), color = Color(BlakeTheme.colorGray.toULong()), style = BlakeTheme.getTextStyle(8.0f, FontWeight.Normal))
        }
    }

    /**
     * Draws a bar that ProgressBarLayout splits into two parts of a whole. Nulls and negatives
     * count as 0, and the whole is at least the sum of the parts: duration 600, lastSeen 500 and
     * total 1000 give a whole of 1100.
     */
    @Composable
    @JvmStatic fun drawDurationSummary(duration: Long?, lastSeen: Long?, total: Long?, height: Int = 5) {
        val context: android.content.Context = LocalContext.current
        val clampedDuration: Long = maxOf(0L, duration ?: 0L)
        val clampedLastSeen: Long = maxOf(0L, lastSeen ?: 0L)
        val fullDuration: Long = maxOf(total ?: 0L, clampedDuration + clampedLastSeen)
        // The content description formats the two part values through formatTimestampWithAgo, so
        // screen readers get the figures that the bar shows only graphically.
        val description = stringResource(2131757231, DisplayFormat.formatTimestampWithAgo(context, duration), DisplayFormat.formatTimestampWithAgo(context, lastSeen))
        Box(Modifier
            .fillMaxWidth(1.0f)
            .height(height.dp)
            .background(Color(BlakeTheme.colorAmberFaint.toULong()), RectangleShape)
            .semantics { contentDescription = description }) {
            ProgressBarLayout(fullDuration, clampedDuration, clampedLastSeen)
        }
    }

    // The Blake node screen (piece 6).

    @JvmField val presetAmounts = listOf(null, 1L, 2L, 5L, 10L)

    /**
     * Lets the user enter a node URI by scan, clipboard or typing, confirm the parsed peer, and
     * then run onOpen after biometric authentication. closeResult then switches the screen to a
     * success or a failure view.
     */
    @Composable
    @JvmStatic
    fun showBlakeScreen(caps: NorravioNodeCaps, onOpen: (PeerUri) -> ChannelCloseState, onAction: () -> Unit, onBack: (PeerUri) -> Unit) {
        val localContext = LocalContext.current
        val authenticator = AppUtils.rememberBiometricAuthenticator()
        val peers by ChannelService.peers.collectAsState()
        // The URI, parsed peer and error are kept as MutableState objects so that vibrateOnStatus
        // can write them directly. The by delegates read and write those same objects.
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

        val localPeer = peersList

        // OkResult and ChannelCloseError get outcome views. Null, or any other state, shows the
        // entry or confirm view.
        when (val localAdd = closeResult) {
            is OkResult -> {
                showText(localAdd.value.toString())
                VerticalSpace()
                // The refresh button, which clears closeResult, appears unless value is exactly
                // true. The back button always calls onAction.
                if (localAdd.value != true) { AppUtils.TextActionButton(stringResource(R.string.pyb_refresh)) { closeResult = null }; VerticalSpace() }
                AppUtils.ActionButton(stringResource(R.string.lzc_back)) { onAction() }
            }
            is ChannelCloseError -> {
                showCheckedItem(stringResource(R.string.lzc_connection_failed))
                VerticalSpace()
                // The node row and the rescan button appear only while a peer is still set. Rescan
                // passes that peer to onBack and requires canOpenChannel().
                if (localPeer != null) {
                    showKeyValueRow(stringResource(R.string.pyb_node), DisplayFormat.ellipsize(14, 12, localPeer.pubkey))
                    VerticalSpace()
                    if (caps.canOpenChannel()) {
                        AppUtils.ActionButton(stringResource(R.string.lzc_rescan)) {
                            onBack(localPeer)
                        }
                        VerticalSpace()
                    }
                }
                AppUtils.TextActionButton(stringResource(R.string.lzc_back)) { onAction() }
            }
            else -> {
                if (localPeer != null) {
                    // isConnected is true only when the current peers list has an entry with the
                    // same pubkey. A null list counts as not connected.
                    val isConnected = peers?.any { it.pubkey == localPeer.pubkey } == true
                    Text(text = stringResource(R.string.blake_invoice_help), color = Color(BlakeTheme.colorOrange.toULong()), letterSpacing = 2.sp, style = BlakeTheme.createTextStyle(8f, FontWeight.Bold))
                    VerticalSpace()
                    showKeyValueRow(stringResource(R.string.pyb_node), DisplayFormat.ellipsize(14, 12, localPeer.pubkey))
                    showKeyValueRow(stringResource(R.string.lzc_address), localPeer.hostPort())
                    if (isConnected) {
                        Text(text = stringResource(R.string.blake_peer_connected), color = Color(BlakeTheme.colorAmber.toULong()), style = BlakeTheme.createTextStyle(8f, FontWeight.Normal))
                    }
                    VerticalSpace(14)
                    if (isClosing) {
                        showSectionHeader(stringResource(R.string.blake_invoice_header))
                    } else {
                        AppUtils.ActionButton(stringResource(R.string.blake_open_channel)) {
                            // The block given to authenticate sets isClosing and stores onOpen's
                            // return value in closeResult; onOpen is called synchronously inside
                            // that block.
                            authenticator.authenticate(localContext) {
                                isClosing = true
                                closeResult = onOpen(localPeer)
                            }
                        }
                        VerticalSpace()
                        // Clearing peersList goes back to URI entry and keeps uriInput as it was.
                        AppUtils.TextActionButton(stringResource(R.string.blake_power_help)) { peersList = null }
                    }
                } else {
                    Text(text = stringResource(R.string.lzc_enter_uri), color = Color(BlakeTheme.colorSlate.toULong()), style = BlakeTheme.createTextStyle(9f, FontWeight.Normal))
                    VerticalSpace(12)
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.weight(1f)) {
                            // This button sets showAddForm, which opens the scanner dialog below.
                            AppUtils.ActionButton(stringResource(R.string.pyb_paste)) { showAddForm = true }
                        }
                        Box(Modifier.weight(1f)) {
                            AppUtils.TextActionButton(stringResource(R.string.blake_success)) {
                                // Takes the node URI from the clipboard and validates it
                                val clip = localContext.getSystemService(ClipboardManager::class.java)?.primaryClip
                                // Only the first clip item is read. Null text becomes an empty
                                // string, which is then parsed like any other input.
                                if (clip != null && clip.itemCount > 0) {
                                    uriInput = clip.getItemAt(0).text?.toString().orEmpty()
                                    vibrateOnStatus(uriInputState, peerState, errorState)
                                }
                            }
                        }
                    }
                    VerticalSpace(12)
                    // Editing clears errorMsg, so an old parse error does not stay under new text.
                    showInputField(value = uriInput, placeholder = stringResource(R.string.lzc_uri_hint), onValueChange = { uriInput = it; errorMsg = null })
                    // The continue button appears only for non-empty input and parses it through
                    // vibrateOnStatus.
                    if (uriInput.isNotEmpty()) {
                        VerticalSpace()
                        AppUtils.TextActionButton(stringResource(R.string.lzc_continue)) { vibrateOnStatus(uriInputState, peerState, errorState) }
                    }
                    errorMsg?.let { msg -> VerticalSpace(); showText(AppUtils.resolve(msg)) }
                }
            }
        }
        // The dialog ignores the platform's default width and does not fit system windows, so its
        // content can fill the whole screen.
        if (showAddForm) {
            Dialog(
                onDismissRequest = { showAddForm = false },
                properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
            ) {
                // The scan callback closes the dialog, casts the scanned value to String, stores
                // it in uriInput and parses it. The second callback only closes the dialog.
                app.camera.CameraScreens.CameraPermissionDialog(stringResource(R.string.lzc_enter_uri), true, W3.c_2 { scanned ->
                    showAddForm = false
                    uriInput = scanned as String
                    vibrateOnStatus(uriInputState, peerState, errorState)
                }, W3.a_2 { showAddForm = false }, v0.o_2.of(androidx.compose.runtime.currentComposer), 0)
            }
        }
    }

    // Parses the entered node URI; on failure stores the error and plays a short vibration pattern.
    @JvmStatic fun vibrateOnStatus(uri: MutableState<String>, peers: MutableState<PeerUri?>, error: MutableState<LzText?>) {
        // On success, peers gets the PeerUri and error is cleared. On failure, error gets the
        // UriParseError's resId and peers keeps its previous value, so an already chosen peer is
        // not cleared by a bad entry.
        when (val parsed = NorravioValidators.parseNodeUri(uri.value)) {
            is SuccessValue -> { peers.value = parsed.value as PeerUri; error.value = null }
            is ErrorResult -> {
                error.value = LzText((parsed.error as UriParseError).resId)
                // This is the same three-pulse failure pattern that runNorravioCall uses: 30 ms at
                // 220, 40 ms off, three times.
                val timings = longArrayOf(0, 30, 40, 30, 40, 30)
                val amplitudes = intArrayOf(0, 220, 0, 220, 0, 220)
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
        // The whole text is a button with at least 40dp height and 10dp vertical padding, so it is
        // large enough to tap.
        Text(
            text = stringResource(R.string.blake_help_text),
            modifier = Modifier.heightIn(min = 40.dp).padding(vertical = 10.dp).semantics { role = Role.Button }.clickable { onClick() },
            color = Color(BlakeTheme.colorCyan.toULong()),
            letterSpacing = 1.sp,
            style = BlakeTheme.createTextStyle(8f, FontWeight.Bold)
        )
    }

    @Composable
    fun ShowLabel(text: String, color: Color = Color(BlakeTheme.colorWhite.toULong())) {
        // heading() marks the title for accessibility navigation. The colour defaults to white.
        StyledText(
            text = text,
            style = BlakeTheme.createTextStyle(14f, FontWeight.Bold),
            color = color,
            modifier = Modifier.semantics { heading() },
            letterSpacing = 2.sp
        )
    }


    /**
     * Channel-open flow: peer entry, amount, announce and fee-rate choice, a review
     * step, and the outcome of the open attempt.
     */
    @JvmStatic
    @Composable
    fun AmountInput(
        value: String?,
        onValue: (String) -> Unit,
        onDone: () -> Unit,
        onCancel: () -> Unit,
    ) {
        // Every derived value below (target, amount, balance, error, request) is recomputed from
        // the remembered inputs on each composition. A request exists only while the peer, the
        // amount and all checks pass.
        val context = LocalContext.current
        val opener = rememberChannelOpener()
        val peers by ChannelService.peers.collectAsState()
        val limits by ChannelService.nodeInfo.collectAsState()

        // value seeds input only on first composition. remember has no key, so later changes to
        // value are not picked up.
        var input by remember { mutableStateOf(value ?: "") }
        var amountText by remember { mutableStateOf("") }
        var announce by remember { mutableStateOf(true) }
        var feeRate by remember { mutableStateOf<Long?>(null) }
        var confirming by remember { mutableStateOf(false) }
        var submitting by remember { mutableStateOf(false) }
        var result by remember { mutableStateOf<OpenOutcome?>(null) }

        // Editing the amount or the fee rate leaves the review step.
        LaunchedEffect(Unit) {
            // snapshotFlow emits the pair when collection starts and after each change. Editing
            // the amount or picking another fee preset therefore leaves the review step; the first
            // emission only sets confirming to the false it already holds.
            snapshotFlow { amountText to feeRate }.collect { confirming = false }
        }

        // A full key@host URI becomes an AddressedTarget. Otherwise, input without '@' that is a
        // valid pubkey after trim and lowercase becomes a KeyTarget, so " 02AB " is checked as
        // "02ab".
        val parsed = NorravioValidators.parseNodeUri(input)
        val target = if (parsed is SuccessValue) {
            AddressedTarget(parsed.value as PeerUri)
        } else {
            val key = input.trim().lowercase(Locale.ROOT)
            if (!key.contains('@') && NorravioValidators.isValidPubkey(key)) KeyTarget(key) else null
        }
        val pubkey = target?.pubkey
        val peerUri = (target as? AddressedTarget)?.uri

        // Only digits are kept, and there must be 1 to 16 of them; the result then goes through
        // toLongOrNull and must be above 0. "1,500" gives 1500, while "0" and 17 digits give null.
        // Sixteen digits stay below Long.MAX_VALUE, which has 19.
        val amount = amountText.filter(Char::isDigit).takeIf { it.isNotEmpty() && it.length <= 16 }?.toLongOrNull()?.takeIf { it > 0L }
        // Spendable balance is confirmed minus reserved, floored at 0: 100000 with 30000 reserved
        // gives 70000, and 20000 with 30000 reserved gives 0. balance is null whenever
        // onchainConfirmed is null.
        val balance = limits?.onchainConfirmed?.let { max -> maxOf(0L, max.toLong() - (limits?.onchainReserved ?: 0L)) }
        // openChannel is the connected peer with the same pubkey, or null. A KeyTarget requires
        // one, while an AddressedTarget does not.
        val openChannel = peers?.firstOrNull { it.pubkey != null && it.pubkey == pubkey }

        // The when runs its tests in order, and the first match sets the message: blank input, no
        // target, a key without a connected peer, an amount above balance, then amount text that
        // did not parse.
        val error: LzText? = when {
            input.isBlank() -> null
            target == null -> {
                // A malformed "key@host" entry reports why it failed to parse.
                val failure = if (input.contains('@')) {
                    // parseNodeUri runs again here to get the ErrorResult for input containing
                    // '@'. Input without '@' gets a fixed message.
                    NorravioValidators.parseNodeUri(input) as? ErrorResult
                } else {
                    null
                }
                if (failure != null) LzText((failure.error as UriParseError).resId) else LzText(2131757363)
            }
            target is KeyTarget && openChannel == null -> LzText(2131757314)
            // With balance unknown, no upper limit applies. An amount of 80000 against a balance
            // of 70000 gives the message that carries the formatted 70000.
            amount != null ->
                if (balance != null && amount > balance) LzText(2131757303, DisplayFormat.formatTimestampWithAgo(context, balance)) else null
            // This is reached only when amount is null, so non-empty text that gave no positive
            // number, such as "0", gets this message.
            amountText.isNotEmpty() -> LzText(2131757261)
            else -> null
        }

        // request needs a pubkey, a positive amount and no error. announce and feeRate go in as
        // chosen, including a null feeRate.
        val request = if (pubkey != null && amount != null && error == null) {
            NorravioRequests.openChannelRequest(pubkey, amount, announce, feeRate)
        } else {
            null
        }

        ShowLabel(stringResource(2131757318))
        VerticalSpace(14)
        // The view is chosen in this order: an Opened outcome, a Failed outcome, the review step
        // when confirming is true and request is set, and otherwise the form. If request becomes
        // null while confirming is true, the form shows again.
        val outcome = result
        if (outcome is OpenOutcome.Opened) {
            showCheckedItem(stringResource(2131757234))
            VerticalSpace()
            // The amount shown here is recomputed from the current amountText; it is not stored in
            // the outcome.
            showKeyValueRow(stringResource(2131756983), DisplayFormat.formatTimestampWithAgo(context, amount))
            val fundingTxid = outcome.receipt.fundingTxid
            if (fundingTxid != null) {
                showLabeledRow(stringResource(2131757291), fundingTxid)
            }
            val channelId = outcome.receipt.channelPoint
            if (channelId != null) {
                showSettingRow(stringResource(2131757233), channelId, DisplayFormat.ellipsize(10, 10, channelId))
            }
            VerticalSpace()
            Text(
                stringResource(2131757325),
                color = Color(BlakeTheme.warning.toULong()),
                style = BlakeTheme.mono(9f, FontWeight.Normal),
            )
            VerticalSpace(14)
            AppUtils.ActionButton(stringResource(2131757343), onClick = { onCancel() })
        } else if (outcome is OpenOutcome.Failed) {
            StyledText(AppUtils.resolve(outcome.message), BlakeTheme.mono(9f, FontWeight.Normal), BlakeTheme.error)
            VerticalSpace()
            // A final failure offers only the close button. Otherwise, retry clears result and
            // confirming to go back to the form with the inputs kept, and the other button calls
            // onDone.
            if (outcome.isFinal) {
                AppUtils.ActionButton(stringResource(2131757343), onClick = { onCancel() })
            } else {
                AppUtils.TextActionButton(stringResource(2131756986), onClick = {
                    result = null
                    confirming = false
                })
                VerticalSpace()
                AppUtils.ActionButton(stringResource(2131757022), onClick = { onDone() })
            }
        } else if (confirming && request != null) {
            // amount is non-null whenever request is, so the 0 fallback never shows in this
            // branch.
            val amountSats = amount ?: 0L
            Text(
                stringResource(2131757216),
                color = Color(BlakeTheme.muted.toULong()),
                letterSpacing = 2.sp,
                style = BlakeTheme.mono(8f, FontWeight.Bold),
            )
            VerticalSpace()
            GlowText(
                DisplayFormat.formatTimestampWithAgo(context, amountSats),
                BlakeTheme.mono(28f, FontWeight.Bold),
                BlakeTheme.accent,
                glowAlpha = 0.5f,
            )
            Text(
                stringResource(2131757316),
                color = Color(BlakeTheme.dim.toULong()),
                style = BlakeTheme.mono(7f, FontWeight.Normal),
            )
            VerticalSpace()
            // The alias comes from the matching connected peer, or is an em dash. For an
            // AddressedTarget, a host and port row is added below.
            showKeyValueRow(stringResource(2131757370), openChannel?.getAlias() ?: "\u2014")
            showKeyValueRow(stringResource(2131757093), DisplayFormat.ellipsize(14, 12, pubkey ?: ""))
            if (peerUri != null) {
                showKeyValueRow(stringResource(2131757250), peerUri.hostPort())
            }
            showKeyValueRow(stringResource(2131757332), DisplayFormat.formatBoolean(context, announce))
            // The fee-rate row shows the chosen rate in a format string, or a fixed string when
            // feeRate is null.
            showKeyValueRow(
                stringResource(2131757272),
                feeRate?.let { stringResource(2131757339, it.toString()) } ?: stringResource(2131757224),
            )
            showKeyValueRow(stringResource(2131757225), DisplayFormat.formatTimestampWithAgo(context, balance))
            VerticalSpace()
            Text(
                stringResource(2131757320),
                color = Color(BlakeTheme.text.toULong()),
                style = BlakeTheme.mono(8f, FontWeight.Normal),
            )
            VerticalSpace(6)
            Text(stringResource(2131757229), color = Color(BlakeTheme.dim.toULong()), style = BlakeTheme.mono(7f, FontWeight.Normal))
            VerticalSpace(14)
            // While submitting, a header replaces the buttons. Its text depends on whether a host
            // and port are known.
            if (submitting) {
                showSectionHeader(stringResource(if (peerUri != null) 2131757257 else 2131757324))
            } else {
                // opener.open gets the request, peerUri (null for a KeyTarget), the amount and
                // onValue. Its callback clears submitting and stores the outcome, which switches
                // to a result view.
                AppUtils.ActionButton(stringResource(2131757318), onClick = {
                    submitting = true
                    opener.open(context, request, peerUri, amountSats, onValue) { opened ->
                        submitting = false
                        result = opened
                    }
                })
                VerticalSpace()
                AppUtils.TextActionButton(stringResource(2131756986), onClick = { confirming = false })
            }
        } else {
            Text(
                stringResource(2131757328),
                color = Color(BlakeTheme.muted.toULong()),
                letterSpacing = 1.sp,
                style = BlakeTheme.mono(8f, FontWeight.Bold),
            )
            VerticalSpace(6)
            // Only peers whose pubkey passes isValidPubkey are listed. An empty filtered list
            // becomes null, so no rows show.
            val listed = peers
                ?.filter { peer -> peer.pubkey.let { it != null && NorravioValidators.isValidPubkey(it) } }
                ?.takeIf { it.isNotEmpty() }
            listed?.forEach { peer ->
                val selected = peer.pubkey == pubkey
                // Tapping a row puts that peer's pubkey into input. On the next composition it
                // parses as a KeyTarget, and the row shows as selected when its pubkey equals the
                // derived pubkey.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 44.dp)
                        .border(1.dp, Color((if (selected) BlakeTheme.accent else BlakeTheme.outline).toULong()), BlakeShapes.panel)
                        .semantics(mergeDescendants = true) { role = Role.RadioButton }
                        .clickable { input = peer.pubkey.orEmpty() }
                        .padding(horizontal = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    StyledText(
                        if (selected) "\u25c9" else "\u25cb",
                        BlakeTheme.mono(12f, FontWeight.Normal),
                        if (selected) BlakeTheme.accent else BlakeTheme.muted,
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        peer.displayName(),
                        modifier = Modifier.weight(1f),
                        color = Color(BlakeTheme.text.toULong()),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = BlakeTheme.mono(10f, FontWeight.Bold),
                    )
                    StyledText(
                        DisplayFormat.ellipsize(6, 4, peer.pubkey ?: ""),
                        BlakeTheme.mono(8f, FontWeight.Normal),
                        BlakeTheme.dim,
                    )
                }
                VerticalSpace(6)
            }
            showInputField(
                value = input,
                placeholder = stringResource(2131757326),
                onValueChange = { input = it },
            )
            // The host and port hint appears only when the input parsed as a full URI.
            if (peerUri != null) {
                VerticalSpace(6)
                Text(
                    stringResource(2131757258, peerUri.hostPort()),
                    color = Color(BlakeTheme.muted.toULong()),
                    style = BlakeTheme.mono(8f, FontWeight.Normal),
                )
            }
            VerticalSpace(14)
            Text(
                stringResource(2131756984),
                color = Color(BlakeTheme.muted.toULong()),
                letterSpacing = 1.sp,
                style = BlakeTheme.mono(8f, FontWeight.Bold),
            )
            VerticalSpace(6)
            // The amount field is large and numeric; the digit filter above still strips anything
            // else that gets typed or pasted.
            showInputField(
                value = amountText,
                placeholder = "0",
                numeric = true,
                large = true,
                onValueChange = { amountText = it },
            )
            VerticalSpace(6)
            Text(
                stringResource(2131757226, DisplayFormat.formatTimestampWithAgo(context, balance)),
                color = Color(BlakeTheme.dim.toULong()),
                style = BlakeTheme.mono(8f, FontWeight.Normal),
            )
            VerticalSpace(4)
            Text(stringResource(2131757229), color = Color(BlakeTheme.dim.toULong()), style = BlakeTheme.mono(7f, FontWeight.Normal))
            // The warning appears for amounts above 5000000 but does not block the request.
            if (amount != null && amount > 5000000L) {
                VerticalSpace(4)
                Text(
                    stringResource(2131757217),
                    color = Color(BlakeTheme.warning.toULong()),
                    style = BlakeTheme.mono(8f, FontWeight.Normal),
                )
            }
            VerticalSpace(14)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(
                        stringResource(2131757333),
                        color = Color(BlakeTheme.text.toULong()),
                        style = BlakeTheme.mono(10f, FontWeight.Bold),
                    )
                    VerticalSpace(2)
                    Text(
                        stringResource(2131757334),
                        color = Color(BlakeTheme.dim.toULong()),
                        style = BlakeTheme.mono(7f, FontWeight.Normal),
                    )
                }
                Spacer(Modifier.width(10.dp))
                // The switch writes announce straight into the request inputs; the review step
                // shows it through formatBoolean.
                Switch(
                    checked = announce,
                    onCheckedChange = { announce = it },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color(BlakeTheme.onAccent.toULong()),
                        checkedTrackColor = Color(BlakeTheme.accent.toULong()),
                        uncheckedThumbColor = Color(BlakeTheme.muted.toULong()),
                        uncheckedTrackColor = Color(BlakeTheme.track.toULong()),
                        uncheckedBorderColor = Color(BlakeTheme.muted.toULong()),
                    ),
                )
            }
            VerticalSpace(14)
            Text(
                stringResource(2131757273),
                color = Color(BlakeTheme.muted.toULong()),
                letterSpacing = 1.sp,
                style = BlakeTheme.mono(8f, FontWeight.Bold),
            )
            VerticalSpace(6)
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // presetAmounts supplies the five fee-rate cells: null, 1, 2, 5 and 10. A cell is
                // selected when feeRate equals its value, so the null cell is selected at the
                // start.
                presetAmounts.forEach { preset ->
                    val selected = feeRate == preset
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp)
                            .background(if (selected) Color(BlakeTheme.accent.toULong()) else Color.Transparent, BlakeShapes.panel)
                            .border(1.dp, Color(BlakeTheme.accent.toULong()).copy(alpha = 0.6f), BlakeShapes.panel)
                            .semantics { role = Role.Button }
                            .clickable { feeRate = preset },
                        contentAlignment = Alignment.Center,
                    ) {
                        GlowText(
                            preset?.toString() ?: stringResource(2131757222),
                            BlakeTheme.mono(10f, FontWeight.Bold),
                            if (selected) BlakeTheme.onAccent else BlakeTheme.accent,
                            glowAlpha = 0.6f,
                        )
                    }
                }
            }
            VerticalSpace(4)
            // The note under the presets uses a fixed string for null and a format with the chosen
            // rate otherwise.
            Text(
                if (feeRate == null) {
                    stringResource(2131757223)
                } else {
                    stringResource(2131757271, (feeRate ?: 0L).toString())
                },
                color = Color(BlakeTheme.dim.toULong()),
                style = BlakeTheme.mono(7f, FontWeight.Normal),
            )
            VerticalSpace(14)
            // The message shows above the continue button. That button is disabled whenever
            // request is null, which includes every case that has a message.
            if (error != null) {
                StyledText(AppUtils.resolve(error), BlakeTheme.mono(9f, FontWeight.Normal), BlakeTheme.error)
                VerticalSpace()
            }
            // Continue only sets confirming. The review branch takes over once request is also
            // non-null.
            AppUtils.ActionButton(
                stringResource(2131757338),
                disabled = request == null,
                onClick = { confirming = true },
            )
        }
    }

    // BM: DispatchFunction kind 3, which no file holds: a label that runs onClick.
    @JvmStatic @Composable
    fun ShowActionButton(label: String, onClick: W3.a_2) =
        actionButton(label, UNSPECIFIED_COLOR, true, null, onClick)

    // the files hold no body; only ComposeDelegateLambda (a restart lambda no file constructs) names it.
    @JvmStatic
    fun EnhancedGlassCard(index: Int, composer: v0.o_2, changed: Int, defaults: Int) {
    }
}
