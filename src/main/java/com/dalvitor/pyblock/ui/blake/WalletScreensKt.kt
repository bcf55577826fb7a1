/*
 * Compose dialogs for listing, creating, importing, backing up and inspecting wallets and their
 * coins, plus the plain functions that do the key work behind them. WalletsScreen keeps one
 * remembered flag per sub-view; when a flag is set it draws only that view and returns early, and
 * the view's onClose clears the flag to bring back the list. The pending-WIF and generate dialogs
 * are drawn after the list, on top of it rather than in its place. generateWallet, importWif and
 * loadOverview write to WalletStore, NeutrinoManager's prefs, RicochetStore and FlowHolder, while
 * scanWif and deriveWalletInfo ask BlakeApi for balances. TitledDialog, ActionButton, KeyValueRow
 * and LabeledField give every panel the same black, bordered look.
 */
@file:JvmName("WalletScreensKt")

package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import clipboard.ClipboardGuard
import coincontrol.CoinControl
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.BlakeStatusUpdater
import com.dalvitor.pyblock.data.blake.VersionFormatter
import com.dalvitor.pyblock.data.blake.UtxoMaturity
import com.dalvitor.pyblock.data.blake.LabelStore
import app.utils.PyblockUtils.Companion.isSpendableNow
import com.dalvitor.pyblock.data.chain.NeutrinoManager
import com.dalvitor.pyblock.data.wallet.RicochetRecord
import com.dalvitor.pyblock.data.wallet.VanityWallet
import crypto.HdKeys
import crypto.Hex
import crypto.Keys
import dialogs.TextInputDialog
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import prefs.SecurePrefs
import app.canary.SpaceRegistry
import app.vault.WalletEntry
import vault.HopKey
import vault.RicochetStore
import app.vault.SeedCard
import app.vault.SeedStore
import app.vault.WalletLabels
import app.vault.WalletStore
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * The early returns below run in a fixed order, so one view can hide another: the receive card
 * beats details, details beat the import dialog, and so on down to the lookup dialog. Only when
 * none of them is active is the wallet list composed.
 */
