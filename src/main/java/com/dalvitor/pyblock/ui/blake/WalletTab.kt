package com.dalvitor.pyblock.ui.blake

// The wallet tab's body (NavRouteContent kind 3): the holder of WalletImportContent's states and of
// the wallet screens those states open.

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import androidx.compose.material3.CoreUtils
import app.account.FieldMapper
import app.assistant.SendNote
import app.crypto.PaynymUtils
import app.push.GeboHolder
import app.vault.BackupState
import app.vault.Coin
import app.vault.ContactStore
import app.vault.Destination
import app.vault.FetchRequest
import app.vault.Input2
import app.vault.SeedStore
import app.vault.WalletStore
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.TxOutboxStore
import com.dalvitor.pyblock.data.wallet.SeedInfo
import com.dalvitor.pyblock.data.wallet.VanityWallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
private fun <T> holder(state: State<T>): v0.U_2 = v0.c0_2(state as State<Any?>)

@Composable
private fun <T> stateOf(initial: T): v0.U_2 = remember { holder(mutableStateOf(initial)) }

/**
 * The wallet tab: WalletImportContent's list (its buttons write the states below), the receive and
 * coins entries, and the screen each state opens: the new-wallet card (app.dm.ScreenContent kind 7),
 * the seed dialogs, the address-type choice for a WIF no coins decide, the wallets screen, a wallet's
 * details with its receive card, the coins list with a coin's detail, and the send form (from a
 * wallet's details, or from the coins picked in the list, StateSetterLambda 0). In LIGHTNING mode
 * (WalletModeHolder, restored here) the tab shows the Lightning wallet instead.
 */
