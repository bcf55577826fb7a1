@file:JvmName("IxdeRexViews")

package com.dalvitor.pyblock.ui.blake

// The IxdeRex screens' parts that the files name but hold no body for (the settings switch, the
// record card and row, the chips of the send form), and the wallet tab's entry to the screens.

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.actions.PeerPanel
import app.ixderex.IxdeRexFlags
import app.ixderex.IxdeRexParticipant
import app.ixderex.IxdeRexRegistry
import app.ixderex.IxdeRexRole
import app.ixderex.IxdeRexStage
import app.ixderex.Record
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.SuspendDispatcher

/**
 * The IxdeRex section's body on the settings page (the wallet section, BlakeTextStyles.closedNotice):
 * the feature's switch, kept in `pyblockb.ixderex.feature` under "enabled".
 */
@Composable
fun IxderexSwitch() {
    val context = LocalContext.current
    val on = IxdeRexFlags.enabledFlag.value as Boolean
    BlakeTextKt.SettingSwitch(stringResource(R.string.settings_ixderex), stringResource(R.string.settings_ixderex_hint), on, true, 8) {
        synchronized(IxdeRexFlags.stateLock) {
            val prefs = IxdeRexFlags.prefs ?: context.applicationContext.getSharedPreferences("pyblockb.ixderex.feature", 0)
            prefs.edit().putBoolean("enabled", !on).apply()
            IxdeRexFlags.enabledFlag.value = !on
        }
    }
}

/** The choices in one row with [selected] marked; a tap hands its value to [onSelect] (ChatComponents.ChipRow). */
@Composable
fun ChoiceChips(values: List<*>, selected: Long, onSelect: W3.c_2) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        for (value in values) {
            FilterChip(selected = value == selected, onClick = { onSelect.g(value) }, label = { Text(value.toString()) },
                modifier = Modifier.padding(end = 6.dp))
        }
    }
}

/**
 * An IxdeRex session (BlakeTextKt's record card and row): the peer, the role and stage, the amount,
 * the note and the transaction it ended in; a tap runs [onClick].
 */
@Composable
fun IxderexRecord(record: Record, dependencies: ScreenDependencies?, onClick: (() -> Any?)?) {
    val session = record.session
    val peer = (dependencies?.name?.g(session.peer) as? String) ?: BlakeTextKt.formatValue(session.peer)
    val base = Modifier.fillMaxWidth().padding(vertical = 4.dp).border(1.dp, color(BlakeTheme.warning), PanelShape)
    Column((if (onClick != null) base.clickable { onClick() } else base).padding(10.dp)) {
        Text(peer)
        Text("${record.role()} \u00b7 ${record.stage}")
        Text(BlakeTheme.formatCoins(session.amountSats) + " \u16d2")
        record.note?.let { Text(it) }
        (record.ixderexTxid ?: record.fallbackTxid ?: record.peerTxid)?.let { Text(it) }
    }
}

private fun color(value: Long) = androidx.compose.ui.graphics.Color(value.toULong())

@Suppress("UNCHECKED_CAST")
private fun <T> holder(state: State<T>): v0.U_2 = v0.c0_2(state as State<Any?>)

@Composable
private fun <T> stateOf(initial: T): v0.U_2 = remember { holder(mutableStateOf(initial)) }

/** The screens' collaborators, as the main screen's body builds them (ToolbarContent). */
private fun dependencies(context: Context): ScreenDependencies {
    val ctx = context.applicationContext
    return ScreenDependencies(IxdeRexRegistry.INSTANCE.getInstance(ctx), SemanticsLambda(9), ContextInitializer(ctx), BalanceRefresher(ctx),
        AddressLookupCoroutine(), SuspendDispatcher(), app.dm.BorderStroke(ctx, 10, false), ActionHandler(ctx, 4))
}

/**
 * The IxdeRex screen the wallet tab opens (the files hold no entry to it): the sessions brought up
 * to the chain's state (DomainResolver.loadState), the IxdeRex page (PeerPanel's kind 6: the
 * requests waiting for this user's consent, the open sessions, the coins they hold, the recent
 * ones), a contact's key (or the peer of what the page's tap chose), then the send screen for
 * that contact (ChainScreen).
 */
