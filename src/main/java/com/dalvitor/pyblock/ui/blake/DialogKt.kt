/*
 * Compose building blocks for a chat screen: a safety-code dialog for a contact, an encrypted
 * image thumbnail, an amount-request dialog, a payment card, small PQ and TOR badges, a
 * full-screen image viewer, and a helper for shortening long strings. Images flow through one
 * shared cache: showOpenDialog first reads cache.store for the image URL and, on a miss, runs
 * fetchPage from a LaunchedEffect. fetchPage downloads the bytes on the IO dispatcher, decrypts
 * them with MediaCrypto, decodes them and stores only successful results in the same cache. Colors
 * come from BlakeTheme values converted with toULong, and badge visibility follows the collected
 * flows of ChatViewModel, TorManager and NetworkState.
 */
@file:JvmName("PageDialogs")

package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.net.ApiClient
import com.dalvitor.pyblock.data.net.NetworkState
import app.dm.ChatViewModel
import app.dm.SessionMode as EncryptionMode
import app.dm.ImageRef
import app.dm.MediaCrypto
import core.Ownership
import app.dm.KeyHandler
import app.dm.TaggedValue
import app.dm.TextCommand
import app.dm.TextReply
import app.dm.TimedMessage
import androidx.compose.runtime.currentComposer
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.tor.TorManager
import app.tor.TorState

@Composable
fun showPageList(client: ChatViewModel, pubkey: String, onClose: () -> Unit) {
    // Collecting the view model's stateFlow makes this dialog recompose whenever that state emits.
    val contacts = v0.c0_2(client.stateFlow.collectAsState())
    // Keyed on pubkey, so the safety code is computed again only when a different contact is
    // shown, not on every recomposition; the pair's first element is shown as the fingerprint and
    // its second as the words.
    val safetyPair = remember(pubkey) { MediaCrypto.dmSafetyCode(client.ownPubkey, pubkey) }
    val fingerprint = safetyPair.first
    val words = safetyPair.second
    val name = client.displayName(pubkey)
    TitledDialog(stringResource(R.string.fp_info_title), Color(BlakeTheme.accent.toULong()), onClose) {
        app.actions.ScreenContent(name, pubkey, client, words, fingerprint, contacts).f(v0.o_2.of(currentComposer), 0)
    }
}

@Composable
fun showCounterRow(onTap: () -> Unit) {
    // The tappable card takes 88% of the row's width, and the whole card, not only its text,
    // forwards taps to onTap.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 6.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(0.88f)
                .background(Color(BlakeTheme.accent.toULong()).copy(alpha = 0.06f), BlakeBoxShape.instance)
                .border(1.dp, Color(BlakeTheme.accent.toULong()).copy(alpha = 0.35f), BlakeBoxShape.instance)
                .clickable(onClick = onTap)
                .padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            showDivider(16.dp)
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                stringResource(R.string.fp_info_counter_set),
                color = Color(BlakeTheme.textPrimary.toULong()),
                textAlign = TextAlign.Center,
                style = BlakeTheme.createTextStyle(9f, FontWeight.Normal),
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                stringResource(R.string.fp_info_counter_advice),
                color = Color(BlakeTheme.accent.toULong()),
                textAlign = TextAlign.Center,
                style = BlakeTheme.createTextStyle(8f, FontWeight.Bold),
            )
        }
    }
}

@Composable
fun showLabeledSection(text: String, content: @Composable () -> Unit) {
    // The border sits between two paddings: the outer one spaces sections 12dp apart and the inner
    // one insets the heading and content from the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .border(1.dp, Color(BlakeTheme.outline.toULong()), BlakeBoxShape.instance)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            text,
            color = Color(BlakeTheme.textSecondary.toULong()),
            letterSpacing = 2.sp,
            style = BlakeTheme.createTextStyle(10f, FontWeight.Bold),
        )
        content()
    }
}

