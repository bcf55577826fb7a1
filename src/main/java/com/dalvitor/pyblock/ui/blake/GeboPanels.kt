package com.dalvitor.pyblock.ui.blake

// The Gebo sheet (GeboHolder.geboSheetOpen, opened from the wallet tab and by the round
// notification): the holder of the join wizard (PeerTermsContent), the pool panel
// (ConnectionPanelContent), one pool's terms (TermsPanelContent) and one round's status
// (SessionStatusContent), with the jobs their states start.

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.tor.TorManager
import app.vault.ChainMode
import app.vault.WalletStore
import app.zaldanix.CoinRef
import app.zaldanix.GeboException
import app.zaldanix.GeboRepository
import app.zaldanix.GeboRounds
import app.zaldanix.PoolCoinPair
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.Coin
import com.dalvitor.pyblock.data.blake.FeeNeedsConfirm
import com.dalvitor.pyblock.data.blake.SpendCoordinator
import com.dalvitor.pyblock.data.gebo.GeboSession
import com.dalvitor.pyblock.data.gebo.Terms
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelrador.OutPoint
import org.pelrador.Transaction
import org.pelrador.Txid

@Suppress("UNCHECKED_CAST")
private fun <T> holder(state: State<T>): v0.U_2 = v0.c0_2(state as State<Any?>)

@Composable
private fun <T> stateOf(initial: T): v0.U_2 = remember { holder(mutableStateOf(initial)) }

@Suppress("UNCHECKED_CAST")
private fun <T> v0.U_2.typed(): MutableState<T> = this as MutableState<T>

object GeboPanels {
    /** The pool panel's refresh (TermsLoader): LoadListJob reads the pools the pool relay announces, loading set meanwhile. */
    @JvmStatic
    fun loadTerms(scope: n4.c_2, loading: v0.U_2, context: Context, terms: v0.U_2) {
        val job = LoadListJob(context, loading.typed(), terms.typed())
        (scope as CoroutineScope).launch { job(this) }
    }

    /**
     * A round's recovery (SessionLauncher, BlakeTextStyles.startSession): once the gate grants it, the
     * round's coin goes back to a fresh address of ours (GeboRepository.settleSession, [confirmed] when
     * the fee question was answered yes); the txid or the failure goes to [result] with its colour, a fee
     * question to [question].
     */
    @JvmStatic
    fun settle(scope: n4.c_2, busy: v0.U_2, result: v0.U_2, purpose: String, context: Context, session: GeboSession.State,
               question: v0.U_2, confirmed: Boolean) {
        busy.value = true
        (scope as CoroutineScope).launch {
            try {
                val record = RequestGate.acquireLease(purpose, ChainMode.ONCHAIN) ?: return@launch
                val txid = GeboRepository.settleSession(context, record, session.poolId, confirmed)
                result.value = I3.k_2(txid, O0.v_2(BlakeTheme.positive))
            } catch (e: FeeNeedsConfirm) {
                question.value = e
            } catch (e: Exception) {
                result.value = I3.k_2(e.message.orEmpty(), O0.v_2(BlakeTheme.alert))
            } finally {
                busy.value = false
            }
        }
    }

    /** The wallet's coins a seat can take: native SegWit key-hash coins of our wallets, with their keys. */
    fun coins(context: Context): List<Coin> {
        val wallets = WalletStore.wallets.value.associateBy { it.address }
        return BlakeWalletSync.allUtxos().filter { it.scriptHex.length == 44 && it.scriptHex.startsWith("0014") }.mapNotNull { u ->
            val wallet = wallets[u.address] ?: return@mapNotNull null
            val wif = WalletStore.loadWif(context, wallet.id) ?: return@mapNotNull null
            val prevTx = runCatching { Transaction(SpendCoordinator.hexBytes(u.hex)) }.getOrNull() ?: return@mapNotNull null
            Coin(OutPoint(Txid.fromString(u.txid), u.vout.toUInt()), prevTx, wif, u.value, u.id, u.scriptHex, u.forkNative,
                u.relayableHere != false, false)
        }
    }
}

/**
 * The Gebo sheet. The join wizard shows first until a join went through ("dont_show" of
 * pyblockb.gebo.wizard) and whenever the panel's button asks for it; else the pool panel, or the
 * round or pool picked in it.
 */