@Composable
fun WalletTab(navHost: NavHostController) {
    val context = LocalContext.current
    WalletModeHolder.loadMode(context)
    if (v0.d_2.y(WalletModeHolder.modeFlow, currentComposer).value == TransferMode.LIGHTNING) {
        LightningWallet()
        return
    }
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current
    val wallets = WalletStore.wallets.collectAsState().value
    val seeds = holder(SeedStore.seedsFlow.collectAsState())
    val tip = BlakeWalletSync.tip.collectAsState().value
    // An address's balance in the last sync's coins; a new function at each sync, so that the rows
    // given it recompose.
    val balances = BlakeWalletSync.balances.collectAsState().value
    val balanceFor: (String) -> Long = { address -> balances[address].orEmpty().sumOf { it.value } }
    val onCopy: (String) -> Unit = { clipboard.setText(AnnotatedString(it)) }
    LaunchedEffect(Unit) {
        WalletStore.loadWallets(context)
        SeedStore.loadSeeds(context)
        BackupState.loadBackedUp(context)
    }

    val showImportDialog = stateOf(false)
    val showImportWif = stateOf(false)
    val wifText = stateOf("")
    val walletName = stateOf(false)
    val isChecking = stateOf(false)
    val pendingWif = stateOf<String?>(null)
    val onCreateSeed = stateOf(false)
    val onImportSeed = stateOf(false)
    val expandedSeeds = stateOf<String?>(null)
    val openWallet = stateOf<VanityWallet?>(null)
    val showWallets = stateOf(false)
    val rememberType = stateOf(false)
    val receiveWallet = remember { mutableStateOf<VanityWallet?>(null) }
    val receiveBusy = remember { mutableStateOf(false) }
    val receiveError = remember { mutableStateOf<String?>(null) }
    val receiveUnused = remember { mutableStateOf(false) }
    val showCoins = remember { mutableStateOf(false) }
    val openCoin = remember { mutableStateOf<BlakeApi.Utxo?>(null) }
    val sendParams = stateOf<SendParams?>(null)
    val sendFrom = remember { mutableStateOf<String?>(null) }
    val showIxderex = remember { mutableStateOf(false) }
    val showPaynym = remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        ActionButton(stringResource(R.string.receive), Accent, filled = true) {
            scope.launch { walletLoadTask(context, receiveBusy, receiveError, receiveWallet, receiveUnused) }
        }
        receiveError.value?.let { HiveText(it, color = TextMuted, style = monoStyle(9f, FontWeight.Medium)) }
        ActionButton(stringResource(2131755243), Accent) { showCoins.value = true }
        actionButton(stringResource(2131756270), BlakeTheme.colorAmber, true, null) { showIxderex.value = true }
        Spacer(Modifier.height(10.dp))
        WalletImportContent(
            n4.c_2.of(scope) as n4.c_2, context, wallets, W3.c_2 { balanceFor(it as String) }, showImportDialog,
            W3.a_2 { showWallets.value = true }, showImportWif, wifText, walletName, isChecking, pendingWif,
            onCreateSeed, onImportSeed, seeds, expandedSeeds, openWallet,
        ).f(v0.o_2.of(currentComposer), 0)
        @Suppress("UNCHECKED_CAST")
        SeedBackup(seeds.value as List<com.dalvitor.pyblock.data.wallet.SeedInfo>)
        AppUtils.ActionButton(stringResource(2131756585)) { GeboHolder.geboSheetOpen.value = true }
        AppUtils.ActionButton(stringResource(R.string.paynym_setup_chosen)) { showPaynym.value = true }
    }
    if (showPaynym.value) PaynymSetupDialog(onClose = { showPaynym.value = false })

    if (showImportDialog.value == true) {
        Dialog(onDismissRequest = { showImportDialog.value = false }) {
            app.dm.ScreenContent(context as Any, rememberType, showImportDialog, 7).f(v0.o_2.of(currentComposer), 0)
        }
    }
    if (showIxderex.value) IxderexScreen(onClose = { showIxderex.value = false })
    if (onCreateSeed.value == true) SeedCreateDialog(onClose = { onCreateSeed.value = false })
    if (onImportSeed.value == true) SeedRestoreDialog(onClose = { onImportSeed.value = false })
    (pendingWif.value as String?)?.let { wif ->
        WifTypeDialog(context, wif, onDone = {
            pendingWif.value = null
            wifText.value = ""
            showImportWif.value = false
        })
    }
    if (showWallets.value == true) {
        WalletsScreen(
            wallets,
            onGenerate = { showWallets.value = false; navHost.navigate("vanity") },
            onCopy = onCopy,
            balanceFor = balanceFor,
            onSend = { showWallets.value = false; sendFrom.value = it },
            onClose = { showWallets.value = false },
        )
    }
    (openWallet.value as VanityWallet?)?.let { wallet ->
        WalletDetails(
            wallet,
            balanceFor,
            onReceive = { openWallet.value = null; receiveWallet.value = wallet },
            onSend = { openWallet.value = null; sendFrom.value = it },
            onCopy = onCopy,
            onClose = { openWallet.value = null },
        )
    }
    receiveWallet.value?.let { wallet -> AddressCard(wallet, onCopy, onClose = { receiveWallet.value = null }) }
    if (showCoins.value) {
        UtxoList(
            BlakeWalletSync.allUtxos(), tip,
            onSpend = { showCoins.value = false; StateSetterLambda(0, sendParams).g(it) },
            onOpen = { openCoin.value = it },
            onClose = { showCoins.value = false },
        )
    }
    openCoin.value?.let { coin -> UtxoDetail(coin, tip, onCopy, onClose = { openCoin.value = null }) }
    // A wallet's send spends that wallet's coins.
    sendFrom.value?.let { from ->
        val coins = BlakeWalletSync.allUtxos().filter { it.address == from }.map { it.id }.toSet()
        SendForm(coins, 30, false) { sendFrom.value = null }
    }
    (sendParams.value as SendParams?)?.let { params -> SendForm(params.keys, params.value, true) { sendParams.value = null } }
    // The Gebo sheet, which the button above and the round notification (pyblock_open_gebo) open.
    if (GeboHolder.geboSheetOpen.value == true) GeboSheet(onClose = { GeboHolder.geboSheetOpen.value = false })
}

/**
 * The send form: destination (typed, or read by the camera scanner), amount (or all, [all] at
 * first) and BlakeSendJob on them with the coins [spendFrom] (null: the coordinator picks) at
 * [feeRate] sat/vB, from the chat [chatId] when a conversation opened it (a PayNym code is paid only
 * from its chat); the job's outcome, refusal or fee question shows below.
 * While the user types, the payment's privacy note (DelayedFetchCoroutine on [paymentData]) shows
 * under the fields.
 */