@Composable
@JvmName("showKeyValueRow")
fun showKeyValueRow(label: String, value: String, color: Color = Color(BlakeTheme.textPrimary.toULong())) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(
            label,
            color = Color(BlakeTheme.textMuted.toULong()),
            maxLines = 1,
            style = BlakeTheme.createTextStyle(9f, FontWeight.Normal),
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            value,
            modifier = Modifier.weight(1f),
            color = color,
            textAlign = TextAlign.End,
            style = BlakeTheme.createTextStyle(10f, FontWeight.Bold),
        )
    }
}

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun showOpenDialog(image: ImageRef, onOpen: (PixelBundle) -> Unit, onClose: (() -> Unit)?) {
    val key = image.url
    // All three states are keyed on the URL, so a different image starts fresh; seeding from the
    // cache lets an already-decoded image show at once without running the effect's download.
    var loaded by remember(key) { mutableStateOf(cache.store.get(key)) }
    val unavailable by remember(key) { mutableStateOf(false) }
    var failed by remember(key) { mutableStateOf(false) }
    // Runs once per URL; fetchPage checks the cache again, and any result other than ResultWrapper
    // is treated as a failure.
    LaunchedEffect(key) {
        if (loaded == null) {
            when (val result = fetchPage(image)) {
                is ResultWrapper -> loaded = result.payload
                else -> failed = true
            }
        }
    }
    val frame = Modifier
        .width(220.dp)
        .height(165.dp)
        .border(1.dp, Color(BlakeTheme.accent.toULong()).copy(alpha = 0.5f), BlakeBoxShape.instance)
    // A long press is only handled when a handler is given.
    val interaction = if (onClose == null) {
        // Taps before the image has loaded do nothing, because onOpen is only called with a
        // non-null bundle.
        Modifier.clickable { loaded?.let(onOpen) }
    } else {
        Modifier.combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onLongClick = onClose,
            onClick = { loaded?.let(onOpen) },
        )
    }
    // Exactly one of three is drawn in the frame: the decoded image, a failure message or a
    // spinner; the open label overlays the bottom-left corner in every state.
    Box(modifier = frame.then(interaction)) {
        val shown = loaded
        if (shown != null) {
            PixelBundleView(shown, true, Modifier.fillMaxSize())
        } else if (failed) {
            StyledText(
                stringResource(R.string.image_load_failed),
                BlakeTheme.createTextStyle(9f, FontWeight.Normal),
                Color(BlakeTheme.warning.toULong()),
            )
        } else if (unavailable) {
            StyledText(
                stringResource(R.string.fp_image_unavailable),
                BlakeTheme.createTextStyle(9f, FontWeight.Normal),
                Color(BlakeTheme.warning.toULong()),
            )
        } else {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = Color(BlakeTheme.highlight.toULong()),
                strokeWidth = 2.dp,
            )
        }
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(6.dp)
                .background(Color.Black.copy(alpha = 0.65f), BlakeBoxShape.instance)
                .padding(horizontal = 5.dp, vertical = 3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            showDivider(12.dp)
            Spacer(modifier = Modifier.width(4.dp))
            StyledText(
                stringResource(R.string.fp_image_open),
                BlakeTheme.createTextStyle(7f, FontWeight.Bold),
                Color(BlakeTheme.accent.toULong()),
            )
        }
    }
}

@Composable
fun showAskDialog(name: String, subtitle: String?, onAsk: (String) -> Unit, onClose: () -> Unit) {
    // The field's text survives recompositions because it is remembered without a key; it starts
    // as "21000".
    val askText = remember { mutableStateOf("21000") }
    // Non-digits are dropped before parsing, then the value must be within 1 to 10,000,000,
    // otherwise parsed is null. For example "21,000" becomes 21000 and is kept, "0" falls outside
    // the range, and an empty or overlong digit string fails toLongOrNull.
    val parsed = askText.value.filter { it.isDigit() }.toLongOrNull()?.takeIf { it in 1L..10_000_000L }
    TitledDialog(stringResource(R.string.fp_ask_panel_title), Color(BlakeTheme.accent.toULong()), onClose) {
        // The callback's argument is cast to String before onAsk is called, so a non-String
        // argument throws ClassCastException.
        app.actions.PeerPanel(name, subtitle, parsed, W3.c_2 { onAsk(it as String) }, v0.c0_2(askText)).f(v0.o_2.of(currentComposer), 0)
    }
}

