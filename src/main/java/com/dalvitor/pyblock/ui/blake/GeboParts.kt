@file:JvmName("GeboParts")

package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.zaldanix.CharacteristicWrite
import app.zaldanix.GeboRounds
import app.zaldanix.SessionPhase
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.gebo.GeboSession
import com.dalvitor.pyblock.data.gebo.Terms
import p1.color

// The Gebo panel's parts that ConnectionPanel, BlakeUi and BlakeWidgets hand on to: tabs, rows of pools
// and rounds, hints and a round's stage.

/** The panel's tabs: pools, rounds (their count, marked while one is open) and finished rounds; a tap hands its index to onSelect. */
@Composable
fun tabBar(tab: Int, rounds: Int, marked: Boolean, onSelect: W3.c_2) {
    val labels = listOf(
        stringResource(2131756614),
        stringResource(R.string.gebo_tab_rounds, rounds) + if (marked) " \u2022" else "",
        stringResource(R.string.gebo_tab_history),
    )
    TabRow(selectedTabIndex = tab.coerceIn(0, 2)) {
        labels.forEachIndexed { index, label ->
            Tab(selected = index == tab, onClick = { onSelect.g(index) }, text = { Text(label) })
        }
    }
}

/** A line of explanation in a colour (unspecified by default). */
@Composable
fun hint(text: String, color: Long = UNSPECIFIED_COLOR) {
    Text(text, color = color(color), style = androidx.compose.material3.MaterialTheme.typography.bodySmall)
}

/** A section's title in bold. */
@Composable
fun sectionTitle(text: String, modifier: Modifier? = null) {
    Text(text, modifier ?: Modifier, fontWeight = FontWeight.Bold)
}

/** What stage a round is in, as the round notification says it (GeboManager.updateRoundNotifications). */
@Composable
fun stageText(state: GeboSession.State): String {
    if (!GeboRounds.ACTIVE_PHASES.contains(state.phase)) {
        return when (state.phase) {
            SessionPhase.CONFIRMED -> stringResource(2131756538)
            SessionPhase.REJECTED -> stringResource(2131756635, state.reason)
            else -> stringResource(2131756639, state.reason)
        }
    }
    val stage = GeboRounds.audienceOf(state.phase)
    if (stage == CharacteristicWrite.SIGNING && !state.signed) return stringResource(2131756652)
    return stringResource(
        when (stage) {
            CharacteristicWrite.PEOPLE -> 2131756655
            CharacteristicWrite.ADDRESSES -> 2131756653
            CharacteristicWrite.SIGNING -> 2131756657
            CharacteristicWrite.SENT -> 2131756656
            CharacteristicWrite.CONFIRMED -> 2131756654
        }
    )
}

@Composable
private fun RowCard(selected: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(vertical = 4.dp)
            .border(1.dp, color(if (selected) BlakeTheme.accent else BlakeTheme.border), BlakeBoxShape.card)
            .clickable(onClick = onClick).padding(12.dp)
    ) { content() }
}

/** One pool's terms: the equal outputs, the seats taken and the fee rate, marked when selected; a tap runs onClick. */
@Composable
fun termsRow(terms: Terms, onClick: W3.a_2, selected: Boolean = false) {
    RowCard(selected, { onClick.a() }) {
        Text(stringResource(2131756601, terms.outputs, BlakeTheme.formatAmount(terms.amount)), fontWeight = FontWeight.Bold)
        Text(stringResource(2131756545) + " " + terms.peers + "/" + terms.maxPeers + " \u00b7 " + terms.feeRate + " sat/vB")
    }
}

/** A round in progress: its amount and stage; a tap runs onSelect, Sign runs onSign while our signature is due, and while a vote is open Accept/Decline hand true/false to onVote. */
@Composable
fun sessionRow(state: GeboSession.State, selected: Boolean, onSelect: W3.a_2, onSign: W3.a_2, onVote: W3.c_2) {
    RowCard(selected, { onSelect.a() }) {
        Text(stringResource(2131756633, BlakeTheme.formatAmount(state.seat.inputValue)), fontWeight = FontWeight.Bold)
        Text(stageText(state))
        if (state.phase == SessionPhase.SIGNING && !state.signed) {
            TextButton(onClick = { onSign.a() }) { Text(stringResource(2131756574)) }
        }
        if (state.phase == SessionPhase.VOTING && state.votedOn != state.voteId) {
            Row {
                TextButton(onClick = { onVote.g(true) }) { Text(stringResource(2131756593)) }
                TextButton(onClick = { onVote.g(false) }) { Text(stringResource(2131756592)) }
            }
        }
    }
}

