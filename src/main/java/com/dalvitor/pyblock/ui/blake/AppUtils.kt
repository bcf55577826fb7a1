package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import app.norravio.ActionBundle
import app.norravio.LzText
import app.norravio.WalletManager
import com.dalvitor.pyblock.data.norravio.NorravioBudget
import com.dalvitor.pyblock.data.norravio.NorravioNodeInfo

/**
 * Helpers the node and channel screens share: their action and text buttons, localized texts,
 * and the biometric check before a node action.
 */
object AppUtils {

    /** A button in the action colour; a disabled one is greyed and does nothing. */
    @JvmStatic
    @Composable
    fun ActionButton(text: String, color: Long = BlakeTheme.accent, disabled: Boolean = false,
                     modifier: androidx.compose.ui.Modifier? = null, onClick: () -> Unit) =
        actionButton(text, color, !disabled, modifier, onClick)

    /** The secondary (text-only) button. */
    @JvmStatic
    @Composable
    fun TextActionButton(text: String, onClick: () -> Unit) = actionButton(text, BlakeTheme.textMuted, true, null, onClick)

    /** A deferred text in the current locale. */
    @JvmStatic
    @Composable
    fun resolve(text: LzText): String = text.resolve(LocalContext.current)

    /** resolve in the explicit-composer form; nested texts are resolved first. */
    @JvmStatic
    fun statusText(text: LzText, composer: androidx.compose.runtime.Composer): String {
        val args = text.args.map { if (it is LzText) statusText(it, composer) else it }
        return if (args.isEmpty()) app.util4.L_2.u(text.resId, composer)
        else app.util4.L_2.v(text.resId, args.toTypedArray(), composer)
    }

