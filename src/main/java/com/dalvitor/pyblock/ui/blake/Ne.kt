/*
 * Renders a single composable that moves through a form, a review step and an outcome view,
 * picking the view on each recomposition from remembered local state. Peer and limit flows from
 * LspDirectory feed validation: the typed text resolves to an addressed or key-only target, the
 * amount is parsed from its digits, and one error is chosen before a ChannelOpenRequest may be
 * built. The form's button sets confirming, and the review's submit button passes the request to
 * the remembered opener. The opener's callback stores an outcome, which then takes the place of
 * both form and review. Editing the amount or fee rate drops back from review to the form.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import lightning.AddressedTarget
import lightning.ChannelOpenRequest
import lightning.KeyTarget
import app.norravio.NorravioValidators
import lightning.LspDirectory
import lightning.UiMessage

/**
 * Holds the composable and its fee-rate presets; JvmStatic and JvmField expose both as static
 * members to Java callers.
 */
object BlakeComposables {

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
        // The context is passed to BlakeFormat, to FeeDisclaimer and to the opener, not only used
        // for strings.
        val context = LocalContext.current
        val opener = rememberChannelOpener()
        // Both flows are collected as state, so any new peer list or limits value recomposes the
        // screen and reruns the validation below.
        val peers by LspDirectory.peers.collectAsState()
        val limits by LspDirectory.limits.collectAsState()

        // remember has no keys, so value only seeds the field on first composition; later changes
        // to value are ignored.
        var input by remember { mutableStateOf(value ?: "") }
        var amountText by remember { mutableStateOf("") }
        var announce by remember { mutableStateOf(true) }
        var feeRate by remember { mutableStateOf<Long?>(null) }
        var confirming by remember { mutableStateOf(false) }
        // Set while an open call is in flight, to swap the submit buttons for a progress line
        // until the callback clears it.
        var submitting by remember { mutableStateOf(false) }
        // Once non-null, the outcome view replaces both the form and the review step, until it is
        // cleared again.
        var result by remember { mutableStateOf<OpenOutcome?>(null) }

        // Editing the amount or the fee rate leaves the review step.
        LaunchedEffect(Unit) {
            // snapshotFlow also emits the starting pair once, which clears an already false flag.
            // Changes to input or announce are not watched here, so review only ends on those if
            // request turns null.
            snapshotFlow { amountText to feeRate }.collect { confirming = false }
        }

        // An entry that parses as an address wins. Otherwise the trimmed, lowercased text counts
        // as a bare key, but only if it has no '@' and passes isValidPubkey; anything else gives a
        // null target.
        val parsed = NorravioValidators.parseLoom(input)
        val target = if (parsed is NorravioValidators.LoomParse.Success) {
            AddressedTarget(parsed.value)
        } else {
            val key = input.trim().lowercase(Locale.ROOT)
            if (!key.contains('@') && NorravioValidators.isValidPubkey(key)) KeyTarget(key) else null
        }
        // Both targets supply a pubkey, but only an addressed target carries a uri, so peerUri is
        // null for bare keys and the address lines further down stay hidden.
        val pubkey = target?.pubkey
        val peerUri = (target as? AddressedTarget)?.uri

        // Non-digits are dropped first, so "12,500" gives 12500. An empty result, more than 16
        // digits, or a zero value gives null.
        val amount = amountText.filter(Char::isDigit).takeIf { it.isNotEmpty() && it.length <= 16 }?.toLongOrNull()?.takeIf { it > 0L }
        // Null when limits or maxSats is missing, which turns off the over-balance check. A
        // missing usedSats counts as zero, and the result is floored at zero: max 100000 with
        // 30000 used gives 70000, and 120000 used gives 0.
        val balance = limits?.maxSats?.let { max -> maxOf(0L, max.toLong() - (limits?.usedSats ?: 0L)) }
        // Peers with a null nodeId are skipped, so a null pubkey never matches anything.
        val openChannel = peers?.firstOrNull { it.nodeId != null && it.nodeId == pubkey }

        // Checks run in order and the first match wins: blank input gives no error (the button
        // stays off because pubkey is null), then an unresolved target, then a bare key with no
        // listed peer, then an amount over the balance, then amount text that did not yield a
        // positive number.
        val error: UiMessage? = when {
            input.isBlank() -> null
            target == null -> {
                // A malformed "key@host" entry reports why it failed to parse.
                val failure = if (input.contains('@')) {
                    // The input is parsed a second time here only to pull out the failure reason;
                    // an input without '@' never reaches this call.
                    NorravioValidators.parseLoom(input) as? NorravioValidators.LoomParse.Failure
                } else {
                    null
                }
                if (failure != null) UiMessage(failure.reason.messageRes) else UiMessage(2131757363)
            }
            // A bare key is only accepted when it matches a known peer. An addressed entry skips
            // this check because it brings its own address.
            target is KeyTarget && openChannel == null -> UiMessage(2131757314)
            amount != null ->
                if (balance != null && amount > balance) UiMessage(2131757303, BlakeFormat.sats(context, balance)) else null
            // Reached when the amount field holds text but amount is null, for example "0",
            // letters only, or more than 16 digits.
            amountText.isNotEmpty() -> UiMessage(2131757261)
            else -> null
        }