@Composable
fun GeboSheet(onClose: () -> Unit) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val scope = n4.c_2.of(coroutineScope) as n4.c_2
    val rounds = GeboRepository.wallets.collectAsState().value
    val enabled = holder(GeboRepository.enabled.collectAsState())
    LaunchedEffect(Unit) {
        GeboRepository.loadSettings(context)
        GeboRepository.saveWallets(context)
    }
    val all = rounds.values.sortedByDescending { it.joinedAt }
    val active = all.filter { it.phase in GeboRounds.ACTIVE_PHASES }
    val finished = all.filter { it.phase !in GeboRounds.ACTIVE_PHASES }
    val errors = emptyMap<Throwable, String>()
    val errorLabel = stringResource(2131756524, "%s")

    val wizard = stateOf(
        !context.getSharedPreferences("pyblockb.gebo.wizard", Context.MODE_PRIVATE).getBoolean("dont_show", false)
    )
    val tab = stateOf(0)
    val openRound = stateOf<String?>(null)
    val signRound = stateOf<String?>(null)
    val turnOff = stateOf(false)
    val termsLoading = stateOf(false)
    val terms = stateOf<List<Terms>?>(null)
    val openTerms = stateOf<Terms?>(null)
    val coins = stateOf<List<Coin>?>(null)
    val coinsVersion = stateOf(0)
    LaunchedEffect(coinsVersion.value) { coins.value = GeboPanels.coins(context) }
    LaunchedEffect(all) { AutoSelectTermsJob(active, tab, termsLoading, openTerms, null).invokeSuspend(kotlin.Unit) }

    // The panel's second action on a round asks for our signature (GeboSessionCheckCoroutine).
    val signing = stateOf(false)
    val signStatus = stateOf<String?>(null)
    val signFailed = stringResource(2131756540)
    LaunchedEffect(signRound.value) {
        val round = rounds[signRound.value ?: return@LaunchedEffect] ?: return@LaunchedEffect
        signing.value = true
        GeboSessionCheckCoroutine(context.getString(R.string.gebo_step_notify), context, round, { signStatus.value = null },
            signFailed, signing.typed(), signStatus.typed())
        signRound.value = null
    }
    // The panel's Turn off (ApplyFlagAndNotify).
    LaunchedEffect(turnOff.value) {
        if (turnOff.value == true) {
            ApplyFlagAndNotify(context, context.getString(2131756894), false).run()
            turnOff.value = false
        }
    }

    val round = openRound.value?.let { rounds[it] }
    val pool = openTerms.value as Terms?
    when {
        wizard.value == true -> TitledDialog(stringResource(2131756918), Color(BlakeTheme.accent.toULong()), { wizard.value = false }) {
            GeboWizard(context, scope, enabled, errors, errorLabel, coins, coinsVersion, onDone = {
                wizard.value = false
                tab.value = 1
            })
        }
        round != null -> TitledDialog(stringResource(2131756633, BlakeTheme.formatAmount(round.seat.inputValue)),
            Color(BlakeTheme.accent.toULong()), { openRound.value = null }) {
            val locks = stateOf(emptySet<String>())
            val busy = stateOf(false)
            val result = stateOf<Any?>(null)
            val question = stateOf<FeeNeedsConfirm?>(null)
            SessionStatusContent(
                GeboRounds.finalOutcome(round), round, W3.a_2 { GeboRepository.saveWallets(context) }, scope,
                context.getString(R.string.gebo_step_notify), context, W3.a_2 { signRound.value = round.poolId },
                W3.a_2 { openRound.value = null }, BlakeTheme.accent, stageText(round), locks, busy, result, question,
            ).f(v0.o_2.of(currentComposer), 0)
            signStatus.value?.let { hint(it as String, BlakeTheme.alert) }
        }
        pool != null -> TitledDialog(stringResource(2131756614), Color(BlakeTheme.accent.toULong()), { openTerms.value = null }) {
            TermsPanelContentHolder(context, coroutineScope, pool, enabled, errors, errorLabel, coins, coinsVersion, onJoined = {
                openTerms.value = null
                tab.value = 1
            })
        }
        else -> Dialog(onDismissRequest = onClose, DialogProperties(usePlatformDefaultWidth = false)) {
            ConnectionPanelContent(
                active, finished, TorManager.enabled, W3.a_2 { onClose() }, tab, openRound, enabled, turnOff, scope, context,
                termsLoading, terms, openTerms, openRound, signRound,
            ).f(v0.o_2.of(currentComposer), 0)
        }
    }
}