@Composable
fun WalletsScreen(
    wallets: List<VanityWallet>,
    onGenerate: () -> Unit,
    onCopy: (String) -> Unit,
    balanceFor: (String) -> Long,
    onSend: (String) -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The wallet whose receive card is open. It is checked first, so it wins over every other
    // view.
    val addressWallet = remember { mutableStateOf<VanityWallet?>(null) }
    // The wallet whose details are open. Its onReceive clears this and sets addressWallet,
    // swapping the details for the receive card in one step.
    val detailWallet = remember { mutableStateOf<VanityWallet?>(null) }
    val importSegwit = remember { mutableStateOf(false) }
    val showImport = remember { mutableStateOf(false) }
    val importText = remember { mutableStateOf("") }
    val hideEmpty = remember { mutableStateOf(false) }
    // A WIF waiting for the legacy or segwit choice. When non-null, the choice dialog is drawn
    // over the list.
    val pendingWif = remember { mutableStateOf<String?>(null) }
    val showGenerate = remember { mutableStateOf(false) }
    val generateSegwit = remember { mutableStateOf(false) }
    val showSeedCreate = remember { mutableStateOf(false) }
    val showSeedRestore = remember { mutableStateOf(false) }
    // Null hides the lookup dialog. The lookup button sets it to an empty string, which opens the
    // dialog with nothing filled in.
    val lookupAddress = remember { mutableStateOf<String?>(null) }
    val seeds = SeedStore.seedsFlow.collectAsState()
    // Loads the seeds once when the screen enters composition. seedsFlow then drives the
    // create/restore button and the badges on the rows.
    LaunchedEffect(Unit) { SeedStore.loadSeeds(context) }

    // While the receive card is up, the list and every other dialog are left out of composition
    // entirely.
    addressWallet.value?.let { wallet ->
        AddressCard(wallet, onCopy, onClose = { addressWallet.value = null })
        return
    }

    detailWallet.value?.let { wallet ->
        WalletDetails(
            wallet,
            balanceFor,
            onReceive = {
                detailWallet.value = null
                addressWallet.value = wallet
            },
            onSend = {
                detailWallet.value = null
                onSend(it)
            },
            onCopy = onCopy,
            onClose = { detailWallet.value = null },
        )
        return
    }

    // The text dialog only stores the trimmed input and closes. The import itself waits for the
    // continue button, which moves the text into pendingWif.
    if (showImport.value) {
        TextInputDialog(
            stringResource(2131755718),
            false,
            { text ->
                importText.value = text.trim()
                // Each new entry resets the address type to legacy, so a segwit choice from an
                // earlier import does not carry over.
                importSegwit.value = false
                showImport.value = false
            },
            { showImport.value = false },
        )
        return
    }

    if (showSeedCreate.value) {
        SeedCreateDialog(onClose = { showSeedCreate.value = false })
        return
    }

    if (showSeedRestore.value) {
        SeedRestoreDialog(onClose = { showSeedRestore.value = false })
        return
    }

    // onOpen sets detailWallet but leaves lookupAddress set. Because the detailWallet check comes
    // earlier, the details show first, and closing them brings the lookup dialog back.
    lookupAddress.value?.let { address ->
        AddressLookupDialog(
            address,
            balanceFor,
            onOpen = { detailWallet.value = it },
            onClose = { lookupAddress.value = null },
        )
        return
    }

    TitledDialog(stringResource(2131755164), Accent, onClose) {
        // A row gets the rune badge when the wallet's id equals the id of a stored seed.
        val runeIds = seeds.value.map { it.id }.toSet()
        Column(Modifier.fillMaxWidth()) {
            ActionButton(stringResource(R.string.generate_wallet), Accent, filled = true) { showGenerate.value = true }
            ActionButton(stringResource(R.string.vanity_generator), Accent, onClick = onGenerate)
            ActionButton(stringResource(R.string.import_wif), Accent) { showImport.value = true }
            if (importText.value.isNotEmpty()) {
                // Shown only after some text was entered and the input dialog closed, and until
                // that text is imported.
                ActionButton(stringResource(R.string.continue_import), Accent) { pendingWif.value = importText.value }
            }
            // With no seed stored the button creates one; once at least one exists, it opens
            // restore instead.
            ActionButton(
                stringResource(if (seeds.value.isEmpty()) R.string.create_seed else R.string.restore_seed),
                Accent,
            ) {
                if (seeds.value.isEmpty()) showSeedCreate.value = true else showSeedRestore.value = true
            }
            ActionButton(stringResource(R.string.lookup_address), Accent) { lookupAddress.value = "" }
            ActionButton(stringResource(R.string.backup_keys), Accent) {
                // loadOverview does its work inside this coroutine. It reports through a toast or
                // through FlowHolder rather than a return value.
                scope.launch { loadOverview(context, wallets, balanceFor) }
            }
            // The label names what a tap will do: "show all" while empty wallets are hidden, "hide
            // empty" otherwise.
            ActionButton(
                stringResource(if (hideEmpty.value) R.string.show_all else R.string.hide_empty),
                TextMuted,
            ) { hideEmpty.value = !hideEmpty.value }
            Spacer(Modifier.height(12.dp))
            // With hideEmpty on, only wallets whose balanceFor is above zero are listed. A wallet
            // at 0 disappears until the toggle is flipped back.
            wallets.filter { !hideEmpty.value || balanceFor(it.address) > 0L }.forEach { wallet ->
                WalletRow(detailWallet, runeIds, balanceFor, context, wallet)
            }
        }
    }

    // Drawn after the titled list, so this dialog sits on top of it while the list stays composed.
    pendingWif.value?.let { wif ->
        Dialog(onDismissRequest = { pendingWif.value = null }) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Color.Black, PanelShape)
                    .border(1.dp, Accent, PanelShape)
                    .padding(16.dp),
            ) {
                HiveText(
                    stringResource(R.string.import_wif),
                    color = TextPrimary,
                    style = monoStyle(11f, FontWeight.Medium),
                )
                Spacer(Modifier.height(12.dp))
                // The two buttons act as a radio pair: the filled one marks the current choice in
                // importSegwit.
                ActionButton(stringResource(R.string.import_legacy), Accent, filled = !importSegwit.value) {
                    importSegwit.value = false
                }
                ActionButton(stringResource(R.string.import_segwit), Accent, filled = importSegwit.value) {
                    importSegwit.value = true
                }
                ActionButton(stringResource(R.string.continue_import), Accent, filled = true) {
                    // The choice is read before launching, so the import uses the value at the
                    // moment of the tap. Clearing importText also removes the continue button from
                    // the list.
                    val segwit = importSegwit.value
                    scope.launch { importWif(context, wif, segwit) }
                    importText.value = ""
                    pendingWif.value = null
                }
            }
        }
    }

    // Each tap on the segwit button flips generateSegwit. The generate button then calls
    // generateWallet directly in the click handler, not in the coroutine scope.
    if (showGenerate.value) {
        Dialog(onDismissRequest = { showGenerate.value = false }) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Color.Black, PanelShape)
                    .border(1.dp, Accent, PanelShape)
                    .padding(16.dp),
            ) {
                ActionButton(stringResource(R.string.import_segwit), Accent, filled = generateSegwit.value) {
                    generateSegwit.value = !generateSegwit.value
                }
                ActionButton(stringResource(R.string.generate_wallet), Accent, filled = true) {
                    generateWallet(context, generateSegwit.value)
                    showGenerate.value = false
                }
            }
        }
    }
}

/**
 * Tapping a row writes its wallet into openWallet, which is WalletsScreen's detailWallet state, so
 * the details replace the list on the next recomposition.
 */
@Composable
fun WalletRow(
    openWallet: MutableState<VanityWallet?>,
    runeIds: Set<String>,
    balanceFor: (String) -> Long,
    context: Context,
    wallet: VanityWallet,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .border(1.dp, BorderColor, PanelShape)
            .padding(12.dp)
            .clickable { openWallet.value = wallet },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AddressIdenticon(wallet.address, 30)
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            HiveText(
                WalletLabels.getDisplayName(context, wallet),
                color = TextPrimary,
                maxLines = 1,
                style = monoStyle(11f, FontWeight.Bold).copy(letterSpacing = 1.sp),
            )
            // The second line appears only when getNonDefaultLabel returns a label; a null from it
            // leaves the row at two lines.
            val subtitle = WalletLabels.getNonDefaultLabel(context, wallet)
            if (subtitle != null) {
                HiveText(
                    subtitle,
                    color = TextSecondary,
                    maxLines = 1,
                    style = monoStyle(9f, FontWeight.Medium),
                )
            }
            HiveText(
                shortAddress(wallet.address),
                color = TextMuted,
                style = monoStyle(9f, FontWeight.Medium),
            )
        }
        // runeIds holds seed ids, so the badge marks a wallet whose id matches a stored seed.
        if (wallet.id in runeIds) {
            RuneBadge(18.dp)
            Spacer(Modifier.width(8.dp))
        }
        // The balance is followed by the runic letter ᛒ, the same sign used after every amount in
        // this file.
        GlowText(
            formatAmount(balanceFor(wallet.address)) + " \u16d2",
            monoStyle(11f, FontWeight.Medium),
            Accent,
        )
    }
}

