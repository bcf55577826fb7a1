package com.dalvitor.pyblock.ui.blake

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dm.BorderStroke
import app.push.RentalHolder
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.Status
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
 * The mining tab (BlakeTextStyles.Title, which the "mining" route composes): the tab's title, its
 * segments and, for the carousel and wavicles, the miner-address picker, above the chosen
 * segment's panel: the pool (BlakeTextStyles.CardContent), the carousel (PanelContent), the
 * wavicles (WaviclesComposables.WaviclesPanel) or the rental (BlakeRentalScreens.RentalScreen).
 * The files hold the panels' pull-to-refresh contents (BlakePoolPanel, BlakeCarouselScreen) and
 * their loads (refreshPool, carouselLoadTask) but not the panels around them; these are their
 * plainest forms, after WaviclesPanel's.
 */

/** The segments in the order the tabs show them, each with its label. */
private val segmentLabels = listOf(
    MiningSegment.POOL to R.string.blake_pool,
    MiningSegment.CAROUSEL to R.string.blake_carousel,
    MiningSegment.WAVICLES to R.string.blake_wavicles,
    MiningSegment.RENT to R.string.blake_rent,
)

/** A composable block as the panels' one-slot content (the project's (composer, changed) lambda). */
private fun slot(block: @Composable () -> Unit): W3.e {
    @Suppress("UNCHECKED_CAST")
    val real = block as Function2<Any?, Any?, Any?>
    return W3.e { composer, changed -> real.invoke(composer, changed) }
}

/** The mining tab; onOpenWallet opens the wallet tab (the route's UiAction kind 27). */
@Composable
fun MiningScreen(onOpenWallet: W3.a_2) {
    val context = LocalContext.current
    val segment by MiningStore.selectedSegmentReadOnly.collectAsState()
    // The pyblock_open_rental extra (RentalHolder.rentalTab) opens the Rent segment.
    val rental = RentalHolder.rentalTab.value
    LaunchedEffect(rental) {
        if (rental != null) MiningStore.saveSegment(context, MiningSegment.RENT)
    }
    LaunchedEffect(Unit) { MinerAddressStore.loadAddress(context) }
    // A tab's tap: BorderStroke kind 7 stores the segment (MiningStore.saveSegment).
    val onSelect = remember(context) { BorderStroke(context, 7) }
    val header = remember(segment, onSelect, onOpenWallet) {
        slot { MiningHeader(segment, onSelect, onOpenWallet) }
    }
    androidx.compose.runtime.key(segment) {
        // The composer under the project's name is taken where it is handed on, so the fields the
        // Java panels read (inserting, the key hash) are the ones of this point.
        when (segment) {
            MiningSegment.POOL -> BlakeTextStyles.CardContent(header, v0.o_2.of(currentComposer), 0)
            MiningSegment.CAROUSEL -> BlakeTextStyles.PanelContent(header, v0.o_2.of(currentComposer), 0)
            MiningSegment.WAVICLES -> WaviclesComposables.WaviclesPanel(header, v0.o_2.of(currentComposer), 0)
            MiningSegment.RENT -> Column(Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
                MiningHeader(segment, onSelect, onOpenWallet)
                BlakeRentalScreens.RentalScreen(0, v0.o_2.of(currentComposer))
            }
        }
    }
}

/** The title with the wallet link, the segment tabs and, where a panel reads it, the miner-address picker. */
@Composable
private fun MiningHeader(segment: MiningSegment, onSelect: W3.c_2, onOpenWallet: W3.a_2) {
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.blake_mining_2), style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.weight(1f).padding(top = 8.dp))
            TextButton(onClick = { onOpenWallet.a() }) { Text(stringResource(R.string.vault_wallet)) }
        }
        Row(Modifier.fillMaxWidth()) {
            for ((value, label) in segmentLabels) {
                // ActionHandler2 kind 2 hands a segment other than the shown one to onSelect.
                FilterChip(selected = value == segment, onClick = { ActionHandler2(2, onSelect, value, value == segment).a() },
                    label = { Text(stringResource(label)) }, modifier = Modifier.padding(end = 6.dp))
            }
        }
        if (segment == MiningSegment.CAROUSEL || segment == MiningSegment.WAVICLES) {
            PenaltyComposables.renderWalletList(BlakeTheme.colorAmber, v0.o_2.of(currentComposer), 0)
        }
    }
}