/** One pool's terms with its states (TermsPanelContent): the coins, the chosen coin, the joining and the exact coin's sending. */
@Composable
private fun TermsPanelContentHolder(
    context: Context, scope: CoroutineScope, pool: Terms, enabled: v0.U_2, errors: Map<Throwable, String>, errorLabel: String,
    coins: v0.U_2, coinsVersion: v0.U_2, onJoined: () -> Unit,
) {
    val chosen = stateOf<Coin?>(null)
    val exactTxid = stateOf<String?>(null)
    val registering = stateOf(false)
    val status = stateOf<String?>(null)
    val question = stateOf<FeeNeedsConfirm?>(null)
    val secret = stateOf("")
    val joining = stateOf(false)
    Column(Modifier.verticalScroll(rememberScrollState())) {
        TermsPanelContent(
            pool, pool.exactCoin, context, scope, errors, {
                coinsVersion.value = (coinsVersion.value as Int) + 1
                onJoined()
            }, errorLabel, coins.typed(), enabled.typed(), chosen.typed(), exactTxid.typed(), registering.typed(), status.typed(),
            question.typed(), secret.typed(), joining.typed(),
        )()
    }
}

/**
 * The join wizard with its states (PeerTermsContent): the step, whether joint rounds are on, our coins
 * (the first step turns rounds on only when there are some), the pools announced, the coin and pool
 * picked (the first pool our first fitting coin can join, until one is picked), the exact coin's
 * sending and the join.
 */
@Composable
private fun GeboWizard(
    context: Context, scope: n4.c_2, enabled: v0.U_2, errors: Map<Throwable, String>,
    errorLabel: String, coins: v0.U_2, coinsVersion: v0.U_2, onDone: () -> Unit,
) {
    val step = remember { v0.Z_2(1) }
    val understood = stateOf(false)
    val status = stateOf<String?>(null)
    val pools = stateOf<List<Terms>?>(null)
    val retries = remember { v0.Z_2(0) }
    val exactTxid = stateOf<String?>(null)
    val registering = stateOf(false)
    val question = stateOf<FeeNeedsConfirm?>(null)
    val allPools = stateOf(false)
    val showCoins = stateOf(false)
    val poolId = stateOf<String?>(null)
    val coinKey = stateOf<String?>(null)
    val otherPools = stateOf(false)
    val secret = stateOf("")
    val joining = stateOf(false)
    val joined = stateOf(false)
    LaunchedEffect(retries.h(), pools.value == null) {
        pools.value = runCatching { GeboRepository.fetchListableTerms(context) }.getOrNull() ?: emptyList<Terms>()
    }
    val announced = (pools.value as List<Terms>?).orEmpty()
    val entries = ArrayList((coins.value as List<Coin>?).orEmpty().map { CoinRef(it.key, it.amount) })
    @Suppress("UNCHECKED_CAST")
    val fits = { coin: CoinRef -> i2.u_2.T(announced, coin) as List<PoolCoinPair> }
    val coin = entries.firstOrNull { it.key == coinKey.value } ?: entries.firstOrNull { fits(it).isNotEmpty() }
    val pairs = coin?.let(fits).orEmpty()
    val pair = pairs.firstOrNull { it.pool.id == poolId.value } ?: pairs.firstOrNull()
    val exactPool = announced.firstOrNull { it.joinable && it.listable }
    val pending = holder(remember(entries) { mutableStateOf(entries) })
    Column(Modifier.verticalScroll(rememberScrollState())) {
        PeerTermsContent(
            W3.a_2 { onDone() }, context, enabled, scope, stringResource(2131756918), pair, exactPool, entries, TorManager.enabled,
            errors, joined, step, understood, pending, status, coins, pools, retries, stringResource(2131756588), exactTxid,
            registering, question, allPools, showCoins, poolId, coinKey, otherPools, secret, joining,
        ).f(v0.o_2.of(currentComposer), 0)
    }
    LaunchedEffect(joined.value) {
        if (joined.value == true) coinsVersion.value = (coinsVersion.value as Int) + 1
    }
}