@Composable
internal fun SendForm(spendFrom: Set<String>?, feeRate: Int, all: Boolean, chatId: String? = null, onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val address = remember { mutableStateOf("") }
    val amount = remember { mutableStateOf("") }
    val sendAll = remember { mutableStateOf(all) }
    val sending = remember { mutableStateOf(false) }
    val allowHighFee = remember { mutableStateOf(false) }
    val staged = remember { mutableStateOf<Any?>(null) }
    val meshPeer = remember { mutableStateOf<Pair<String, String>?>(null) }
    val noticeTxid = remember { mutableStateOf<String?>(null) }
    val cleared = remember { mutableStateOf<String?>(null) }
    val result = remember { mutableStateOf<Any?>(null) }
    val pending = remember { mutableStateOf<PendingSend?>(null) }
    val sent = remember { mutableStateOf<SendSummary?>(null) }
    val queueable = remember { mutableStateOf(false) }
    val feeQuestion = remember { mutableStateOf<Pair<Throwable, Boolean>?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val note = remember { mutableStateOf<SendNote?>(null) }
    val scanning = remember { mutableStateOf(false) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, SendNoteCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(address.value, amount.value, sendAll.value) {
        val data = paymentData(spendFrom, feeRate, address.value.trim(), amount.value.trim().toLongOrNull() ?: 0L, sendAll.value)
        if (data == null) note.value = null else DelayedFetchCoroutine(data, note)
    }
    val send: () -> Unit = {
        sending.value = true
        error.value = null
        feeQuestion.value = null
        // From a chat, a payment to a PayNym code is told to the peer (DirectMessenger: this user's code, then the receipt).
        val notify: ((Any?, Any?) -> Any?)? = chatId?.takeIf { app.crypto.PaynymUtils.isValidPaynymCode(address.value.trim()) }?.let { peer ->
            { txid, sats -> app.dm.DirectMessenger.INSTANCE.sendMessage(context, peer, txid as String, sats as Long, true) }
        }
        val sats = amount.value.trim().toLongOrNull() ?: 0L
        val job = BlakeSendJob(
            context, chatId, sats, feeRate, spendFrom, sats, notify, null,
            sending, address, sendAll, staged, allowHighFee, meshPeer, noticeTxid, cleared, result, pending, sent,
            queueable, feeQuestion, error,
        )
        scope.launch { job() }
    }
    // A broadcast the node has no word of yet is followed until it lands (then its outcome shows) or is never seen.
    LaunchedEffect(cleared.value) { RequestAndReportResult(context, null, null, cleared, pending, error, sent) }
    TitledDialog(stringResource(R.string.send), Accent, onClose) {
        Column(Modifier.fillMaxWidth()) {
            LabeledField(address.value, stringResource(R.string.address), KeyboardType.Text, !sending.value) { address.value = it }
            if (!sending.value) ActionButton(stringResource(R.string.blake_scan), Accent) { scanning.value = true }
            if (!sendAll.value) {
                LabeledField(amount.value, stringResource(R.string.amount), KeyboardType.Number, !sending.value) { amount.value = it }
            }
            ActionButton(stringResource(R.string.send_all), Accent, filled = sendAll.value) { sendAll.value = !sendAll.value }
            note.value?.let { n ->
                HiveText(n.headline, color = TextPrimary, style = monoStyle(10f, FontWeight.Bold))
                n.points.forEach { HiveText(it, color = TextMuted, style = monoStyle(9f, FontWeight.Medium)) }
            }
            if (!sending.value) ActionButton(stringResource(R.string.send), Accent, filled = true, onClick = send)
            feeQuestion.value?.let { (question, _) ->
                HiveText(question.message ?: "", color = TextPrimary, style = monoStyle(9f, FontWeight.Medium))
                ActionButton(stringResource(R.string.send), Accent) { allowHighFee.value = true; send() }
            }
            val outcome = sent.value?.txids?.firstOrNull() as String? ?: noticeTxid.value ?: pending.value?.txid
            listOfNotNull(outcome, error.value).forEach { HiveText(it, color = TextPrimary, style = monoStyle(9f, FontWeight.Medium)) }
        }
    }
    // The camera scanner as the send dialog opens it: a payment URI read fills the address and its amount
    // (PyblockUtils.parsePaymentInput), another code goes to the address (StateSetter2 kind 10); either closes
    // the scanner, as its close does (ToggleSetter kind 11).
    if (scanning.value) {
        Dialog({ scanning.value = false }, DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)) {
            val toAddress = remember { app.actions.StateSetter2(10, holder(address), holder(scanning)) }
            Y0.c_2.e(
                stringResource(2131755717), false, remember {
                    W3.c_2 { code ->
                        val target = app.utils.PyblockUtils.parsePaymentInput(code as String) as? payment.OnchainTarget
                        if (target == null) toAddress.g(code) else {
                            address.value = target.address
                            if (target.amount > 0) amount.value = target.amount.toString()
                            scanning.value = false
                        }
                        Unit
                    }
                },
                remember { ToggleSetter(11, holder(scanning)) }, v0.o_2.of(currentComposer), 0,
            )
        }
    }
}

/**
 * The payment data the privacy note explains: the plan CoreUtils.createTransactionPlan makes of the
 * coins [spendFrom] (null: all the wallet's) for [amount] (or all) to [to], its amount, fee, inputs, score and factors
 * (FieldMapper kind 8), and the better score of the coins of one address where one does better;
 * null without an address or a plan.
 */
private fun paymentData(spendFrom: Set<String>?, feeRate: Int, to: String, amount: Long, all: Boolean): String? {
    if (to.isEmpty()) return null
    val origin = FetchRequest("receive")
    val coins = BlakeWalletSync.allUtxos().filter { spendFrom == null || it.id in spendFrom }.map { Coin(it.id, it.value, it.address, origin) }
    val dest = Destination(
        WalletStore.wallets.value.any { it.address == to },
        PaynymUtils.isValidPaynymCode(to),
        TxOutboxStore.read.value.any { to in it.dests },
        ContactStore.all().any { it.value == to },
    )
    fun plan(from: List<Coin>) =
        CoreUtils.createTransactionPlan(from, Input2(ArrayList(from), amount, all, feeRate.toLong(), null, dest))
    val pick = plan(coins) ?: return null
    val better = if (all) null else coins.groupBy { it.address }.values.mapNotNull { plan(it)?.score?.composite }
        .maxOrNull()?.takeIf { it > pick.score.composite }
    return listOfNotNull(
        "amount: ${pick.facts.amount}",
        "fee: ${pick.facts.feePaid}",
        "inputs: ${pick.facts.inputs}",
        "score: ${pick.score.composite}",
        "factors: " + pick.score.rationale.joinToString(", ") { FieldMapper(8).invoke(it) as String },
        better?.let { "better_score: $it" },
    ).joinToString("\n")
}

/**
 * The PayNym identity: this user's payment code and, once confirmed, its identity id
 * (ConnectionChecker); an id typed in (PYNYM1…) becomes the identity (paynymSetupTask), whose code
 * then shows.
 */
@Composable
private fun PaynymSetupDialog(onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val code = remember { mutableStateOf<String?>(runCatching { app.crypto.PaynymUtils.getPaynymCode(context) }.getOrNull()) }
    val ownId = remember { mutableStateOf<String?>(null) }
    val hasId = remember { mutableStateOf(false) }
    val typed = remember { mutableStateOf("") }
    val ready = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) { ConnectionChecker(context, ownId, hasId) }
    TitledDialog(stringResource(R.string.paynym_setup_chosen), Accent, onClose) {
        Column(Modifier.fillMaxWidth()) {
            listOfNotNull(code.value?.takeIf { it.isNotEmpty() }, ownId.value?.takeIf { hasId.value }).forEach {
                HiveText(it, color = TextPrimary, style = monoStyle(9f, FontWeight.Medium))
            }
            LabeledField(typed.value, stringResource(R.string.paynym_setup_chosen), KeyboardType.Text, true) { typed.value = it; error.value = null }
            AppUtils.ActionButton(stringResource(R.string.paynym_setup_chosen)) {
                val keys = app.crypto.PaynymUtils.decodeIdentifier(typed.value)
                if (keys == null) {
                    error.value = context.getString(R.string.import_failed)
                } else scope.launch {
                    // The id shown is the identity's being replaced.
                    hasId.value = false
                    paynymSetupTask(context, keys, code, mutableStateOf(null), mutableStateOf(null), mutableStateOf(false), typed,
                        mutableStateOf(false), ready, error)
                }
            }
            error.value?.let { HiveText(it, color = TextPrimary, style = monoStyle(9f, FontWeight.Medium)) }
        }
    }
}