    /** A line of body text (colour 0 = the body colour), in the explicit-composer form. */
    @JvmStatic
    fun plainText(text: String, color: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
        AppText.show(
            text, null, if (color == 0L) BlakeTheme.textColor else color, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, BlakeTheme.textStyle(9.0f, u1.z_2.C), composer, changed and 14, 0, 65530,
        )

    /**
     * The wallet-connect page's model, collected from WalletManager's states, in the explicit-composer
     * form (BlakeComposables.showPageDialog).
     */
    @JvmStatic
    fun pageModel(composer: androidx.compose.runtime.Composer): NorravioPageModel {
        val m = WalletManager
        val connected = v0.d_2.y(m.connectedState, composer).value as Boolean
        val status = v0.d_2.y(m.statusState, composer).value as ActionBundle
        val info = v0.d_2.y(m.nodeInfoState, composer).value as NorravioNodeInfo?
        val balance = v0.d_2.y(m.balanceState, composer).value as Long?
        val budget = v0.d_2.y(m.budgetState, composer).value as NorravioBudget?
        val hasBudget = v0.d_2.y(m.hasBudgetState, composer).value as Boolean
        val transactions = v0.d_2.y(m.transactionsState, composer).value as List<*>?
        val relays = v0.d_2.y(m.relaysState, composer).value as Set<*>
        val error = v0.d_2.y(m.balanceErrorState, composer).value as LzText?
        val conn = m.connection
        return NorravioPageModel(
            connected, status, info?.alias, conn?.walletPubkey, balance, budget, hasBudget,
            transactions, m.supportedMethods(), relays.toList(), conn?.lud16, error,
        )
    }

    /** The node pages' dialog; back and an outside tap dismiss it only while [dismissible]. */
    @JvmStatic
    fun pageDialog(onDismiss: () -> Unit, dismissible: Boolean, content: Any?, composer: androidx.compose.runtime.Composer,
                   changed: Int, default: Int) =
        I4.l_2.b(onDismiss, DialogProperties(dismissible, dismissible), content, composer, changed, default)

    @JvmStatic
    @Composable
    fun rememberBiometricAuthenticator(): Authenticator = remember { Authenticator() }

    /** Asks for the fingerprint or the device credential; only success runs the action. */
    class Authenticator {
        fun authenticate(context: Context, onSuccess: () -> Unit) {
            val builder = BiometricPrompt.Builder(context)
                .setTitle(context.applicationInfo.loadLabel(context.packageManager))
            PlatformApi.allowDeviceCredential(builder)
            builder.build().authenticate(
                CancellationSignal(), context.mainExecutor,
                BiometricCallbackAdapter(W3.a_2 { onSuccess(); kotlin.Unit }),
            )
        }
    }

    // BM: BlakeLayoutComposable kind 0, which no file holds (R8's form: colour, modifier): a box
    // in the modifier filled with the colour.
    @JvmStatic
    @Composable
    fun renderLayout(color: Long, modifier: androidx.compose.ui.Modifier) =
        androidx.compose.foundation.layout.Box(modifier.then(androidx.compose.ui.Modifier.background(p1.color(color))))

    // MU: ui/blake/SortComparator kind 23 sorts Norravio transactions by this key.
    /** A transaction's time for sorting: when it settled, else when it was created, else 0. */
    @JvmStatic
    fun txSortKey(tx: com.dalvitor.pyblock.data.norravio.NorravioTx): Long = tx.settled_at ?: tx.created_at ?: 0L

    // Named only by never-constructed kinds of app.actions' UtxoLambda (8: the coin detail; 18).
    @JvmStatic
    fun utxoRow(utxo: com.dalvitor.pyblock.data.blake.BlakeApi.Utxo, tipHeight: Int, gap: Float, composer: v0.o_2, changed: Int, mask: Int) {
        // The files hold no body; only UtxoLambda's never-constructed case 8 names it.
    }

    @JvmStatic
    fun concatFour(a: String, b: String, c: String, d: String, composer: v0.o_2, changed: Int) {
        // The files hold no body; only UtxoLambda's never-created case 18 names it.
    }

    // ACT1: GroupLineRenderer's image bubbles read the media auto-show level (its "bubbles level").
    /** The chosen media auto-show level (AutoShowMode.state), ALWAYS until one is chosen; explicit-composer form. */
    @JvmStatic
    fun bubblesLevel(composer: v0.o_2): media.AutoShowMode =
        v0.d_2.y(media.AutoShowMode.state, composer).value as media.AutoShowMode?
            ?: media.AutoShowMode.ALWAYS

    // ACT1
    /**
     * A chat media attachment (GroupLineRenderer.renderEntry, MessageBubble2): its
     * poster image through PageDialogs.showOpenDialog; a tap hands the loaded image to [onSelect] (the
     * full-screen viewer), a long press runs [onDismiss]. A video's poster opens its player
     * (app.dm.ScreenContentLambda kind 13) over the screen instead.
     */
    @JvmStatic
    @Composable
    fun mediaAttachment(item: app.media2.MediaItem, role: app.media2.SenderRole, onSelect: W3.Function1, onDismiss: W3.Function0) {
        if (item is app.media2.Video) {
            val open = remember(item) { androidx.compose.runtime.mutableStateOf(false) }
            showOpenDialog(item.poster, { open.value = true }, { onDismiss.invoke() })
            if (open.value) {
                val close = W3.a_2 { open.value = false; kotlin.Unit }
                val player = app.dm.ScreenContentLambda(item, 13, close)
                androidx.compose.ui.window.Dialog({ close.a() }, DialogProperties(usePlatformDefaultWidth = false)) {
                    player.f(v0.o_2.of(androidx.compose.runtime.currentComposer), 0)
                }
            }
            return
        }
        showOpenDialog(item.poster, { onSelect.invoke(it) }, { onDismiss.invoke() })
    }

    /**
     * ACT1: GroupLineRenderer's attach flow: remembers its SelectionHolder, points the holder's two pick
     * actions at the photo picker (PHOTO, onCancel) and a GIF file pick (GIF_FILE, onRetry), loads the
     * picked uri with LoadUriCoroutine (a failure's message goes to [onError]) and, while an item is
     * selected, shows it with a caption: Send hands RawMedia and the caption to [onPick] (as SwitchTask 14).
     */
    @JvmStatic
    @Composable
    fun rememberSelectionHolder(onError: W3.Function1, onPick: W3.Function2): SelectionHolder {
        val holder = remember { SelectionHolder() }
        val context = androidx.compose.ui.platform.LocalContext.current
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        val onUri: (android.net.Uri?) -> Unit = { uri ->
            if (uri != null) {
                holder.isBusy.value = true
                scope.launch { LoadUriCoroutine(holder, { onError.invoke(it) }, context, uri).run() }
            }
        }
        val photoPicker = androidx.activity.compose.rememberLauncherForActivityResult(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), onUri)
        val filePicker = androidx.activity.compose.rememberLauncherForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent(), onUri)
        holder.onCancel = W3.a_2 {
            photoPicker.launch(androidx.activity.result.PickVisualMediaRequest(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly)); kotlin.Unit
        }
        holder.onRetry = W3.a_2 { filePicker.launch("image/gif"); kotlin.Unit }
        val selected = holder.selectedItem.value as? EncodedPayload
        if (selected != null) {
            val caption = remember(selected) { androidx.compose.runtime.mutableStateOf("") }
            androidx.compose.material3.AlertDialog(
                onDismissRequest = { holder.setSelectedItem(null) },
                confirmButton = {
                    androidx.compose.material3.TextButton(onClick = {
                        holder.setSelectedItem(null)
                        onPick.invoke(app.media2.RawMedia(selected.data), caption.value)
                    }) { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.send)) }
                },
                dismissButton = {
                    androidx.compose.material3.TextButton(onClick = { holder.setSelectedItem(null) }) {
                        androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(android.R.string.cancel))
                    }
                },
                text = {
                    androidx.compose.foundation.layout.Column {
                        PixelBundleView(selected.header, true, androidx.compose.ui.Modifier.size(200.dp))
                        androidx.compose.material3.OutlinedTextField(caption.value, { text -> caption.value = text })
                    }
                },
            )
        }
        return holder
    }

    // Only never-constructed SyncRefreshAction names it; the files hold no body for it.
    /** The files hold no body; only never-constructed SyncRefreshAction names it. */
    @JvmStatic
    fun runSync(since: Long, context: Context?, items: java.util.ArrayList<*>?, scope: n4.c_2?, conversation: v0.U_2?,
                pending: v0.U_2?, field: v0.U_2?, match: v0.U_2?, account: v0.U_2?, sync: v0.U_2?, size: v0.U_2?, flag: Boolean) {
    }

    // ScreenAction2's paste (its last kind), read as BlakeComposables' node form reads the clipboard.
    /** The clipboard's first item as text, or null when the clipboard holds nothing. */
    @JvmStatic
    fun readClipboardText(context: Context): String? {
        val clip = context.getSystemService(android.content.ClipboardManager::class.java)?.primaryClip
        return if (clip != null && clip.itemCount > 0) clip.getItemAt(0).text?.toString().orEmpty() else null
    }

    // MeshVerifyContent's fingerprint line: the fingerprint in upper case, in groups of four.
    @JvmStatic
    fun formatFingerprint(fingerprint: String): String = fingerprint.uppercase(java.util.Locale.ROOT).chunked(4).joinToString(" ")

    /** The join wizard's icon (PeerTermsContent): a rune in R8's form, as SettingsDialogs.runeIcon draws it. */
    @JvmStatic
    fun renderIcon(icon: ReactionIcon, style: Any?, color: Long, size: Int, modifier: androidx.compose.ui.Modifier?,
                   composer: androidx.compose.runtime.Composer, changed: Int, mask: Int) =
        SettingsDialogs.runeIcon(icon, style, color, size, modifier, composer, changed, mask)

    // SendAction kind 3 (the Lightning pay screen's paste): the clipboard's text goes to the invoice field and is read
    // as BlakeSendAction reads a typed one.
    /** The clipboard's text, null when it holds none. */
    @JvmStatic
    fun readStoredValue(context: Context): String? =
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as? android.content.ClipboardManager)?.primaryClip
            ?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString()?.takeIf { it.isNotBlank() }

    /** Reads [input]'s text (BlakeSendAction.readInput), [sending] set meanwhile. */
    @JvmStatic
    fun launchWithValue(scope: n4.c_2, error: v0.U_2, input: v0.U_2, sending: v0.U_2, payParams: v0.U_2, lnurlAmount: v0.U_2,
                        backup: v0.U_2, label: v0.U_2, now: v0.a0_2) {
        sending.value = true
        error.value = null
        (scope as kotlinx.coroutines.CoroutineScope).launch {
            try {
                BlakeSendAction.readInput(input.value as String, error, payParams, lnurlAmount, backup, label, now)
            } finally {
                sending.value = false
            }
        }
    }

    /**
     * The send wizard's preview of paying [amount] (or all) to [to] from the coins [spendFrom] (null: all
     * the wallet's) at [feeRate] sat/vB: the plan CoreUtils.createTransactionPlan makes of them, its
     * amount, fee, inputs, score and factors (FieldMapper kind 8) and the better score of the coins of
     * one address where one does better, with those coins; null without an address or a plan.
     */
    @JvmStatic
    fun buildPreview(context: Context, to: String, all: Boolean, amount: Long, spendFrom: Set<*>?, feeRate: Int): L2.y_2? {
        if (to.isBlank()) return null
        val origin = app.vault.FetchRequest("receive")
        val coins = com.dalvitor.pyblock.data.blake.BlakeWalletSync.allUtxos().filter { spendFrom == null || it.id in spendFrom }
            .map { app.vault.Coin(it.id, it.value, it.address, origin) }
        val dest = app.vault.Destination(
            app.vault.WalletStore.wallets.value.any { it.address == to },
            app.crypto.PaynymUtils.isValidPaynymCode(to),
            com.dalvitor.pyblock.data.blake.TxOutboxStore.read.value.any { to in it.dests },
            app.vault.ContactStore.all().any { it.value == to },
        )
        fun plan(from: List<app.vault.Coin>) = androidx.compose.material3.CoreUtils.createTransactionPlan(
            from, app.vault.Input2(ArrayList(from), amount, all, feeRate.toLong(), null, dest),
        )
        val pick = plan(coins) ?: return null
        val better = if (all) null else coins.groupBy { it.address }.values.mapNotNull { group -> plan(group)?.let { group to it.score.composite } }
            .maxByOrNull { it.second }?.takeIf { it.second > pick.score.composite }
        val data = listOfNotNull(
            "amount: ${pick.facts.amount}",
            "fee: ${pick.facts.feePaid}",
            "inputs: ${pick.facts.inputs}",
            "score: ${pick.score.composite}",
            "factors: " + pick.score.rationale.joinToString(", ") { app.account.FieldMapper(8).invoke(it) as String },
            better?.let { "better_score: ${it.second}" },
        ).joinToString("\n")
        return L2.y_2(data, better?.first?.map { it.id }?.toSet())
    }

    /**
     * The preview's privacy note (DelayedFetchCoroutine on its data, SendNoteCoroutine as it opens): its
     * headline and points, and where one address's coins do better, a tap that picks them ([onBetter]).
     */
    @JvmStatic
    @Composable
    fun PreviewCard(preview: L2.y_2, onBetter: W3.c_2) {
        val note = remember { androidx.compose.runtime.mutableStateOf<app.assistant.SendNote?>(null) }
        @Suppress("UNCHECKED_CAST")
        androidx.compose.runtime.LaunchedEffect(Unit, SendNoteCoroutine(2, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        androidx.compose.runtime.LaunchedEffect(preview.data) { DelayedFetchCoroutine(preview.data, note) }
        androidx.compose.foundation.layout.Column {
            note.value?.let { n ->
                HiveText(n.headline, color = TextPrimary, style = monoStyle(10f, androidx.compose.ui.text.font.FontWeight.Bold))
                n.points.forEach { HiveText(it, color = TextMuted, style = monoStyle(9f, androidx.compose.ui.text.font.FontWeight.Medium)) }
            }
            preview.better?.let { better ->
                HiveText(
                    androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_selected_coins) + ": " + better.size,
                    androidx.compose.ui.Modifier.clickable { onBetter.g(better) }, color = Accent,
                    style = monoStyle(10f, androidx.compose.ui.text.font.FontWeight.Bold),
                )
            }
        }
    }

    /** The payment scanner's button: the camera (Y0.c_2.e) reads a code, which goes to [onScanned]; its close leaves it. */
    @JvmStatic
    @Composable
    fun ScanButton(modifier: androidx.compose.ui.Modifier? = null, onScanned: W3.c_2) {
        val open = remember { androidx.compose.runtime.mutableStateOf(false) }
        HiveText(
            androidx.compose.ui.res.stringResource(com.dalvitor.pyblock.R.string.blake_scan_pay),
            (modifier ?: androidx.compose.ui.Modifier).border(1.dp, Accent, PanelShape).clickable { open.value = true }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = Accent, style = monoStyle(11f, androidx.compose.ui.text.font.FontWeight.Bold),
        )
        if (open.value) androidx.compose.ui.window.Dialog(
            { open.value = false }, DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
        ) {
            Y0.c_2.e(
                androidx.compose.ui.res.stringResource(2131755717), false,
                remember { W3.c_2 { code -> onScanned.g(code); open.value = false; Unit } },
                remember { W3.a_2 { open.value = false; Unit } }, v0.o_2.of(androidx.compose.runtime.currentComposer), 0,
            )
        }
    }

    /** This device's IPv4 address on its active network (GatewayCheckAction kind 2), null without one. */
    @JvmStatic
    fun localIpAddress(context: Context): String? {
        val cm = context.getSystemService(android.net.ConnectivityManager::class.java) ?: return null
        return cm.getLinkProperties(cm.activeNetwork)?.linkAddresses?.map { it.address }
            ?.firstOrNull { it is java.net.Inet4Address && !it.isLoopbackAddress }?.hostAddress
    }
}