/** A state under the project's state name. */
private fun state(value: Any?): v0.c0_2 = v0.d_2.Q(value)

/**
 * The pool panel (BlakeTextStyles.CardContent): refreshPool fills the stats, the chain status,
 * the found blocks and their count on entry, every minute ("Stats update every minute.") and on a
 * pull, and BlakePoolPanel draws them under [content]. A new top block makes the stats card flash.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun PoolPanel(content: W3.e) {
    val status = remember { state(null) }
    val ready = remember { state(false) }
    val pool = remember { state(null) }
    val found = remember { state(null) }
    val blocks = remember { state(emptyList<BlakeApi.Block>()) }
    val selectedBlock = remember { state(null) }
    val lastHeight = remember { mutableIntStateOf(0) }
    val maxHeight = remember { mutableIntStateOf(0) }
    val notifyCount = remember { mutableIntStateOf(0) }
    val refreshing = remember { mutableStateOf(false) }
    val pulse = remember { W.d_2(0f) }
    val scope = rememberCoroutineScope()
    val load: suspend () -> Unit = {
        refreshPool(pool as MutableState<BlakeApi.PoolStats?>, status as MutableState<Status?>,
            blocks as MutableState<List<BlakeApi.Block>>, lastHeight, found as MutableState<Int?>,
            maxHeight, notifyCount, ready as MutableState<Boolean>)
    }
    LaunchedEffect(Unit) {
        while (true) {
            load()
            delay(60_000)
        }
    }
    LaunchedEffect(notifyCount.intValue) {
        if (notifyCount.intValue > 0) {
            pulse.f(1f)
            pulse.c(0f, tween<Float>(1500))
        }
    }
    // The chain is live when its status says it is operational; otherwise the badge shows its RC.
    val live = (status.value as Status?)?.operational == true
    val panel = BlakePoolPanel(content, pulse, live, status, ready, pool, found, 0, blocks, selectedBlock)
    // The panel reads its scope as the project's BoxScope (b0.s_2).
    val body = W3.f_2 { boxScope, composer, changed -> panel.e(b0.s_2.of(boxScope as BoxScope), composer, changed) }
    t0.pullToRefreshBox(refreshing.value, {
        scope.launch {
            refreshing.value = true
            load()
            refreshing.value = false
        }
    }, Modifier.fillMaxSize(), null, null, null, D0.j_2.b(-1804155262, body, currentComposer))
    // A block picked in the list opens its details; their Done closes them.
    (selectedBlock.value as BlakeApi.Block?)?.let { block ->
        BlockDetails(block, lastHeight.intValue - block.height + 1, (pool.value as BlakeApi.PoolStats?)?.flagship) { selectedBlock.value = null }
    }
}

/**
 * A block's details (BlockDetailContent) in a dialog: loadBlockDetail fetches its coinbase outputs
 * and maturity while the view shows them loading; [confirmations] counts from the pool's tip.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun BlockDetails(block: BlakeApi.Block, confirmations: Int, flagship: String?, onClose: () -> Unit) {
    val context = LocalContext.current
    val detail = remember(block) { state(null) }
    val maturity = remember(block) { state(null) }
    val loading = remember(block) { state(true) }
    LaunchedEffect(block) {
        loadBlockDetail(block, detail as MutableState<com.dalvitor.pyblock.data.blake.BlockDetail?>,
            maturity as MutableState<PoolFeed.BlockMaturity?>, loading as MutableState<Boolean>)
    }
    val color = BlakeUi.stratumColor(0, block.stratum, flagship)
    TitledDialog("#" + block.height, androidx.compose.ui.graphics.Color(color.toULong()), onClose) {
        val composer = v0.o_2.of(currentComposer)
        val clipboard = composer.k(h1.i0_2.d) as h1.f0_2
        BlockDetailContent(block, confirmations, clipboard, context, object : W3.a_2 { override fun a(): Any? { onClose(); return Unit } }, color, true, maturity, detail, loading).f(composer, 0)
    }
}

/**
 * The carousel panel (BlakeTextStyles.PanelContent): carouselLoadTask fills the lap, the Prime
 * runners, the pool stats, the carousel's blocks and the miner address's picks on entry, when the
 * address changes and on a pull, and BlakeCarouselScreen draws them under [content]. Its hashrate
 * is the pool's carousel stratum (TH/s), the lap's own when the pool has none; its error shows
 * once the load finished without a lap.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CarouselPanel(content: W3.e) {
    val context = LocalContext.current
    val lap = remember { state(null) }
    val prime = remember { state(null) }
    val pool = remember { mutableStateOf<BlakeApi.PoolStats?>(null) }
    val blocks = remember { state(emptyList<Any?>()) }
    val total = remember { state(null) }
    val paykey = remember { state(null) }
    val share = remember { mutableStateOf<Pair<*, *>?>(null) }
    val loaded = remember { state(false) }
    val refreshing = remember { mutableStateOf(false) }
    // The screen reads the picks as the project's Pair.
    val standing = remember { v0.c0_2(derivedStateOf { share.value?.let { I3.k_2(it.first, it.second) } }) }
    val address by MinerAddressStore.addressFlow.collectAsState()
    val scope = rememberCoroutineScope()
    val load: suspend () -> Unit = {
        carouselLoadTask(lap as MutableState<BlakeApi.CarouselLap?>, prime as MutableState<BlakeApi.PrimeInfo?>, pool,
            blocks as MutableState<List<*>?>, total as MutableState<Int?>, paykey as MutableState<String?>, share,
            loaded as MutableState<Boolean>)
    }
    LaunchedEffect(address) {
        paykey.value = address
        load()
    }
    val carouselThs = pool.value?.hashrateByStratum?.get("carousel")
    val lapValue = lap.value as BlakeApi.CarouselLap?
    val hashrateHs = carouselThs?.let { it * 1e12 } ?: lapValue?.hashrate
    val hasError = (loaded.value as Boolean) && lapValue == null
    val screen = BlakeCarouselScreen(content, hasError, carouselThs ?: 0.0, hashrateHs, loaded, lap, total, paykey, standing,
        blocks, context, prime)
    t0.pullToRefreshBox(refreshing.value, {
        scope.launch {
            refreshing.value = true
            load()
            refreshing.value = false
        }
    }, Modifier.fillMaxSize(), null, null, null, D0.j_2.b(-1480367722, screen, currentComposer))
}

/**
 * The carousel's standing of the miner address (BlakeTextStyles.renderPoolSelector): its picks in
 * the last 7 days and its last pick, a hint while no valid address is picked, nothing until loaded.
 */
@Composable
fun CarouselStanding(address: String?, share: I3.k_2?, loaded: Boolean) {
    if (!loaded) return
    val context = LocalContext.current
    Column(cardModifier(Modifier.fillMaxWidth().padding(top = 22.dp))) {
        Text(stringResource(R.string.blake_your_picks), color = p1.color(BlakeTheme.colorOrange), fontSize = 11.sp)
        val ext = share?.n as PoolFeed.CarouselMeX?
        if (address.isNullOrEmpty() || share == null) {
            Text(stringResource(R.string.blake_pick_miner_address), fontSize = 9.sp)
        } else {
            Text(stringResource(R.string.blake_picks_7d, ext?.picks7d?.toString() ?: "\u2014"), fontSize = 10.sp)
            val last = ext?.lastPick
            Text(stringResource(R.string.blake_last_pick,
                if (last != null) BlakeRentalScreens.formatTimeAgo(context, last.toLong()) else "\u2014"), fontSize = 10.sp)
        }
    }
}