/**
 * The spendable total is built only from synced UTXOs of this address that pass isSpendableNow at
 * the current tip. The balance line comes from the caller's balanceFor instead, so the two figures
 * can differ. Send is offered only when the spendable total is above zero.
 */
@Composable
fun WalletDetails(
    wallet: VanityWallet,
    balanceFor: (String) -> Long,
    onReceive: () -> Unit,
    onSend: (String) -> Unit,
    onCopy: (String) -> Unit,
    onClose: () -> Unit,
) {
    val tipHeight = BlakeWalletSync.tip.collectAsState()
    // Subscribed only so the spendable list recomposes on updates.
    BlakeWalletSync.balances.collectAsState().value
    // Changes in block height also trigger a recomposition, so the spendability check is rerun.
    BlakeStatusUpdater.blockHeightHolder.collectAsState().value
    val spendable = BlakeWalletSync.allUtxos()
        .filter { it.address == wallet.address }
        .filter { isSpendableNow(it, tipHeight.value) }
    // For example, spendable coins of 5000 and 2500 give a total of 7500, and the UTXOs row shows
    // 2.
    var spendableTotal = 0L
    for (utxo in spendable) {
        spendableTotal = utxo.value + spendableTotal
    }
    val balance = balanceFor(wallet.address)
    val canSpend = spendableTotal > 0L
    val context = LocalContext.current
    val title = WalletLabels.getDisplayName(context, wallet).uppercase(Locale.ROOT)
    TitledDialog(title, Accent, onClose) {
        Column(Modifier.fillMaxWidth()) {
            WalletLabels.getNonDefaultLabel(context, wallet)?.let {
                HiveText(it, color = TextSecondary, style = monoStyle(9f, FontWeight.Medium))
            }
            HiveText(
                wallet.address,
                modifier = Modifier.clickable { onCopy(wallet.address) },
                color = TextPrimary,
                style = monoStyle(11f, FontWeight.Medium),
            )
            Spacer(Modifier.height(8.dp))
            KeyValueRow(stringResource(R.string.balance), formatAmount(balance) + " \u16d2", Accent)
            KeyValueRow(
                stringResource(R.string.spendable),
                formatAmount(spendableTotal) + " \u16d2",
                if (canSpend) Accent else TextMuted,
            )
            KeyValueRow(stringResource(R.string.utxos), spendable.size.toString(), TextPrimary)
            Spacer(Modifier.height(12.dp))
            ActionButton(stringResource(R.string.receive), Accent, onClick = onReceive)
            if (canSpend) {
                ActionButton(stringResource(R.string.send), Accent, filled = true) { onSend(wallet.address) }
            }
            ActionButton(stringResource(R.string.close), TextMuted, onClick = onClose)
            // The history is composed below the buttons, inside the same dialog.
            WalletHistory(wallet, context, tipHeight.value, onCopy)
        }
    }
}

/**
 * A wallet's history under its details, newest first (SortComparator 3), one TxRowContent row each:
 * the sends SendHistory recorded under its address, then the coins it received (first seen by
 * DepositTracker), the block height of each as its count. A row's tap (ActionTask 7) opens its
 * detail (ChatListItem's transaction detail: its id, Copy, Done).
 */
@Composable
private fun WalletHistory(wallet: VanityWallet, context: Context, tip: Int, onCopy: (String) -> Unit) {
    val sends = com.dalvitor.pyblock.data.blake.SendHistory.rows.collectAsState().value
    val heights = com.dalvitor.pyblock.data.blake.SendHistory.depths.collectAsState().value
    val seen = com.dalvitor.pyblock.data.blake.DepositTracker.firstSeen.collectAsState().value
    val notes = v0.c0_2(mutableStateOf<Any?>(LabelStore.labels.collectAsState().value))
    val outbox = v0.c0_2(mutableStateOf<Any?>(com.dalvitor.pyblock.data.blake.TxOutboxStore.read.collectAsState().value))
    val tapped = remember { v0.c0_2(mutableStateOf<Any?>(null)) }
    // Labels passed to the rows. Only this wallet's own non-default label is included, keyed by
    // its address.
    val labels = LinkedHashMap<String, String>()
    WalletLabels.getNonDefaultLabel(context, wallet)?.let { labels[wallet.address] = it }
    val rows = ArrayList<Triple<com.dalvitor.pyblock.data.blake.SentRecord, Boolean, Int?>>()
    // Sends to this wallet's address become outgoing rows (second field false), with their depth
    // looked up by record id in heights.
    for (r in sends) if (r.toAddress == wallet.address) rows.add(Triple(r, false, heights[r.id]))
    // Each coin on the address becomes a synthetic incoming record unless a send row already
    // carries the coin's txid, so that transaction is listed only once. First-seen milliseconds
    // are divided down to seconds: 1700000000123 becomes 1700000000, and a coin never seen gets 0.
    for (u in BlakeWalletSync.allUtxos()) if (u.address == wallet.address && rows.none { it.first.id == u.txid }) {
        val record = com.dalvitor.pyblock.data.blake.SentRecord(u.txid, (seen[u.id] ?: 0L) / 1000, u.value, u.address, listOf(u.id), false, false)
        // A height of 0 or below becomes null, which the row receives as having no block height.
        rows.add(Triple(record, true, u.height.takeIf { it > 0 }))
    }
    val order = com.dalvitor.pyblock.data.blake.SortComparator(3)
    for ((record, incoming, height) in rows.sortedWith { a, b -> order.compare(a.first, b.first) }) {
        TxRowContent(record, labels, incoming, false, height, tip, notes, outbox, tapped).f(v0.o_2.of(currentComposer), 0)
    }
    // Unless a row has been tapped, nothing more is drawn. tapped holds the record whose detail is
    // shown.
    val open = tapped.value as com.dalvitor.pyblock.data.blake.SentRecord? ?: return
    // close clears tapped, which hides the detail; copy forwards the given string to onCopy.
    val close = object : W3.a_2 { override fun a(): Any { tapped.value = null; return Unit } }
    val copy = object : W3.c_2 { override fun g(p1: Any?): Any { onCopy(p1 as String); return Unit } }
    TitledDialog(formatAmount(open.amountSats) + " \u16d2", Accent, { tapped.value = null }) {
        // Keyed on the record id, so opening a different record reloads its note from LabelStore
        // instead of reusing the previous one.
        val note = remember(open.id) { v0.c0_2(mutableStateOf<Any?>(LabelStore.noteFor(open.id) ?: "")) }
        val none = remember { v0.c0_2(mutableStateOf<Any?>(emptySet<String>())) }
        app.actions.ChatListItem(open, note, copy, close, false, none, none, remember { v0.c0_2(mutableStateOf<Any?>(false)) },
            remember(open.id) { v0.c0_2(mutableStateOf<Any?>(false)) }).f(v0.o_2.of(currentComposer), 0)
    }
}

