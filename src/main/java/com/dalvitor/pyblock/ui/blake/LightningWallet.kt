package com.dalvitor.pyblock.ui.blake

// The wallet tab's body in LIGHTNING mode (WalletModeHolder): the wallet-connect pairing and the
// connected wallet with its pay, receive and node pages.

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dm.BorderStroke
import app.norravio.LinkRequest
import app.norravio.LzText
import app.norravio.NorravioNodeCaps
import app.norravio.WalletManager
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.norravio.NorravioConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun <T> state(initial: T): v0.c0_2 = remember { v0.c0_2(mutableStateOf<Any?>(initial)) }

/**
 * The Lightning wallet: a pairing link handed in by MainActivity (WalletManager.lastError) or typed
 * in is read by ConnectLambda ("confirm" shows the wallet), and its Connect runs WorkingStateAction
 * (resolveNodeInfo, WalletManager.connectWithUri); WorkerTask 21 then clears the handed-in link. A
 * connected wallet shows its status (StatusWidgets' text), balance and the console of its node
 * pages (BlakeComposables.OpenChannelsList, each role opening showPageDialog); the last button
 * goes back to the on-chain wallet (BorderStroke kind 9).
 */
@Composable
fun LightningWallet() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val composer = v0.o_2.of(currentComposer)
    val model = AppUtils.pageModel(composer)
    val link = v0.d_2.y(WalletManager.lastError, composer).value as LinkRequest?
    val input = state("")
    val connection = state<NorravioConnection?>(null)
    val step = state("")
    val error = state<LzText?>(null)
    val alias = state("")
    val methods = state<List<String>>(emptyList())
    val page = remember { mutableStateOf<ChannelRole?>(null) }
    val paying = remember { mutableStateOf(false) }
    val receiving = remember { mutableStateOf(false) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(link) {
        if (link != null) {
            (ConnectLambda(link.code, input, connection, step, error, null) as suspend CoroutineScope.() -> Unit)(this)
            WorkerTask(21).a()
        }
    }

    if (paying.value && model.hasConnection) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) { PayScreen(context, scope) { paying.value = false } }
        return
    }
    if (receiving.value && model.hasConnection) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) { ReceiveScreen(context, scope) { receiving.value = false } }
        return
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        plainText(stringResource(R.string.blake_pay_ln), BlakeTheme.accent)
        val pairing = step.value as String
        val conn = connection.value as NorravioConnection?
        when {
            pairing == "confirm" && conn != null -> {
                plainText(stringResource(R.string.nwc_pair_prompt), BlakeTheme.textColor)
                labelValueRow(stringResource(R.string.nwc_wallet_key), DisplayFormat.ellipsize(8, 8, conn.walletPubkey), UNSPECIFIED_COLOR)
                conn.relays.forEach { labelValueRow(stringResource(R.string.nwc_relay), it, UNSPECIFIED_COLOR) }
                conn.lud16?.let { labelValueRow(stringResource(R.string.blake_lightning_address), it, UNSPECIFIED_COLOR) }
                actionButton(stringResource(R.string.nwc_connect), BlakeTheme.accent, true, null) {
                    WorkingStateAction(input.value as String, n4.c_2.of(scope) as n4.c_2, step, context, alias, methods, error, 0).a()
                }
                actionButton(stringResource(R.string.actions_cancel), BlakeTheme.textMuted, true, null) { step.value = "" }
            }
            pairing == "working" -> plainText(stringResource(R.string.blake_link_connecting), BlakeTheme.textColor)
            pairing == "failed" -> {
                (error.value as LzText?)?.let { plainText(AppUtils.resolve(it), BlakeTheme.errorColor) }
                actionButton(stringResource(R.string.actions_cancel), BlakeTheme.textMuted, true, null) { step.value = "" }
            }
            model.hasConnection -> {
                val phase = model.phase
                if (phase == app.norravio.IdleState.READY || phase is app.norravio.FailedState) {
                    plainText(StatusWidgets.statusText(model, composer), BlakeTheme.textMuted)
                } else {
                    plainText(stringResource(R.string.blake_link_connecting), BlakeTheme.textMuted)
                }
                model.alias?.let { plainText(it, BlakeTheme.textColor) }
                labelValueRow(stringResource(R.string.balance), DisplayFormat.formatDate(context, model.balanceMsat), UNSPECIFIED_COLOR)
                model.refreshError?.let { plainText(AppUtils.resolve(it), BlakeTheme.errorColor) }
                actionButton(stringResource(R.string.blake_pay), BlakeTheme.accent, true, null) { paying.value = true }
                actionButton(stringResource(R.string.blake_receive_over_lightning), BlakeTheme.accent, true, null) { receiving.value = true }
                BlakeComposables.OpenChannelsList(NorravioNodeCaps(model.methods)) { page.value = it }
            }
            else -> {
                plainText(stringResource(R.string.nwc_pair_prompt), BlakeTheme.textColor)
                LabeledField(input.value as String, stringResource(R.string.nwc_link_hint), androidx.compose.ui.text.input.KeyboardType.Uri, true) {
                    input.value = it
                }
                actionButton(stringResource(R.string.nwc_connect), BlakeTheme.accent, (input.value as String).isNotBlank(), null) {
                    @Suppress("UNCHECKED_CAST")
                    val read = ConnectLambda(input.value as String, input, connection, step, error, null) as suspend CoroutineScope.() -> Unit
                    scope.launch(block = read)
                }
            }
        }
        actionButton(stringResource(R.string.blake_pay_xbt), BlakeTheme.textMuted, true, null) {
            BorderStroke(context, 9).g(TransferMode.ONCHAIN)
        }
    }
    // The page's close is a W3.a_2, as its header (app.actions.ScreenContent) and back step (UiAction 6) take it.
    val close = remember { object : W3.a_2 { override fun a(): Any { page.value = null; return Unit } } }
    @Suppress("UNCHECKED_CAST")
    page.value?.let { role -> BlakeComposables.showPageDialog(role, close as () -> Unit, composer, 0) }
}