@Composable
fun IxderexScreen(onClose: () -> Unit) {
    val context = LocalContext.current
    val deps = remember { dependencies(context) }
    val records = holder(deps.dao.recordsFlow.collectAsState())
    val requests = holder(remember {
        derivedStateOf {
            (records.value as Map<*, *>).values.map { it as Record }
                .filter { it.role() == IxdeRexRole.RECEIVER && it.stage == IxdeRexStage.AWAITING_CONSENT }
                .map { IxdeRexParticipant(it.session.peer, it.session.amountSats) }
        }
    })
    val chosenRequest = stateOf<Any?>(null)
    val chosen = stateOf<Any?>(null)
    val peer = remember { mutableStateOf("") }
    LaunchedEffect(deps) { runCatching { deps.dao.loadState() } }
    val picked = (chosenRequest.value as? IxdeRexParticipant)?.peerId ?: when (val item = chosen.value) {
        is Record -> item.session.peer
        is String -> deps.dao.records()[item]?.session?.peer
        else -> null
    }
    LaunchedEffect(picked) { if (picked != null) peer.value = picked }
    TitledDialog(stringResource(2131756270), Accent, onClose) {
        Column(Modifier.fillMaxWidth().heightIn(max = 640.dp).verticalScroll(rememberScrollState())) {
            PeerPanel(deps as Any, records as Any, requests, chosen as Any, chosenRequest, 6).f(v0.o_2.of(currentComposer), 0)
            val request = (chosenRequest.value as? IxdeRexParticipant)?.let { asked ->
                deps.dao.records().values.firstOrNull { it.role() == IxdeRexRole.RECEIVER && it.session.peer == asked.peerId && it.session.amountSats == asked.amount }
            }
            if (request != null) IxderexRequest(deps, request, records) { chosenRequest.value = null }
            LabeledField(peer.value, stringResource(R.string.ixderex_peer), KeyboardType.Text, true) { peer.value = it.trim() }
            val key = peer.value.lowercase()
            if (key.length == 64 && key.all { it in '0'..'9' || it in 'a'..'f' }) IxderexSend(deps, key, records)
        }
    }
}

/**
 * The send screen for the contact [peer] (ChainScreen): the amount and fee rate, the review card
 * whose send runs IxderexSendCoroutine, then the session it started.
 */
@Composable
private fun IxderexSend(deps: ScreenDependencies, peer: String, records: v0.U_2) {
    val scope = rememberCoroutineScope()
    val selected = stateOf<String?>(null)
    val opened = stateOf<String?>(null)
    val coins = stateOf<List<*>?>(null)
    val loadFailed = stateOf(false)
    val review = stateOf(false)
    val feeRate = stateOf(2L)
    val busy = stateOf(false)
    val error = stateOf<String?>(null)
    val amountText = stateOf("")
    LaunchedEffect(peer) { refreshSendState(deps, coins, loadFailed) }
    val amount = (amountText.value as String).trim().toLongOrNull() ?: 0L
    val name = BlakeTextKt.formatValue(peer)
    ChainScreen(opened.value as String?, deps, name, peer, selected, { selected.value = null }, records, opened, coins, loadFailed, review,
        amount, 1000L, 0L, feeRate, n4.c_2.of(scope) as n4.c_2, stringResource(R.string.ixderex_confirm, name),
        stringResource(R.string.ixderex_not_confirmed), stringResource(R.string.ixderex_session_open), stringResource(R.string.ixderex_off),
        stringResource(R.string.ixderex_not_sent), busy, error, ArrayList<Any>(), amount > 0L, amountText,
    ).invoke(v0.o_2.of(currentComposer), 0)
}

/**
 * The request screen (BlakeStateContent) for the request [record] that waits for this user's
 * consent: the free coins to pick from, the countdown, decline, and submit, which answers the
 * request with the picked coin (WalletActionTask, ixderexFlow, DomainResolver.submit).
 */
@Composable
private fun IxderexRequest(deps: ScreenDependencies, record: Record, records: v0.U_2, onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val id = record.session.id
    val done = stateOf(false)
    val busy = stateOf(false)
    val error = stateOf<String?>(null)
    val coins = stateOf<List<*>?>(null)
    val loadFailed = stateOf(false)
    val retry = stateOf(false)
    val chosenKey = stateOf<String?>(null)
    LaunchedEffect(id, retry.value) { refreshSendState(deps, coins, loadFailed) }
    val name = deps.name.g(record.session.peer) as? String ?: BlakeTextKt.formatValue(record.session.peer)
    val coin = (coins.value as List<*>?)?.map { it as com.dalvitor.pyblock.data.blake.Coin }?.firstOrNull { it.key == chosenKey.value }
    val hasActive = (records.value as Map<*, *>).values.any { (it as Record).isOpen() && it.session.id != id && it.role() == IxdeRexRole.RECEIVER && it.stage != IxdeRexStage.AWAITING_CONSENT }
    val seconds = (((record.deadline ?: System.currentTimeMillis()) - System.currentTimeMillis()) / 1000L).coerceAtLeast(0L)
    val closed = stringResource(R.string.ixderex_request_closed)
    BlakeStateContent(record.stage == IxdeRexStage.AWAITING_CONSENT || done.value == true, deps, name, app.ixderex.ItemKey(id, record.session.amountSats, 148L * record.session.feeRateSatVb.coerceAtLeast(1L)), done, W3.a_2 { onClose() },
        records, busy, stringResource(R.string.ixderex_request_expired), seconds, coin, hasActive, n4.c_2.of(scope) as n4.c_2,
        stringResource(R.string.ixderex_request, name), stringResource(R.string.ixderex_not_confirmed), context,
        stringResource(R.string.ixderex_status_ixderex_no_network), closed, closed, record.session.peer, coins, loadFailed, retry, chosenKey, error,
    ).f(v0.o_2.of(currentComposer), 0)
}
