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
 * details with its receive card, the coins list with a coin's detail, and the send wizard (from a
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
        SendDialog(coins, false) { sendFrom.value = null }
    }
    (sendParams.value as SendParams?)?.let { params -> SendDialog(params.keys, true) { sendParams.value = null } }
    // The Gebo sheet, which the button above and the round notification (pyblock_open_gebo) open.
    if (GeboHolder.geboSheetOpen.value == true) GeboSheet(onClose = { GeboHolder.geboSheetOpen.value = false })
}

/**
 * The send wizard (SendDialogContent) over the coins [spendFrom] (null: the coordinator picks), all of
 * them at first when [all], from the chat [chatId] when a conversation opened it (a PayNym code is paid
 * only from its chat, and the peer is told of the payment): the holder of the states its steps and
 * actions write, which hands it the amount (its text in the unit picked), the spendable sum of the
 * coins and the fee rate picked as they change. A broadcast the node has no word of yet is followed
 * until it lands or is never seen (RequestAndReportResult); a picked contact's address fills the field.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun SendDialog(spendFrom: Set<String>?, all: Boolean, chatId: String? = null, onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val clipboard = h1.g_2(LocalClipboardManager.current)
    val session = stateOf<Any?>(null)
    val staged = stateOf<Any?>(null)
    val refusal = stateOf<String?>(null)
    val address = stateOf("")
    val busy = stateOf(false)
    val sendAll = stateOf(all)
    val coins = stateOf(spendFrom)
    val meshPeer = stateOf<Any?>(null)
    val errorText = stateOf<String?>(null)
    val uncertain = stateOf<String?>(null)
    val pendingTxid = stateOf<String?>(null)
    val pendingSend = stateOf<Any?>(null)
    val result = stateOf<Any?>(null)
    val queueable = stateOf(false)
    val scanning = stateOf(false)
    val step = stateOf(1)
    val dismissed = stateOf(false)
    val picked = stateOf<Any?>(null)
    val unit = stateOf<Any?>(null)
    val amountText = stateOf("")
    val extraShown = stateOf(false)
    val hint = stateOf<String?>(null)
    val feeLevel = stateOf(1)
    val customFee = stateOf("")
    val outputs = stateOf<Any?>(null)
    val chosen = coins.value as Set<String>?
    val amount = com.dalvitor.pyblock.data.mesh.ComposeText.parseAmount(amountText.value as String, (unit.value as ResultState?)?.inSats != false)
    val balance = BlakeWalletSync.allUtxos().filter { chosen == null || it.id in chosen }.sumOf { it.value }
    val feeRate = (customFee.value as String).toIntOrNull()?.takeIf { it > 0 } ?: SendComponents.FEE_RATES[feeLevel.value as Int]
    val canGoOn = if (step.value == 1) (address.value as String).isNotBlank() else sendAll.value == true || amount > 0
    val onSent = chatId?.takeIf { PaynymUtils.isValidPaynymCode((address.value as String).trim()) }?.let { peer ->
        W3.e { txid, sats -> app.dm.DirectMessenger.INSTANCE.sendMessage(context, peer, txid as String, sats as Long, true) }
    }
    LaunchedEffect(picked.value) { (picked.value as I3.k_2?)?.let { address.value = it.n } }
    LaunchedEffect(dismissed.value) { if (dismissed.value == true) onClose() }
    LaunchedEffect(uncertain.value) {
        RequestAndReportResult(
            context, null, null, uncertain as MutableState<String?>, pendingSend as MutableState<PendingSend?>,
            refusal as MutableState<String?>, result as MutableState<SendSummary?>,
        )
    }
    Dialog(onClose, DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)) {
        SendDialogContent(
            session, false, null, context, balance, amount, n4.c_2.of(scope) as n4.c_2, feeRate, chatId, onSent,
            staged, refusal, address, busy, sendAll, coins, meshPeer, errorText, uncertain, pendingTxid, pendingSend,
            result, queueable, W3.a_2 { onClose() }, clipboard, 0f, 0f, scanning, null, step, null,
            BlakeTheme.textPrimary, AppTheme.surface(), BlakeTheme.accent, true, dismissed, picked, unit, amountText,
            extraShown, hint, feeLevel, customFee, outputs, 3, canGoOn,
        ).f(v0.o_2.of(currentComposer), 0)
    }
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