/**
 * The first commit's pay screen (MeshCourier variant 1) with its states: an invoice, Lightning
 * address or LNURL read by Pay, the decoded invoice confirmed by Approve and paid through the
 * paired wallet; its close (and Done) comes back to the wallet.
 */
@Composable
private fun PayScreen(context: android.content.Context, scope: CoroutineScope, onClose: () -> Unit) {
    val composer = v0.o_2.of(currentComposer)
    val states = List(17) { i -> state<Any?>(if (i in 6..7 || i == 16) false else null) }
    val text = List(4) { state("") }
    val courier = remember {
        val close = object : W3.a_2 { override fun a(): Any { onClose(); return Unit } }
        MeshCourier(close, context, null, states[0], states[1], states[2], states[3], null, n4.c_2.of(scope) as n4.c_2,
            states[6], states[8], states[9], states[10], v0.a0_2(0L), v0.a0_2(app.dm.ChatViewModel.nowSeconds()), text[0], states[11],
            text[1], text[2], text[3], states[12], states[13], states[7], states[16])
    }
    courier.f(composer, 0)
}

/**
 * The first commit's receive screen (PaymentScreenLambda mode 2) with its states: the amount and
 * memo typed, Create invoice (InvoiceRequestAction) asks the paired wallet for an invoice, shown
 * until it is paid or expires; its back and Done come back to the wallet. No channel id: the
 * request is never disabled.
 */
@Composable
private fun ReceiveScreen(context: android.content.Context, scope: CoroutineScope, onClose: () -> Unit) {
    val composer = v0.o_2.of(currentComposer)
    val clipboard = composer.k(h1.i0_2.d) as h1.f0_2
    val invoice = state<Any?>(null); val amount = state(""); val memo = state(""); val status = state<Any?>(null)
    val requesting = state(false); val channel = state<Any?>(null); val paid = state(false); val copied = state(false)
    val screen = remember {
        val close = object : W3.a_2 { override fun a(): Any { onClose(); return Unit } }
        PaymentScreenLambda(close, null, n4.c_2.of(scope) as n4.c_2, context, invoice, amount, memo, status, requesting, channel,
            paid, v0.a0_2(app.dm.ChatViewModel.nowSeconds()), clipboard, copied)
    }
    screen.f(composer, 0)
}

/**
 * The settings page's LIGHTNING section (BlakeTextStyles.sectionBody): the paired wallet's rows
 * (status, wallet key, relays, Lightning address), or the pairing prompt while none is paired.
 */
@Composable
fun LightningSection() {
    val composer = v0.o_2.of(currentComposer)
    val model = AppUtils.pageModel(composer)
    val conn = WalletManager.connection
    if (!model.hasConnection || conn == null) {
        plainText(stringResource(R.string.nwc_pair_prompt), BlakeTheme.textMuted)
        return
    }
    plainText(StatusWidgets.statusText(model, composer), BlakeTheme.textMuted)
    labelValueRow(stringResource(R.string.nwc_wallet_key), DisplayFormat.ellipsize(8, 8, conn.walletPubkey), UNSPECIFIED_COLOR)
    conn.relays.forEach { labelValueRow(stringResource(R.string.nwc_relay), it, UNSPECIFIED_COLOR) }
    conn.lud16?.let { labelValueRow(stringResource(R.string.blake_lightning_address), it, UNSPECIFIED_COLOR) }
}