@Composable
fun showPaymentItem(
    item: KeyHandler,
    isMine: Boolean,
    name: String,
    asks: Map<String, TaggedValue>,
    paid: Set<String>,
    paying: Set<String>,
    subtitle: String?,
    ownership: Ownership?,
    flag: Boolean,
    onAccept: () -> Unit,
    onCancel: () -> Unit,
    onPay: (String, TextCommand) -> Unit,
) {
    // The cast throws if the item's value is not a String; the id is the key looked up in asks,
    // paid and paying.
    val id = item.value as String
    // Picks the title, detail line and accent color by the item's runtime type and by whether it
    // is the user's own; any type other than the four handled here throws
    // NoWhenBranchMatchedException.
    val (title, detail, tint) = when (item) {
        is TaggedValue -> if (isMine) {
            Triple(
                stringResource(R.string.pay_invoice_mine),
                BlakeTheme.formatSats(item.amount) + " \u16d2",
                Color(BlakeTheme.textSecondary.toULong()),
            )
        } else {
            Triple(
                stringResource(R.string.pay_invoice_from, name.uppercase(Locale.ROOT)),
                BlakeTheme.formatSats(item.amount) + " \u16d2",
                Color(BlakeTheme.highlight.toULong()),
            )
        }
        is TextCommand -> if (isMine) {
            Triple(
                stringResource(R.string.pay_ask_mine),
                stringResource(R.string.pay_ask_waiting),
                Color(BlakeTheme.textSecondary.toULong()),
            )
        } else {
            Triple(
                stringResource(R.string.pay_ask_from, name.uppercase(Locale.ROOT)),
                asks[id]?.let { BlakeTheme.formatSats(it.amount) + " \u16d2" } ?: "\u2014",
                Color(BlakeTheme.accent.toULong()),
            )
        }
        is TextReply -> Triple(
            stringResource(R.string.pay_cancelled_title),
            if (item.payload == "nolaguz") {
                stringResource(
                    R.string.pay_cancelled_by,
                    if (isMine) stringResource(R.string.pay_cancelled_you) else name,
                )
            } else {
                stringResource(R.string.pay_cancelled_generic)
            },
            Color(BlakeTheme.warning.toULong()),
        )
        // Without an explicit ownership, own payments count as MINE and others as NOT_OURS.
        is TimedMessage -> when ((ownership ?: if (isMine) Ownership.MINE else Ownership.NOT_OURS).ordinal) {
            // The branches go by the resolved ownership's ordinal, choosing the sent, received,
            // pending or failed string in that order; pending and failed use the warning color,
            // and any ordinal beyond 3 throws.
            0 -> Triple(
                stringResource(R.string.pay_payment_sent),
                BlakeTheme.formatSats(item.timestamp) + " \u16d2",
                Color(BlakeTheme.accent.toULong()),
            )
            1 -> Triple(
                stringResource(R.string.pay_payment_received),
                BlakeTheme.formatSats(item.timestamp) + " \u16d2",
                Color(BlakeTheme.accent.toULong()),
            )
            2 -> Triple(
                stringResource(R.string.pay_payment_pending),
                BlakeTheme.formatSats(item.timestamp) + " \u16d2",
                Color(BlakeTheme.warning.toULong()),
            )
            3 -> Triple(
                stringResource(R.string.pay_payment_failed),
                BlakeTheme.formatSats(item.timestamp) + " \u16d2",
                Color(BlakeTheme.warning.toULong()),
            )
            else -> throw NoWhenBranchMatchedException()
        }
        else -> throw NoWhenBranchMatchedException()
    }
    Column(
        modifier = Modifier
            .width(240.dp)
            .background(Color(BlakeTheme.surface.toULong()), BlakeBoxShape.instance)
            .border(1.dp, tint.copy(alpha = 0.5f), BlakeBoxShape.instance)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            title,
            color = tint,
            letterSpacing = 1.sp,
            style = BlakeTheme.createTextStyle(9f, FontWeight.Bold),
        )
        Text(
            detail,
            color = Color(BlakeTheme.textPrimary.toULong()),
            style = BlakeTheme.createTextStyle(15f, FontWeight.Bold),
        )
        // Accept and decline buttons appear only for an incoming TaggedValue and only when flag is
        // true; own items and those with flag false show just the title and amount.
        if (item is TaggedValue && !isMine && flag) {
            Text(
                stringResource(R.string.pay_invoice_prompt, name, BlakeTheme.formatSats(item.amount) + " \u16d2"),
                color = Color(BlakeTheme.textMuted.toULong()),
                style = BlakeTheme.createTextStyle(8f, FontWeight.Normal),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                StyledText(
                    stringResource(R.string.pay_invoice_accept),
                    BlakeTheme.createTextStyle(9f, FontWeight.Bold),
                    BlakeTheme.onAccent,
                    modifier = Modifier
                        .weight(1f)
                        .background(Color(BlakeTheme.accent.toULong()), BlakeBoxShape.instance)
                        .padding(vertical = 8.dp)
                        .clickable(onClick = onAccept),
                    textAlign = TextAlign.Center,
                )
                StyledText(
                    stringResource(R.string.pay_invoice_decline),
                    BlakeTheme.createTextStyle(9f, FontWeight.Bold),
                    BlakeTheme.textSecondary,
                    modifier = Modifier
                        .weight(1f)
                        .border(1.dp, Color(BlakeTheme.outline.toULong()), BlakeBoxShape.instance)
                        .padding(vertical = 8.dp)
                        .clickable(onClick = onCancel),
                    textAlign = TextAlign.Center,
                )
            }
        }
        // For an incoming request, a paid id shows the paid label, an id with an entry in asks
        // shows the pay button, and an id with neither shows nothing below the amount.
        if (item is TextCommand && !isMine) {
            if (paid.contains(id)) {
                Text(
                    stringResource(R.string.pay_ask_paid),
                    color = Color(BlakeTheme.accent.toULong()),
                    style = BlakeTheme.createTextStyle(10f, FontWeight.Bold),
                )
            } else if (asks[id] != null) {
                Text(
                    stringResource(if (paying.contains(id)) R.string.pay_ask_paying else R.string.pay_ask_pay),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(BlakeTheme.accent.toULong()), BlakeBoxShape.instance)
                        .padding(vertical = 9.dp)
                        .clickable { if (id !in paying) onPay(id, item) },
                    color = Color(BlakeTheme.onAccent.toULong()),
                    textAlign = TextAlign.Center,
                    style = BlakeTheme.createTextStyle(10f, FontWeight.Bold),
                )
                if (subtitle != null) {
                    Text(
                        subtitle,
                        color = Color(BlakeTheme.textFaint.toULong()),
                        style = BlakeTheme.createTextStyle(8f, FontWeight.Normal),
                    )
                }
            }
        }
    }
}