/**
 * The glyph takes 78% of the box: an 18 dp badge holds a glyph of about 14 dp, centred on a faint
 * tinted fill with a stronger border.
 */
@Composable
@JvmName("RuneBadge")
fun RuneBadge(size: Dp) {
    Box(
        Modifier
            .size(size)
            .background(RuneTint.copy(alpha = 0.12f), PanelShape)
            .border(1.dp, RuneTint.copy(alpha = 0.8f), PanelShape),
        contentAlignment = Alignment.Center,
    ) {
        RuneGlyph(Rune.NAUTHIZ, RuneStyle.CAST, RuneTint, size * 0.78f)
    }
}

/**
 * Shows nothing when there is no coinbase maturity or extension. In rolling mode it compares the
 * relay depth just before the rolling start height with the depth at that height. Otherwise it
 * shows the effective height, a UTC release date and the tag, or nothing if the height or date is
 * missing.
 */
@Composable
fun CoinbaseMaturityInfo() {
    val maturity = UtxoMaturity.coinbaseMaturity
    val ext = maturity?.ext ?: return
    // A missing start height is treated as 0, so the lookups below use -1 and 0. Their results are
    // used only when rollingStart is non-null.
    val startHeight = ext.rollingStartHeight ?: 0
    val previousWindow = UtxoMaturity.relayDepthFor(
        startHeight - 1,
        UtxoMaturity.coinbaseMaturity,
        UtxoMaturity.relayRanges,
        UtxoMaturity.defaultRelayDepth,
    )
    val currentWindow = UtxoMaturity.relayDepthFor(
        startHeight,
        UtxoMaturity.coinbaseMaturity,
        UtxoMaturity.relayRanges,
        UtxoMaturity.defaultRelayDepth,
    )
    val locale = Locale.getDefault()
    val rollingStart = ext.rollingStartHeight
    val configuredBlocks = ext.rollingMaturityBlocks
    val effective = ext.effectiveHeight
    val rollingArgs: List<String>? =
        if (ext.rolling && rollingStart != null && configuredBlocks != null && effective != null && effective > 0) {
            // A missing or non-positive earlier depth falls back to a fixed block count. A missing
            // or non-positive current depth falls back to the configured rolling block count.
            val oldBlocks = previousWindow?.takeIf { it > 0 } ?: 6480
            val newBlocks = currentWindow?.takeIf { it > 0 } ?: configuredBlocks
            // Roughly 144 blocks per day; only worth showing days from two days up.
            val oldDays = if (oldBlocks >= 288) Math.round(oldBlocks / 144.0).toInt() else null
            val newDays = if (newBlocks >= 288) Math.round(newBlocks / 144.0).toInt() else null
            // The string resource expects five arguments in this order: start height, old block
            // count, old days, new block count, new days.
            listOf(
                VersionFormatter.formatCount(rollingStart, locale),
                VersionFormatter.formatCount(oldBlocks, locale),
                oldDays?.toString() ?: "?",
                VersionFormatter.formatCount(newBlocks, locale),
                newDays?.toString() ?: "?",
            )
        } else {
            null
        }
    if (rollingArgs != null) {
        Text(
            stringResource(2131755930, rollingArgs[0], rollingArgs[1], rollingArgs[2], rollingArgs[3], rollingArgs[4]),
            color = RuneTint,
            style = monoStyle(8f, FontWeight.Bold),
        )
        return
    }

    val dateLocale = Locale.getDefault()
    val effectiveHeight = ext.effectiveHeight
    val releaseMtp = ext.releaseMtp
    val info = if (effectiveHeight != null && releaseMtp != null) {
        val heightText = VersionFormatter.formatCount(effectiveHeight, dateLocale)
        val dateFormat = DateFormat.getDateInstance(DateFormat.LONG, dateLocale)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // releaseMtp is in seconds and Date takes milliseconds, hence the ×1000. Formatting in UTC
        // keeps the date the same whatever the device's time zone is.
        val dateText = dateFormat.format(Date(releaseMtp * 1000))
        Triple(heightText, dateText, VersionFormatter.formatTag(ext.tag))
    } else {
        null
    }
    if (info == null) return
    val (heightText, dateText, tagText) = info
    // The extra middle-dot note is added whenever ext.final is not true, that is when it is false
    // or null.
    val suffix = if (ext.final == true) "" else " \u00b7 " + stringResource(2131755929)
    Text(
        stringResource(2131755928, heightText, dateText, tagText, suffix),
        color = RuneTint,
        style = monoStyle(8f, FontWeight.Bold),
    )
}