/** A finished round: its amount and how it ended; a tap runs onSelect, Remove runs onRemove. */
@Composable
fun finishedRow(state: GeboSession.State, selected: Boolean, onSelect: W3.a_2, onRemove: W3.a_2) {
    RowCard(selected, { onSelect.a() }) {
        Text(stringResource(2131756633, BlakeTheme.formatAmount(state.seat.inputValue)), fontWeight = FontWeight.Bold)
        Text(stageText(state))
        TextButton(onClick = { onRemove.a() }) { Text(stringResource(R.string.blake_remove)) }
    }
}

/** A round in progress: its stage and how many people are in it of the pool's most. */
@Composable
fun pendingDetails(state: GeboSession.State) {
    hint(stageText(state))
    hint(stringResource(2131756545) + " " + GeboRounds.participantCount(state) + "/" + state.terms.maxPeers)
}

/** A round's panel: its transaction once there is one, and Refresh, which runs onRefresh. */
@Composable
fun sessionPanel(state: GeboSession.State, onRefresh: W3.a_2) {
    state.txid?.let { hint(it) }
    TextButton(onClick = { onRefresh.a() }) { Text(stringResource(2131756568)) }
}

/** The question a spend's fee raises (FeeNeedsConfirm's message): Send runs onConfirm, dismissing runs onDismiss. */
@Composable
fun feeDialog(question: com.dalvitor.pyblock.data.blake.FeeNeedsConfirm, onConfirm: W3.a_2, onDismiss: W3.a_2) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = { onDismiss.a() },
        confirmButton = { TextButton(onClick = { onConfirm.a() }) { Text(stringResource(R.string.send)) } },
        dismissButton = { TextButton(onClick = { onDismiss.a() }) { Text(stringResource(R.string.actions_close)) } },
        text = { Text(question.message.orEmpty()) },
    )
}

// TermsPanelContent's lines: a label with its value, a line of text, a section's title, a card, sats.
@Composable
fun InfoRow(label: String, value: String) {
    labelValueRow(label, value, UNSPECIFIED_COLOR)
}

@Composable
fun InfoText(text: String, color: Long = UNSPECIFIED_COLOR) {
    hint(text, color)
}

@Composable
fun SectionTitle(text: String) {
    sectionTitle(text)
}

@Composable
fun SummaryCard(content: @Composable () -> Unit) {
    card(content)
}

fun formatSats(sats: Long): String = BlakeTheme.formatAmount(sats)

// The join wizard's parts (BlakeTextKt's render forms).
/** Where the wizard is: one mark per step, the steps done filled. */
@Composable
fun stepIndicator(step: Int) {
    Text((1..5).joinToString(" ") { if (it <= step) "\u25cf" else "\u25cb" }, color = color(BlakeTheme.accent))
}

/** The wizard's bar: Back while there is onBack, the next button while it has a label (enabled or not). */
@Composable
fun actionBar(onBack: W3.a_2?, nextLabel: String?, enabled: Boolean, onNext: W3.a_2) {
    Row(Modifier.fillMaxWidth()) {
        if (onBack != null) TextButton(onClick = { onBack.a() }) { Text("\u2190") }
        if (nextLabel != null) TextButton(onClick = { onNext.a() }, enabled = enabled) { Text(nextLabel) }
    }
}

/** One of our coins: its amount and outpoint. */
@Composable
fun coinRow(coin: app.zaldanix.CoinRef) {
    InfoRow(BlakeTheme.formatAmount(coin.value), coin.key.take(8) + "\u2026:" + coin.key.substringAfterLast(':'))
}

/** The pools open to join, each with how many of our coins fit it. */
@Composable
fun poolCards(pools: List<*>, coins: List<*>) {
    for (pool in pools.filterIsInstance<Terms>().filter { it.joinable && it.listable }) {
        termsRow(pool, W3.a_2 { kotlin.Unit })
        val fit = coins.filterIsInstance<app.zaldanix.CoinRef>().count { i2.u_2.T(listOf(pool), it).isNotEmpty() }
        hint(stringResource(2131756555) + ": " + fit)
    }
}