/**
 * The address-type choice for a WIF whose legacy and segwit addresses the coin check could not tell
 * apart (HandleVerificationResult leaves it pending): importWif with the picked type.
 */
@Composable
private fun WifTypeDialog(context: Context, wif: String, onDone: () -> Unit) {
    val scope = rememberCoroutineScope()
    TitledDialog(stringResource(R.string.import_wif), Accent, onDone) {
        Column(Modifier.fillMaxWidth()) {
            ActionButton(stringResource(R.string.import_legacy), Accent) {
                scope.launch { importWif(context, wif, false); onDone() }
            }
            ActionButton(stringResource(R.string.import_segwit), Accent) {
                scope.launch { importWif(context, wif, true); onDone() }
            }
        }
    }
}

/**
 * A seed's card in the wallet list (BlakeWidgets.seedCard): its label, which [onClick] opens, and the
 * wallets derived from it, each opened by [onWalletClick].
 */
@Composable
fun SeedWallets(
    seed: SeedInfo,
    wallets: List<VanityWallet>,
    balanceFor: (String) -> Long,
    onClick: () -> Unit,
    onWalletClick: (VanityWallet) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(bottom = 8.dp).border(1.dp, BorderColor, PanelShape).padding(12.dp)) {
        HiveText(seed.label, Modifier.clickable(onClick = onClick), color = TextPrimary, style = monoStyle(11f, FontWeight.Bold))
        val opened = remember { mutableStateOf<VanityWallet?>(null) }
        wallets.filter { it.seedId == seed.id }.forEach { wallet ->
            WalletRow(opened, emptySet(), balanceFor, LocalContext.current, wallet)
        }
        LaunchedEffect(opened.value) { opened.value?.let { onWalletClick(it); opened.value = null } }
    }
}