@Composable
fun showStatusBadge(client: ChatViewModel, text: String) {
    // Read so the badge recomposes when the sessions change.
    client.sessionsState.collectAsState().value
    // Draws nothing unless the session for this peer uses the PQ mode.
    if (client.encryptionModeFor(text) != EncryptionMode.PQ) return
    val color = Color(BlakeTheme.accent.toULong())
    StyledText(
        "PQ",
        BlakeTheme.createTextStyle(7f, FontWeight.Bold),
        color,
        modifier = Modifier
            .padding(start = 8.dp)
            .border(1.dp, color.copy(alpha = 0.7f), BlakeBoxShape.instance)
            .padding(horizontal = 4.dp, vertical = 1.dp),
        letterSpacing = 1.sp,
    )
}

@Composable
@JvmName("showDivider")
fun showDivider(width: Dp) {
    val color = Color(BlakeTheme.accent.toULong())
    // size(width) makes the box square, and the glyph fills 80% of it; for example 16dp gives a
    // 12.8dp glyph.
    Box(
        modifier = Modifier
            .size(width)
            .background(color.copy(alpha = 0.12f), BlakeBoxShape.instance)
            .border(1.dp, color.copy(alpha = 0.7f), BlakeBoxShape.instance),
    ) {
        RuneGlyph(Rune.ALGIZ, RuneStyle.CAST, color, width * 0.8f)
    }
}