/**
 * The selection is a set of UTXO ids. Frozen coins cannot be selected, and any that become frozen
 * are removed. Ids in spentUtxoIds pulse while they are pending.
 */
@Composable
fun UtxoList(
    utxos: ArrayList<BlakeApi.Utxo>,
    height: Int,
    onSpend: (Set<String>) -> Unit,
    onOpen: (BlakeApi.Utxo) -> Unit,
    onClose: () -> Unit,
) {
    val selected = remember { mutableStateOf(emptySet<String>()) }
    val showAll = remember { mutableStateOf(true) }
    val showAddresses = remember { mutableStateOf(false) }
    val notes = LabelStore.labels.collectAsState()
    val syncing = BlakeWalletSync.isSyncing.collectAsState()
    val context = LocalContext.current
    val frozen = CoinControl.getInstance(context).frozen.collectAsState()
    val frozenMap = frozen.value
    // Reruns whenever the frozen map changes, removing from the selection any id that is now
    // frozen. Without it, a coin frozen after being chosen would still be passed to onSpend.
    LaunchedEffect(frozenMap) {
        selected.value = selected.value.filterNot { frozen.value.containsKey(it) }.toSet()
    }
    val pending = BlakeWalletSync.spentUtxoIds.collectAsState()
    // Alpha runs from 0.25 up to 1 over 900 ms and then back again, repeating for as long as the
    // dialog is shown.
    val pulse = rememberInfiniteTransition(label = "pending").animateFloat(
        0.25f,
        1f,
        infiniteRepeatable(tween(900), RepeatMode.Reverse),
        label = "pulse",
    )
    TitledDialog(stringResource(2131755243), Accent, onClose) {
        Column(Modifier.fillMaxWidth()) {
            CoinbaseMaturityInfo()
            if (syncing.value) {
                HiveText(
                    stringResource(R.string.syncing),
                    color = Accent.copy(alpha = pulse.value),
                    style = monoStyle(9f, FontWeight.Medium),
                )
            }
            ActionButton(
                stringResource(if (showAll.value) R.string.show_spendable else R.string.show_all),
                TextMuted,
            ) { showAll.value = !showAll.value }
            ActionButton(stringResource(R.string.show_addresses), TextMuted, filled = showAddresses.value) {
                showAddresses.value = !showAddresses.value
            }
            // showAll lists every coin passed in. Otherwise only coins that pass isSpendableNow at
            // height are listed.
            val visible = if (showAll.value) utxos else utxos.filter { isSpendableNow(it, height) }
            visible.forEach { utxo ->
                val isSelected = utxo.id in selected.value
                val isFrozen = frozen.value.containsKey(utxo.id)
                // Precedence when several states apply: pending pulse first, then frozen (muted),
                // then selected, then the plain colour.
                val rowColor = when {
                    utxo.id in pending.value -> Accent.copy(alpha = pulse.value)
                    isFrozen -> TextMuted
                    isSelected -> Accent
                    else -> TextPrimary
                }
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .clickable {
                            // A tap on a frozen row does nothing. On other rows it adds or removes
                            // the id, toggling the selection.
                            if (!isFrozen) {
                                selected.value = if (isSelected) selected.value - utxo.id else selected.value + utxo.id
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        // A saved note replaces the shortened id as the row title.
                        HiveText(
                            notes.value[utxo.id] ?: shortAddress(utxo.id),
                            color = rowColor,
                            maxLines = 1,
                            style = monoStyle(11f, FontWeight.Medium),
                        )
                        if (showAddresses.value) {
                            HiveText(
                                shortAddress(utxo.address),
                                color = TextMuted,
                                style = monoStyle(9f, FontWeight.Medium),
                            )
                        }
                    }
                    // The amount has its own click handler, which opens the coin's detail; a tap
                    // anywhere else on the row toggles the selection.
                    GlowText(
                        formatAmount(utxo.value),
                        monoStyle(11f, FontWeight.Medium),
                        rowColor,
                        Modifier.clickable { onOpen(utxo) },
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
            // Passes the current selection as it is, which may be empty.
            ActionButton(stringResource(R.string.spend_selected), Accent, filled = true) { onSpend(selected.value) }
        }
    }
}

@Composable
fun WalletPicker(
    wallets: ArrayList<VanityWallet>,
    onPick: (VanityWallet?) -> Unit,
) {
    // Dismissing does not cancel: it picks the first wallet, or passes null when the list is
    // empty.
    TitledDialog(
        stringResource(2131755291),
        Accent,
        onClose = { onPick(wallets.firstOrNull()) },
    ) {
        Column(Modifier.fillMaxWidth()) {
            wallets.forEach { w ->
                HiveText(
                    shortAddress(w.address),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onPick(w) }
                        .padding(vertical = 8.dp),
                    color = TextPrimary,
                    style = monoStyle(11f, FontWeight.Medium),
                )
            }
        }
    }
}

@Composable
fun AddressCard(
    wallet: VanityWallet,
    onCopy: (String) -> Unit,
    onClose: () -> Unit,
) {
    TitledDialog(stringResource(2131755640), Accent, onClose) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The 96-unit identicon heads the card, larger than the 30-unit one used in list rows.
            AddressIdenticon(wallet.address, 96)
            Spacer(Modifier.height(12.dp))
            // The QR receive card: the payment URI's QR code, the address, copy and close.
            app.dm.ScreenContent(wallet as Any, W3.a_2 { onClose() }, W3.c_2 { onCopy(it as String) }, 8)
                .f(v0.o_2.of(currentComposer), 0)
            val context = LocalContext.current
            val clipboard = h1.g_2(LocalClipboardManager.current)
            // Held across recompositions and handed to the copy-link action together with the
            // clipboard.
            val copied = remember { mutableStateOf<String?>(null) }
            ActionButton(stringResource(R.string.blake_share), Accent) {
                app.canary.ClickActionLambda(wallet, null, context, 17).a()
            }
            ActionButton(stringResource(R.string.dm_copy_link), Accent) {
                app.actions.UiAction(wallet, null, context, clipboard, copied).invoke()
            }
        }
    }
}

