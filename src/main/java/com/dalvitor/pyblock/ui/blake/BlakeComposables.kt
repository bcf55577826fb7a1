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

/*
 * Composable pieces for the node and channel views: the storage summary line,
 * peer rows, channel status labels, a checked item and the channel role list.
 */
object BlakeComposables {

    @Composable
    @NonRestartableComposable
    fun showStorageSummary(context: Context) {
        // The format arguments are fixed literals, not state, so this line's text never changes
        // between recompositions.
        Text(
            stringResource(
                2131757295,
                Formatters.formatTimestamp(context, 5_000_000L),
                3,
                Formatters.formatTimestamp(context, 10_000_000L),
            ),
            color = AppTheme.colorGray,
            style = AppTheme.createTextStyleLocal(
                7f, FontWeight.Normal,
            ),
        )
    }

    // Readers for delegated state values.
    fun readBoolean(state: MutableState<Boolean>) = state.value
    fun readState(
        state: MutableState<ChannelCloseState>
    ) = state.value

    @Composable
    fun showEntryDetails(
        peer: PeerInfo,
        caps: NorravioNodeCaps,
        onOpenPeer: (String) -> Unit,
    ) {
        val p = peer
        // Only tappable when the node allows it and the peer has a valid pubkey.
        val tap = caps.supportsChannelOpen() &&
            p.address?.let { NorravioValidators.isValidPubkey(it) } == true
        // The button role and click handler are only attached when tap is true, so rows that can't
        // be opened expose no button semantics to accessibility services.
        val rowModifier = Modifier
            .fillMaxWidth()
            .then(
                if (tap) Modifier
                    .semantics { role = Role.Button }
                    .clickable { p.address?.let(onOpenPeer) }
                else Modifier
            )
        // Padding comes after the click modifier, so the 9dp vertical padding is inside the touch
        // target.
        Row(
            modifier = rowModifier.padding(horizontal = 0.dp, vertical = 9.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = p.displayName(),
                    color = AppTheme.colorBlack,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.createTextStyleLocal(
                        10f, FontWeight.Medium,
                    ),
                )
                VerticalSpace(3)
                // Shortened node id on its own line.
                Text(
                    text = p.nodeId?.let { Formatters.abbreviate(18, 12, it) }
                        ?: "—",
                    color = AppTheme.colorGray,
                    maxLines = 1,
                    style = AppTheme.createTextStyleLocal(
                        8f, FontWeight.Normal,
                    ),
                )
            }
            Spacer(modifier = Modifier.width(6.dp))
            Column(horizontalAlignment = Alignment.End) {
                BlakeTextKt.showText(
                    text = p.inbound?.let {
                        // A null inbound flag shows a dash. True and false pick different string
                        // resources.
                        stringResource(if (it) 2131757298 else 2131757327)
                    } ?: "—",
                    style = AppTheme.createTextStyleLocal(
                        8f, FontWeight.Bold,
                    ),
                    color = AppTheme.colorRed,
                )
                VerticalSpace(3)
                Row {
                    // viaTor is nullable, so an unknown value is treated as not Tor and shows no
                    // tag.
                    if (p.viaTor == true) {
                        BlakeTextKt.showText(
                            text = "TOR",
                            style = AppTheme.createTextStyleLocal(
                                7f, FontWeight.Medium,
                            ),
                            color = AppTheme.colorRed,
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                    // A null ping shows a dash. Otherwise it reads, for example, 42 ms.
                    Text(
                        text = p.pingMs?.let { "$it ms" } ?: "—",
                        color = AppTheme.colorGray,
                        style = AppTheme.createTextStyleLocal(
                            8f, FontWeight.Normal,
                        ),
                    )
                }
            }
            // The chevron uses the same tap flag as the click handler, so it only appears on rows
            // that respond to taps.
            if (tap) {
                Spacer(modifier = Modifier.width(8.dp))
                BlakeTextKt.showText(
                    text = "›",
                    style = AppTheme.createTextStyleLocal(
                        13f, FontWeight.Normal,
                    ),
                    color = AppTheme.colorRed,
                )
            }
        }
        // The divider sits outside the Row, so it is not part of the clickable area or the
        // padding.
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppTheme.colorAmberFaint))
    }

    /**
     * Small bordered label with the channel's status word in the status colour.
     */
    @Composable
    fun showStatusLabel(
        ch: ChannelInfo,
    ) {
        val c = ch
        val (word, color) = when (val status = c.status) {
            StatusKind.channelKindZero -> {
                // A null isPublic falls into the else branch, the same as true. Only an explicit
                // false takes the teal word.
                if (c.isPublic == false) {
                    stringResource(2131757353) to AppTheme.colorTeal
                } else {
                    stringResource(2131757352) to AppTheme.colorBlue
                }
            }
            StatusKind.channelKindTwo ->
                stringResource(2131757354) to AppTheme.colorTeal
            StatusKind.channelKindOne ->
                stringResource(2131757350) to AppTheme.colorGray
            StatusKind.channelKindThree ->
                stringResource(2131757355) to AppTheme.colorGray
            StatusKind.channelKindOther ->
                stringResource(2131757351) to AppTheme.colorCyan
            is OtherFailure -> {
                // Unknown statuses show their raw text. Kotlin's uppercase() is locale-invariant,
                // so the word does not change with the device language.
                status.raw.uppercase() to AppTheme.colorGray
            }
        }
        // The border uses the status colour at 60% alpha. Padding after the border keeps the text
        // inside the frame.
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

    @Composable
    fun showCheckedItem(
        text: String,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BlakeTextKt.showText(
                text = "✓",
                style = AppTheme.createTextStyleLocal(
                    22f, FontWeight.Medium,
                ),
                color = AppTheme.colorBlue,
            )

            Spacer(modifier = Modifier.width(8.dp))

            BlakeTextKt.showTextStyled(
                text = text,
                style = AppTheme.createTextStyleLocal(
                    16f, FontWeight.Medium,
                ).copy(letterSpacing = 2.sp),
                color = AppTheme.colorBlue,
                alpha = 0.6f,
            )
        }
    }

    /**
     * Channel roles laid side by side inside one outlined frame; the selected
     * one gets a filled background. ADMIN is only offered when the node caps
     * allow it.
     */
    @Composable
    fun showOptionList(
        caps: NorravioNodeCaps,
        selected: ChannelRole,
        onSelect: (ChannelRole) -> Unit,
    ) {
        // This is the same capability check that makes peer rows tappable. Roles keep their
        // ChannelRole.entries order.
        val roles = ChannelRole.entries.filter {
            it != ChannelRole.ADMIN || caps.supportsChannelOpen()
        }
        // Clipping before the border keeps each selected tab's fill inside the frame shape. The
        // border is then drawn over the clipped edge.
        Row(
            modifier = Modifier.fillMaxWidth().height(44.dp)
                .clip(BlakeShapes.frame)
                .border(1.dp, AppTheme.colorWhite, BlakeShapes.frame),
        ) {
            roles.forEach { r ->
                val active = r == selected
                // Every remaining role gets weight 1f, so the tabs split the row width equally.
                // For example, three roles each get a third.
                Box(
                    modifier = Modifier.weight(1f).fillMaxHeight()
                        .background(if (active) AppTheme.colorWhite else Color.Transparent)
                        .semantics { role = Role.Tab }
                        .clickable { onSelect(r) },
                    contentAlignment = Alignment.Center,
                ) {
                    // The 0.6 alpha applies to both active and inactive labels. Only the colour
                    // marks the selected tab.
                    BlakeTextKt.showTextStyled(
                        text = stringResource(r.label),
                        style = AppTheme.createTextStyleLocal(
                            10f, FontWeight.Medium,
                        ).copy(letterSpacing = 1.sp),
                        color = if (active) AppTheme.colorAmber else AppTheme.colorWhite,
                        alpha = 0.6f,
                    )
                }
            }
        }
    }

}