@Composable
fun showTorStatus() {
    val torState by TorManager.state.collectAsState()
    val offline by NetworkState.isOffline.collectAsState()
    // The badge exists only while TorManager.enabled; it takes the accent color only when Tor
    // reports Connected and the network is not offline, otherwise the warning color.
    if (TorManager.enabled) {
        val color = Color((if (torState == TorState.Connected && !offline) BlakeTheme.accent else BlakeTheme.warning).toULong())
        StyledText(
            "TOR",
            BlakeTheme.createTextStyle(7f, FontWeight.Bold),
            color,
            modifier = Modifier
                .padding(start = 8.dp)
                .border(1.dp, color.copy(alpha = 0.7f), BlakeBoxShape.instance)
                .padding(horizontal = 4.dp, vertical = 1.dp),
            letterSpacing = 1.sp,
        )
    }
    // The gap after the badge is 4dp, and 8dp when no badge is drawn.
    Spacer(Modifier.width(if (TorManager.enabled) 4.dp else 8.dp))
}

@Composable
fun showInfoDialog(image: PixelBundle, onClose: () -> Unit) {
    // Turning off the platform default width lets the image fill the whole window, and a tap
    // anywhere on it closes the dialog.
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        PixelBundleView(image, false, Modifier.fillMaxSize().clickable(onClick = onClose))
    }
}

// Returns the cached image, or downloads, decrypts and decodes it and caches the result.
suspend fun fetchPage(item: ImageRef): BlakeBase {
    // A cache hit returns straight away and skips both the network and decryption.
    cache.store.get(item.url)?.let { return ResultWrapper(it) }
    // The download runs on the IO dispatcher: the caller is the bubble's effect on the main thread.
    val encrypted = withContext(Dispatchers.IO) { ApiClient.fetchBytes(8 * 1024 * 1024, item.url) }
    val bytes = if (encrypted != null) {
        // Decryption runs on the Default dispatcher and checks the item's key, nonce, sha and the
        // image AAD; a failed download skips this step and leaves bytes null.
        withContext(Dispatchers.Default) { MediaCrypto.decryptMedia(encrypted, item.key, item.nonce, item.sha, MediaCrypto.AAD_IMAGE) }
    } else {
        null
    }
    // A failed download or decryption yields BlakeVariant.second. Only ResultWrapper results are
    // cached, so failures are tried again on the next call.
    val result = if (bytes == null) BlakeVariant.second else decodeImage(bytes, 1600)
    if (result is ResultWrapper) {
        cache.store.put(item.url, result.payload)
    }
    return result
}

fun shortenMiddle(value: String): String {
    // Strings of 16 characters or fewer come back unchanged; longer ones keep their first and last
    // 8 characters joined by an ellipsis, so a 20-character key becomes 17 characters.
    if (value.length <= 16) return value
    return value.take(8) + "\u2026" + value.takeLast(8)
}