        // The request exists only while the entry is fully valid, so the review branch and the
        // form button both depend on it.
        val request = if (pubkey != null && amount != null && error == null) {
            ChannelOpenRequest.create(pubkey, amount, announce, feeRate)
        } else {
            null
        }

        ScreenTitle(stringResource(2131757318))
        RouteGraphSpacer(14)
        // Copied into a local val because a delegated var cannot be smart-cast; the checks below
        // then read the Opened and Failed fields directly.
        val outcome = result
        if (outcome is OpenOutcome.Opened) {
            SuccessBanner(stringResource(2131757234))
            RouteGraphSpacer()
            // The amount comes from the current field state, not from the receipt.
            InfoRow(stringResource(2131756983), BlakeFormat.sats(context, amount))
            val fundingTxid = outcome.receipt.fundingTxid
            if (fundingTxid != null) {
                DetailLine(stringResource(2131757291), fundingTxid)
            }
            val channelId = outcome.receipt.channelId
            if (channelId != null) {
                CopyLine(stringResource(2131757233), channelId, BlakeFormat.shorten(10, 10, channelId))
            }
            RouteGraphSpacer()
            Text(
                stringResource(2131757325),
                color = BlakeTheme.warning,
                style = BlakeTheme.mono(9f),
            )
            RouteGraphSpacer(14)
            PrimaryButton(stringResource(2131757343), onClick = { onCancel() })
        } else if (outcome is OpenOutcome.Failed) {
            ErrorLine(messageText(outcome.message))
            RouteGraphSpacer()
            // A final failure offers only the close action. Otherwise the user can clear the
            // result and confirming to go back to the form, or leave through onDone.
            if (outcome.isFinal) {
                PrimaryButton(stringResource(2131757343), onClick = { onCancel() })
            } else {
                SecondaryButton(stringResource(2131756986), onClick = {
                    result = null
                    confirming = false
                })
                RouteGraphSpacer()
                PrimaryButton(stringResource(2131757022), onClick = { onDone() })
            }
        } else if (confirming && request != null) {
            // Since request is non-null here, amount is non-null too, so the zero fallback is
            // never shown.
            val amountSats = amount ?: 0L
            Text(
                stringResource(2131757216),
                color = BlakeTheme.muted,
                letterSpacing = 2.sp,
                style = BlakeTheme.mono(8f, FontWeight.Bold),
            )
            RouteGraphSpacer()
            GlowText(
                BlakeFormat.sats(context, amountSats),
                BlakeTheme.mono(28f, FontWeight.Bold),
                BlakeTheme.accent,
                glowAlpha = 0.5f,
            )
            Text(
                stringResource(2131757316),
                color = BlakeTheme.dim,
                style = BlakeTheme.mono(7f),
            )
            RouteGraphSpacer()
            // An addressed target may not match any listed peer, so the alias falls back to a
            // dash.
            InfoRow(stringResource(2131757370), openChannel?.alias ?: "\u2014")
            InfoRow(stringResource(2131757093), BlakeFormat.shorten(14, 12, pubkey ?: ""))
            if (peerUri != null) {
                InfoRow(stringResource(2131757250), peerUri.address)
            }
            InfoRow(stringResource(2131757332), BlakeFormat.yesNo(context, announce))
            InfoRow(
                stringResource(2131757272),
                feeRate?.let { stringResource(2131757339, it.toString()) } ?: stringResource(2131757224),
            )
            // Shows the same derived balance used for the over-balance check; the helper receives
            // null when limits are unknown.
            InfoRow(stringResource(2131757225), BlakeFormat.sats(context, balance))
            RouteGraphSpacer()
            Text(
                stringResource(2131757320),
                color = BlakeTheme.text,
                style = BlakeTheme.mono(8f),
            )
            RouteGraphSpacer(6)
            FeeDisclaimer(context)
            RouteGraphSpacer(14)
            if (submitting) {
                // The progress text differs depending on whether an address was supplied with the
                // key.
                ProgressLine(stringResource(if (peerUri != null) 2131757257 else 2131757324))
            } else {
                // submitting is set before the call so a second tap cannot start another open. The
                // callback clears it and stores the outcome, which moves the screen to the outcome
                // view.
                PrimaryButton(stringResource(2131757318), onClick = {
                    submitting = true
                    opener.open(context, request, peerUri, amountSats, onValue) { opened ->
                        submitting = false
                        result = opened
                    }
                })
                RouteGraphSpacer()
                SecondaryButton(stringResource(2131756986), onClick = { confirming = false })
            }
        } else {
            Text(
                stringResource(2131757328),
                color = BlakeTheme.muted,
                letterSpacing = 1.sp,
                style = BlakeTheme.mono(8f, FontWeight.Bold),
            )
            RouteGraphSpacer(6)
            // Only peers whose nodeId passes isValidPubkey are listed; an empty filtered list
            // becomes null, so no rows are drawn.
            val listed = peers
                ?.filter { peer -> peer.nodeId.let { it != null && NorravioValidators.isValidPubkey(it) } }
                ?.takeIf { it.isNotEmpty() }
            listed?.forEach { peer ->
                val selected = peer.nodeId == pubkey
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 44.dp)
                        .border(1.dp, if (selected) BlakeTheme.accent else BlakeTheme.outline, BlakeShapes.panel)
                        .semantics(mergeDescendants = true) { role = Role.RadioButton }
                        .clickable { input = peer.nodeId.orEmpty() }
                        .padding(horizontal = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    PlainText(
                        if (selected) "\u25c9" else "\u25cb",
                        BlakeTheme.mono(12f),
                        if (selected) BlakeTheme.accent else BlakeTheme.muted,
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        peer.label,
                        modifier = Modifier.weight(1f),
                        color = BlakeTheme.text,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = BlakeTheme.mono(10f, FontWeight.Bold),
                    )
                    PlainText(
                        BlakeFormat.shorten(6, 4, peer.nodeId ?: ""),
                        BlakeTheme.mono(8f),
                        BlakeTheme.dim,
                    )
                }
                RouteGraphSpacer(6)
            }
            BlakeField(
                value = input,
                placeholder = stringResource(2131757326),
                autoFocus = true,
                onValueChange = { input = it },
            )
            // The address hint appears only when the entry parsed as an addressed target.
            if (peerUri != null) {
                RouteGraphSpacer(6)
                Text(
                    stringResource(2131757258, peerUri.address),
                    color = BlakeTheme.muted,
                    style = BlakeTheme.mono(8f),
                )
            }
            RouteGraphSpacer(14)
            Text(
                stringResource(2131756984),
                color = BlakeTheme.muted,
                letterSpacing = 1.sp,
                style = BlakeTheme.mono(8f, FontWeight.Bold),
            )
            RouteGraphSpacer(6)
            BlakeField(
                value = amountText,
                placeholder = "0",
                numeric = true,
                large = true,
                onValueChange = { amountText = it },
            )
            RouteGraphSpacer(6)
            Text(
                stringResource(2131757226, BlakeFormat.sats(context, balance)),
                color = BlakeTheme.dim,
                style = BlakeTheme.mono(8f),
            )
            RouteGraphSpacer(4)
            FeeDisclaimer(context)
            // Amounts above 5,000,000 show an extra warning but are not blocked; only the balance
            // check stops the request.
            if (amount != null && amount > 5000000L) {
                RouteGraphSpacer(4)
                Text(
                    stringResource(2131757217),
                    color = BlakeTheme.warning,
                    style = BlakeTheme.mono(8f),
                )
            }
            RouteGraphSpacer(14)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(
                        stringResource(2131757333),
                        color = BlakeTheme.text,
                        style = BlakeTheme.mono(10f, FontWeight.Bold),
                    )
                    RouteGraphSpacer(2)
                    Text(
                        stringResource(2131757334),
                        color = BlakeTheme.dim,
                        style = BlakeTheme.mono(7f),
                    )
                }
                Spacer(Modifier.width(10.dp))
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
            RouteGraphSpacer(14)
            Text(
                stringResource(2131757273),
                color = BlakeTheme.muted,
                letterSpacing = 1.sp,
                style = BlakeTheme.mono(8f, FontWeight.Bold),
            )
            RouteGraphSpacer(6)
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // The first preset is null, so the automatic choice is selected while feeRate is
                // still unset. Tapping a tile stores its value, which also ends any review through
                // the watcher above.
                presetAmounts.forEach { preset ->
                    val selected = feeRate == preset
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp)
                            .background(if (selected) BlakeTheme.accent else Color.Transparent, BlakeShapes.panel)
                            .border(1.dp, BlakeTheme.accent.copy(alpha = 0.6f), BlakeShapes.panel)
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
            RouteGraphSpacer(4)
            // With feeRate null the automatic-rate text shows; otherwise the chosen rate is put
            // into the other string, and the zero fallback is never used.
            Text(
                if (feeRate == null) {
                    stringResource(2131757223)
                } else {
                    stringResource(2131757271, (feeRate ?: 0L).toString())
                },
                color = BlakeTheme.dim,
                style = BlakeTheme.mono(7f),
            )
            RouteGraphSpacer(14)
            if (error != null) {
                ErrorLine(messageText(error))
                RouteGraphSpacer()
            }
            // Stays disabled until request is built, so review can only open with a valid pubkey,
            // a positive amount and no error.
            PrimaryButton(
                stringResource(2131757338),
                disabled = request == null,
                onClick = { confirming = true },
            )
        }
    }

    /** Fee-rate choices; null means the automatic rate. */
    @JvmField
    val presetAmounts: List<Long?> = listOf(null, 1L, 2L, 5L, 10L)

}