@Composable
fun UtxoDetail(
    u: BlakeApi.Utxo,
    height: Int,
    onCopy: (String) -> Unit,
    onClose: () -> Unit,
) {
    // Keyed on the coin id, so another coin loads its own saved note, or an empty string when it
    // has none.
    val note = remember(u.id) { mutableStateOf(LabelStore.noteFor(u.id) ?: "") }
    TitledDialog(stringResource(2131755242), Accent, onClose) {
        Column(Modifier.fillMaxWidth()) {
            KeyValueRow(stringResource(R.string.txid), shortAddress(u.id), TextPrimary)
            KeyValueRow(stringResource(R.string.amount), formatAmount(u.value) + " \u16d2", Accent)
            KeyValueRow(stringResource(R.string.address), shortAddress(u.address), TextPrimary)
            val spendable = isSpendableNow(u, height)
            KeyValueRow(
                stringResource(R.string.spendable),
                if (spendable) "\u2713" else "\u2717",
                if (spendable) Accent else TextMuted,
            )
            Spacer(Modifier.height(8.dp))
            // Each keystroke updates the field and is written straight to LabelStore; there is no
            // separate save step.
            LabeledField(note.value, stringResource(R.string.note), KeyboardType.Text, true) {
                note.value = it
                LabelStore.setNote(u.id, it)
            }
            Spacer(Modifier.height(8.dp))
            ActionButton(stringResource(R.string.copy), Accent) { onCopy(u.id) }
            ActionButton(stringResource(R.string.close), TextMuted, onClick = onClose)
        }
    }
}

/**
 * Makes a fresh key pair and stores it with its WIF. If the public key cannot be derived, nothing
 * is saved and the failure toast is shown.
 */
