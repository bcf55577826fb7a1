/*
 * Renders a mix's terms as a Compose panel: totals and peer count, then a coin picker, a fee
 * summary for the picked coin, and buttons to register or join. The coin section has three states
 * taken from coins: null shows one message, an empty list shows a read-only list of the wallet's
 * SegWit UTXOs with a status for each, and a non-empty list shows selectable rows. Everything the
 * panel changes lives in the MutableState holders it receives. The remembered RegisterAction and
 * JoinSubmitAction objects take those same holders, so their writes to busy, submitting,
 * statusMessage, feeConfirm and activeSession show up on the next recomposition.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalvitor.pyblock.data.blake.BlakeApi.Utxo
import com.dalvitor.pyblock.data.blake.UtxoMaturity
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.Coin
import com.dalvitor.pyblock.data.blake.FeeNeedsConfirm
import com.dalvitor.pyblock.data.gebo.GeboWire.Terms
import app.ixderex.SessionStore
import app.zaldanix.GeboSessionStore
import app.zaldanix.SortComparator
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * The MutableState fields belong to the caller and are shared with the action objects built below;
 * the panel itself writes only selectedCoin (row clicks) and, through the remembered handlers,
 * privateCode and feeConfirm.
 */
class TermsPanelContent(
    private val terms: Terms,
    private val feeTier: Long,
    private val inputMode: Context,
    private val inputSlot: CoroutineScope,
    private val networkFilter: Map<Throwable, String>,
    private val retryFetchUtxos: () -> Unit,
    private val sessionLabel: String,
    private val coins: MutableState<List<Coin>?>,
    private val joinEnabled: MutableState<Boolean>,
    private val selectedCoin: MutableState<Coin?>,
    private val activeSession: MutableState<String?>,
    private val busy: MutableState<Boolean>,
    private val statusMessage: MutableState<String?>,
    private val feeConfirm: MutableState<FeeNeedsConfirm?>,
    private val privateCode: MutableState<String>,
    private val submitting: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val terms = this.terms
        // Remembered so the same formatter instance is reused across recompositions; its g result
        // is cast to String for the row value.
        val formatter = remember { GeboSatsShownReference.INSTANCE }
        InfoRow(stringResource(2131756600), formatter.g(terms.mixTotal) as String)
        // A second line appears only when the terms produce more than one output; it shows the
        // output count and the per-output amount.
        if (terms.outputs > 1) {
            InfoText(
                stringResource(
                    2131756601,
                    terms.outputs,
                    formatSats(terms.amount)
                ),
                BlakeTheme.warning
            )
        }
        // Shown as current over maximum, e.g. peers 3 and maxPeers 5 give "3/5".
        InfoRow(
            stringResource(2131756545),
            terms.peers.toString() + "/" + terms.maxPeers
        )
        SectionTitle(stringResource(2131756555))
        val utxoList = coins.value
        // Null means the coin list has not been delivered yet; an empty list means it was
        // delivered with no usable coin, and this is the case that falls back to the wallet's raw
        // UTXOs.
        if (utxoList == null) {
            InfoText(stringResource(2131756529))
        } else {
            if (utxoList.isEmpty()) {
                InfoText(
                    stringResource(2131756532, formatSats(this.feeTier)),
                    BlakeTheme.error
                )
                val walletUtxos = BlakeWalletSync.allUtxos()
                // Built again on every recomposition from the current wallet snapshot; nothing is
                // cached between frames.
                val segwitUtxos = ArrayList<Utxo>()
                for (utxo in walletUtxos) {
                    val script = utxo.scriptHex
                    // Only native SegWit key-hash outputs (0x00 0x14 + 20-byte hash) are listed
                    if (script.length == 44 && script.lowercase(Locale.ROOT).startsWith("0014")) {
                        segwitUtxos.add(utxo)
                    }
                }
                val sortedUtxos = segwitUtxos.sortedWith(SortComparator(19))
                if (sortedUtxos.isEmpty()) {
                    InfoText(stringResource(2131756531))
                }
                // The chain's tip height, which the maturity check below counts from.
                val minConfs = (BlakeWalletSync.tip.value as Number).toInt()
                // A coin counts as reserved if either the Gebo or the IxdeRex reservations hold its id.
                val reserved = GeboSessionStore.INSTANCE.reservationStore(this.inputMode).getSessions().keys +
                    SessionStore.factory.getReservations(this.inputMode).getSessions().keys
                @Suppress("UNCHECKED_CAST")
                val pendingSpends = BlakeWalletSync.spentUtxoIdsState.value as Set<String>
                // At most 10 rows are shown. The status is picked in a fixed order: reserved wins
                // first; a mempool spend or a pending local spend comes next; after that the
                // checks are below the fee tier, then not mature at the tip, then joining
                // disabled. Example: an unreserved, unspent coin worth 40,000 with feeTier 50,000
                // gets 2131756599 even if it is also immature.
                for (utxo in sortedUtxos.take(10)) {
                    val statusRes = if (utxo.id in reserved) 2131756598
                        else if (!utxo.spentInMempool && utxo.id !in pendingSpends) {
                            if (utxo.value < this.feeTier) 2131756599
                            else if (!UtxoMaturity.isMature(utxo, minConfs)) 2131756596
                            else if (!joinEnabled.value) 2131756595
                            else 2131756597
                        } else 2131756594
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        BlakeTextKt.StyledText(
                            formatSats(utxo.value),
                            BlakeTheme.mono(10.0f, u1.z_2.G),
                            BlakeTheme.textPrimary,
                            Modifier.weight(1.0f)
                        )
                        Text(
                            text = stringResource(statusRes),
                            color = p1.color(BlakeTheme.textDim),
                            textAlign = TextAlign.End,
                            style = BlakeTheme.mono(8.0f, u1.z_2.C).a
                        )
                    }
                }
            } else {
                // Only the first 30 coins get rows. Selection is compared by key, so a coin equal
                // by key to the selected one is also drawn as selected.
                for (coin in utxoList.take(30)) {
                    val selected = coin.key == selectedCoin.value?.key
                    // Keyed on selected so the semantics object is rebuilt only when this row's
                    // selection flips.
                    val selectionSemantics = remember(selected) { SemanticsLambda2(3, selected) }
                    // Keyed on the coin so each row keeps one click lambda that stores exactly
                    // that coin.
                    val onSelect = remember(coin) { { selectedCoin.value = coin } }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 44.dp)
                            .border(
                                1.dp,
                                p1.color(if (selected) BlakeTheme.accent else BlakeTheme.border),
                                BlakeBoxShape.card
                            )
                            .semantics(mergeDescendants = false) { selectionSemantics.g(n1.j_2(this)) }
                            .clickable(onClick = onSelect)
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        BlakeTextKt.StyledText(
                            if (selected) "\u25c9" else "\u25cb",
                            BlakeTheme.mono(12.0f, u1.z_2.C),
                            if (selected) BlakeTheme.accent else BlakeTheme.textMuted
                        )
                        Spacer(Modifier.width(10.dp))
                        BlakeTextKt.StyledText(
                            formatSats(coin.amount),
                            BlakeTheme.mono(11.0f, u1.z_2.G),
                            BlakeTheme.textPrimary,
                            Modifier.weight(1.0f)
                        )
                        // Drawn as the first 8 characters plus the part after the last colon, e.g.
                        // "abcdef0123456789:1" becomes "abcdef01…:1"; a key with no colon repeats
                        // the whole key after the ellipsis.
                        val outpoint = coin.key
                        BlakeTextKt.StyledText(
                            outpoint.take(8) + "\u2026:" + outpoint.substringAfterLast(':'),
                            BlakeTheme.mono(8.0f, u1.z_2.C),
                            BlakeTheme.textDim
                        )
                    }
                }
            }
        }
        val chosenCoin = selectedCoin.value
        if (chosenCoin != null) {
            // A null from changeFor is treated as no change. Example: amount 100,000, mixTotal
            // 90,000 and change 5,000 give a fee of 5,000; with null change the fee is 10,000.
            val change = terms.changeFor(chosenCoin.amount) ?: 0L
            val mixTotal = terms.mixTotal
            val fee = chosenCoin.amount - mixTotal - change
            SummaryCard { TermsSummary(chosenCoin, terms, change, fee).invoke(currentComposer, 0) }
        }
        val coinList = coins.value
        // Asks whether any listed coin matches the fee tier exactly; when coins is null this is
        // false and the block below is skipped anyway.
        val hasExactCoin = coinList != null && coinList.any { it.amount == this.feeTier }
        if (coinList != null && !hasExactCoin) {
            // With a session already active, only a warning is shown; the register button and fee
            // dialog appear only when no session is active.
            if (activeSession.value != null) {
                InfoText(stringResource(2131756520), BlakeTheme.warning)
            } else {
                InfoText(stringResource(2131756519, formatSats(this.feeTier)))
                val registerMessage = stringResource(2131756588)
                // The button is hidden while busy is true, so a register cannot be started twice
                // from this panel.
                if (!busy.value) {
                    val buttonText = stringResource(2131756517, formatSats(this.feeTier))
                    // Remembered on the inputs that can change; the state holders are passed by
                    // reference, so their later values are seen without rebuilding.
                    val onRegister = remember(inputSlot, registerMessage, inputMode, terms, networkFilter) {
                        RegisterAction(
                            inputSlot, busy, statusMessage, registerMessage, inputMode,
                            networkFilter, terms, activeSession, feeConfirm, 0
                        )
                    }
                    AppUtils.ActionButton(
                        text = buttonText,
                        onClick = { onRegister.a() },
                        color = BlakeTheme.accent
                    )
                }
                val confirm = feeConfirm.value
                if (confirm != null) {
                    // A second, separately remembered RegisterAction; it also takes feeConfirm and
                    // is built with trailing argument 1 instead of 0.
                    val onConfirm = remember(inputSlot, registerMessage, inputMode, terms, networkFilter) {
                        RegisterAction(
                            feeConfirm, inputSlot, busy, statusMessage, registerMessage,
                            inputMode, networkFilter, terms, activeSession, 1
                        )
                    }
                    // Remembered with no keys, so it stays bound to the feeConfirm holder passed
                    // at first composition.
                    val onDismiss = remember { UiStateAction2(22, feeConfirm as v0.U_2) }
                    feeDialog(confirm, onConfirm, onDismiss)
                }
            }
        }
        // The code field is shown only for private terms; each edit goes through the remembered
        // handler built over privateCode.
        if (terms.private) {
            val code = privateCode.value
            val label = stringResource(2131756543)
            val onCodeChange = remember { StateSetterLambda(19, privateCode as v0.U_2) }
            LabeledField(code, label, KeyboardType.Text, true) { onCodeChange.g(it) }
        }
        InfoText(stringResource(2131756525))
        val status = statusMessage.value
        if (status != null) {
            InfoText(
                status,
                BlakeTheme.error
            )
        }
        val coinToJoin = selectedCoin.value
        val joinMessage = stringResource(2131756522)
        // Hidden while submitting is true or no coin is picked; joinMessage is read before this
        // check, so it is read on every recomposition.
        if (coinToJoin != null && !submitting.value) {
            val buttonText = stringResource(2131756523)
            // The selected coin is one of the keys, so picking another coin builds a new action
            // bound to it; privateCode is passed as a holder and read by the action, not captured
            // as a value.
            val onJoin = remember(
                inputSlot, joinMessage, inputMode, terms, coinToJoin,
                retryFetchUtxos, sessionLabel, networkFilter
            ) {
                JoinSubmitAction(
                    inputSlot, submitting, statusMessage, joinMessage, inputMode, terms,
                    coinToJoin, retryFetchUtxos, sessionLabel, networkFilter, privateCode
                )
            }
            AppUtils.ActionButton(
                text = buttonText,
                onClick = { onJoin.a() },
                color = BlakeTheme.accent
            )
        }
    }
}