fun generateWallet(ctx: Context, segwit: Boolean) {
    var saved = false
    val privateKey = Keys.newPrivateKey(ByteArray(0))
    val publicKey = Keys.compressedPublicKey(privateKey)
    if (publicKey != null) {
        val address = if (segwit) Keys.segwitAddress(publicKey) else Keys.legacyAddress(publicKey)
        val wif = Keys.toWif(privateKey)
        var height = BlakeWalletSync.tip.value
        // Remember where the light client should start scanning for this address.
        synchronized(NeutrinoManager) {
            // A scan start is recorded only when NeutrinoManager has an app context, the address
            // is non-empty and the tip is above the fixed threshold.
            if (NeutrinoManager.appContext != null && address.isNotEmpty() && height > 961638) {
                val starts = NeutrinoManager.starts()
                // The start is set 6 blocks below the tip: a tip of 1000000 records 999994. Adding
                // the pair to the map replaces any start already stored for that address.
                height -= 6
                val updated = starts + (address to height)
                // The read of starts() and the write of the updated map both happen inside the one
                // lock on NeutrinoManager.
                NeutrinoManager.prefs().edit()
                    .putString(
                        "pyblockb.neutrino.starts.v1",
                        NeutrinoManager.json.encodeToString(NeutrinoManager.startsSerializer, updated),
                    )
                    .apply()
            }
        }
        val id = UUID.randomUUID().toString()
        val pubKeyHex = Hex.encode(publicKey)
        saved = WalletStore.addWallet(
            ctx,
            VanityWallet(id, "", address, true, 961640, pubkeyHex = pubKeyHex, segwit = segwit),
            wif,
        )
    }
    if (saved) {
        // The success message differs for segwit and legacy wallets.
        Toast.makeText(ctx, ctx.getString(if (segwit) 2131755495 else 2131755492), Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(ctx, ctx.getString(2131755283), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Gathers every wallet that has a non-blank stored WIF, the mainnet ricochet hop keys, the account
 * xpub, the master fingerprint and the seed phrases into one KeyExport. It hands the bundle on
 * through FlowHolder and returns nothing. With no keyed wallet it only shows a toast.
 */
fun loadOverview(context: Context, wallets: List<VanityWallet>, balanceFor: (String) -> Long) {
    val withKeys = ArrayList<Pair<VanityWallet, String>>()
    for (wallet in wallets) {
        val wif = WalletStore.loadWif(context, wallet.id)?.takeUnless { it.isBlank() }
        if (wif != null) {
            withKeys.add(wallet to wif)
        }
    }
    val entries = withKeys.map { (wallet, wif) ->
        WalletEntry(
            WalletLabels.getDisplayName(context, wallet),
            wallet.address,
            wif,
            balanceFor(wallet.address),
        )
    }
    if (entries.isEmpty()) {
        Toast.makeText(context, context.getString(2131755845), Toast.LENGTH_SHORT).show()
        return
    }

    synchronized(RicochetStore) {
        // Ricochet records are loaded at most once. If SecurePrefs cannot be opened, loaded stays
        // false and the next call tries again.
        if (!RicochetStore.loaded) {
            val prefs = runCatching {
                SecurePrefs.open(context, "pyblock_ricochet", "pyblock_ricochet_legacy", false)
            }.getOrNull()
            if (prefs != null) {
                RicochetStore.loaded = true
                val raw = prefs.getString("records", null)
                if (raw != null) {
                    // Stored JSON that fails to decode becomes an empty list. When nothing is
                    // stored, the existing records are left as they are.
                    val records = runCatching {
                        RicochetStore.json.decodeFromString(ListSerializer(RicochetRecord.serializer()), raw)
                    }.getOrElse { emptyList() }
                    // Records are kept newest first by dateMs.
                    RicochetStore.records.value = records.sortedWith(compareByDescending { it.dateMs })
                }
            }
        }
    }

    // Each hop key of a mainnet ricochet is exported once, even if several records share it.
    val seen = HashSet<String>()
    val hops = ArrayList<HopKey>()
    val mainnet = RicochetStore.records.value.filter { it.network == "mainnet" }
    for (record in mainnet) {
        record.hopAddresses.forEachIndexed { index, address ->
            if (index < record.hopWifs.size && seen.add(address)) {
                val wif = record.hopWifs[index]
                // The final hop address gets its own label in the export; every other hop shares
                // one label.
                val isLast = index == record.hopAddresses.size - 1
                hops.add(HopKey(record.dateMs, address, wif, isLast))
            }
        }
    }
    val hopEntries = hops.map { hop ->
        val label = context.getString(if (hop.isLast) 2131755143 else 2131755142)
        // Hop entries carry a balance of 0; no balance lookup is made for them.
        WalletEntry(label, hop.address, hop.wif, 0L)
    }

    // Local time, and Locale.US keeps the digits and format fixed whatever the device language is.
    val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date())
    // The xpub is left out in a restricted space. A thrown error or an empty xpub also leaves it
    // null.
    val xpub = if (!SpaceRegistry.isRestricted()) {
        runCatching { HdKeys.accountXpub(context) }.getOrNull()?.takeIf { it.isNotEmpty() }
    } else {
        null
    }
    // Null when there is no master key or reading it fails; the export still goes ahead.
    val fingerprint = runCatching {
        val master = HdKeys.loadMaster(context)
        if (master != null) HdKeys.fingerprint(master) else null
    }.getOrNull()

    // Seeds are reloaded first so that seedsFlow is current before it is read.
    SeedStore.loadSeeds(context)
    val seedEntries = ArrayList<SeedCard>()
    for (info in SeedStore.seedsFlow.value) {
        val secret = SeedStore.loadSecret(context, info.id)
        // A seed whose secret cannot be loaded is left out of the export.
        val entry = if (secret == null) {
            null
        } else {
            SeedCard(
                info.label,
                secret.words.split(" "),
                secret.passphrase.isNotEmpty(),
                info.account,
            )
        }
        if (entry != null) {
            seedEntries.add(entry)
        }
    }

    val bundle = KeyExport(context, entries, hopEntries, xpub, timestamp, fingerprint, seedEntries)
    // Only the wallets with keys are marked as backed up when the export completes, not hops or
    // seeds.
    val onDone = { app.vault.BackupState.markBackedUp(context, ArrayList(withKeys.map { it.first.id })) }
    // Publishing the request is this function's output; whatever collects defaultFlow carries out
    // the export and then calls onDone.
    FlowHolder.defaultFlow.value = ExportRequest(onDone, bundle)
}

fun importWif(ctx: Context, wif: String, segwit: Boolean) {
    // An undecodable WIF or a key that cannot be derived ends the import silently, with no wallet
    // and no message.
    val decoded = Keys.decodeWif(wif) ?: return
    val privateKey = decoded.first
    val compressed = decoded.second
    val address: String
    val pubKeyHex: String
    if (segwit) {
        // A segwit address always comes from the compressed public key, whatever compression the
        // WIF records. Legacy follows the WIF's own flag.
        val publicKey = Keys.compressedPublicKey(privateKey) ?: return
        address = Keys.segwitAddress(publicKey)
        pubKeyHex = Hex.encode(publicKey)
    } else {
        val publicKey = (if (compressed) {
            Keys.compressedPublicKey(privateKey)
        } else {
            Keys.uncompressedPublicKey(privateKey)
        }) ?: return
        address = Keys.legacyAddress(publicKey)
        pubKeyHex = Hex.encode(publicKey)
    }
    val id = UUID.randomUUID().toString()
    // The stored WIF is trimmed. Only after a successful save is the clipboard cleared, and then
    // only if it still holds this WIF.
    if (WalletStore.addWallet(
            ctx,
            VanityWallet(id, "imported", address, compressed, 961640, pubkeyHex = pubKeyHex, segwit = segwit),
            wif.trim(),
        )
    ) {
        ClipboardGuard.clearIfMatches(ctx, wif) {}
    }
}

/** The warning sign beside WalletImportContent's backup notice: a glyph [size] sp high in the notice's colour. */
@Composable
fun warningIcon(size: Int) {
    HiveText("\u26a0", color = Color(BlakeTheme.colorCyan.toULong()), style = monoStyle(size.toFloat(), FontWeight.Bold))
}

@Composable
@JvmName("KeyValueRow")
fun KeyValueRow(k: String, v: String, color: Color) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp),
    ) {
        GlowText(k, monoStyle(9f, FontWeight.Medium), TextMuted, Modifier.weight(1f), 1.sp)
        GlowText(v, monoStyle(11f, FontWeight.Medium), color)
    }
}

/**
 * Shortens only when the result would be shorter: head + "…" + tail is head + tail + 1 characters.
 * With 12 and 8, a 34-character address becomes 21 characters, and a 21-character string is
 * returned unchanged.
 */
fun shortenMiddle(head: Int, tail: Int, s: String): String =
    if (s.length > head + tail + 1) s.take(head) + "\u2026" + s.takeLast(tail) else s

fun shortAddress(s: String): String = shortenMiddle(12, 8, s)

/** Derives both address forms of a WIF and checks each one for funds. */
suspend fun scanWif(s: String): WifScanResult? {
    val decoded = Keys.decodeWif(s.trim()) ?: return null
    val privateKey = decoded.first
    val compressed = decoded.second
    // The legacy address follows the WIF's compression flag.
    val publicKey = (if (compressed) {
        Keys.compressedPublicKey(privateKey)
    } else {
        Keys.uncompressedPublicKey(privateKey)
    }) ?: return null
    val legacyAddress = Keys.legacyAddress(publicKey)
    var segwitAddress: String? = null
    // A segwit address is derived only for compressed WIFs, so an uncompressed WIF gets a null
    // segwit address.
    if (compressed) {
        val compressedKey = Keys.compressedPublicKey(privateKey)
        if (compressedKey != null) {
            segwitAddress = Keys.segwitAddress(compressedKey)
        }
    }
    // A lookup that fails counts as a 0 total. An address is funded when the sum of its coin
    // values is above zero.
    val legacyTotal = BlakeApi.fetchBalance(legacyAddress)?.first?.sumOf { it.value } ?: 0L
    val hasLegacyFunds = legacyTotal > 0L
    val segwit = segwitAddress
    val hasSegwitFunds = if (segwit != null) {
        val segwitTotal = BlakeApi.fetchBalance(segwit)?.first?.sumOf { it.value } ?: 0L
        segwitTotal > 0L
    } else {
        false
    }
    return WifScanResult(legacyAddress, segwitAddress, hasLegacyFunds, hasSegwitFunds)
}

@Composable
@JvmName("TitledDialog")
fun TitledDialog(
    title: String,
    color: Color,
    onClose: () -> Unit,
    allowScreenshots: Boolean = false,
    content: @Composable () -> Unit,
) {
    // The secure flag blocks screenshots and screen capture unless allowScreenshots is set. The ×
    // button and dismissing outside the panel both call onClose.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(
            securePolicy = if (!allowScreenshots) SecureFlagPolicy.SecureOn else SecureFlagPolicy.SecureOff,
        ),
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(Color.Black, PanelShape)
                .border(1.dp, color, PanelShape)
                .padding(16.dp),
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                GlowText(title, monoStyle(13f, FontWeight.Bold), color, Modifier.weight(1f), 1.sp)
                HiveText(
                    "\u2715",
                    modifier = Modifier.clickable(onClick = onClose),
                    color = TextMuted,
                    style = monoStyle(13f, FontWeight.Bold),
                )
            }
            Spacer(Modifier.height(12.dp))
            content()
        }
    }
}

@Composable
@JvmName("ActionButton")
fun ActionButton(
    label: String,
    color: Color,
    filled: Boolean = false,
    onClick: () -> Unit,
) {
    // The label is drawn on a Canvas and centred by hand: a 300 px box with 120 px of text starts
    // the text at x = 90.
    val measurer = rememberTextMeasurer()
    Box(
        Modifier
            .fillMaxWidth()
            .height(46.dp)
            .then(if (filled) Modifier.background(color, PanelShape) else Modifier)
            .border(1.dp, color, PanelShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A filled button draws black text on its colour; an outlined one draws text in that
        // colour.
        val style = monoStyle(12f, FontWeight.Bold).copy(color = if (filled) Color.Black else color)
        Canvas(Modifier.fillMaxSize()) {
            val layout = measurer.measure(label, style)
            drawText(
                layout,
                topLeft = Offset(
                    (size.width - layout.size.width) / 2f,
                    (size.height - layout.size.height) / 2f,
                ),
            )
        }
    }
}

@Composable
fun LabeledField(
    value: String,
    hint: String,
    keyboardType: KeyboardType,
    enabled: Boolean,
    onChange: (String) -> Unit,
) {
    Column(Modifier) {
        HiveText(hint, color = TextMuted, style = monoStyle(9f, FontWeight.Medium))
        // The field only shows value, so onChange has to feed the new text back for typing to
        // appear. It is limited to a single line.
        BasicTextField(
            value,
            onChange,
            Modifier
                .fillMaxWidth()
                .border(1.dp, BorderColor, PanelShape)
                .padding(10.dp),
            enabled = enabled,
            textStyle = monoStyle(13f, FontWeight.Medium).copy(color = TextPrimary),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = true,
            cursorBrush = SolidColor(Accent),
        )
    }
}

// what HandleVerificationResult reads of a WIF key before importing it (AccountContinuation is deriveWalletInfo's
// resumption record).
/** The key's segwit address (null when none can be made) and whether its legacy and segwit addresses hold coins. */
class DerivedWallet(val segwitAddr: String?, val legacyFunded: Boolean, val segwitFunded: Boolean)

/**
 * Derives a WIF key's legacy address (as importWif does: the WIF's own compression) and segwit address (from the
 * compressed key) and asks the wallet server whether each holds coins; an address whose lookup fails counts as
 * unfunded. Null when the key can't be decoded or derived.
 */
suspend fun deriveWalletInfo(wif: String): DerivedWallet? {
    val (privateKey, compressed) = Keys.decodeWif(wif) ?: return null
    val legacyKey = (if (compressed) Keys.compressedPublicKey(privateKey) else Keys.uncompressedPublicKey(privateKey))
        ?: return null
    val legacyAddr = Keys.legacyAddress(legacyKey)
    val segwitAddr = Keys.compressedPublicKey(privateKey)?.let { Keys.segwitAddress(it) }
    /**
     * Here "funded" means the first list returned by the lookup is non-empty, not that a sum of
     * values is positive as in scanWif.
     */
    val legacyFunded = BlakeApi.fetchBalance(legacyAddr)?.first?.isNotEmpty() == true
    val segwitFunded = segwitAddr != null &&
        BlakeApi.fetchBalance(segwitAddr)?.first?.isNotEmpty() == true
    return DerivedWallet(segwitAddr, legacyFunded, segwitFunded)
}
