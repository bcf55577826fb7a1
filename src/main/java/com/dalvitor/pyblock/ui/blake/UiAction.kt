/*
 * Packs a UI callback into one object that can be invoked. Each instance holds an integer kind and
 * three untyped slots: payload, extra and state. invoke switches on kind, casts the slots back to
 * the types that branch expects, and runs one action. The actions include setting Compose state,
 * copying to the clipboard, saving preferences, gateway profiles and wallet backup marks, sending
 * a signed leave for a mesh group, and rendering a share card. The slots are untyped, so whoever
 * builds an instance must pass values that match its kind's branch; a mismatch shows up only when
 * invoke runs.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.os.VibrationEffect
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ClipboardManager as UiClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.content.FileProvider
import app.norravio.Invoice
import app.dm.KeyHandler
import app.dm.NostrEvents
import app.dm.TextCommand
import com.dalvitor.pyblock.data.blake.GatewayProfile
import com.dalvitor.pyblock.data.blake.GatewayProfileStore
import com.dalvitor.pyblock.data.mesh.SecureUtils
import com.dalvitor.pyblock.data.mesh.GroupRecord
import com.dalvitor.pyblock.data.mesh.MeshRuntime
import com.dalvitor.pyblock.data.mesh.MeshCodec3
import com.dalvitor.pyblock.data.mesh.PoolPreferences
import com.dalvitor.pyblock.data.mesh.MeshContactStore
import com.dalvitor.pyblock.data.mesh.MeshGroup
import com.dalvitor.pyblock.data.mesh.MeshSessionHandle
import com.dalvitor.pyblock.data.mesh.MeshMessage
import com.dalvitor.pyblock.data.mesh.DispatchTask
import com.dalvitor.pyblock.data.mesh.BluetoothStatus
import com.dalvitor.pyblock.data.mesh.MeshPeer
import com.dalvitor.pyblock.data.wallet.VanityWallet
import androidx.compose.material3.CoreUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import qr.QrCodes
import app.vault.WalletStore
import app.vault.BackupState
import wallets.WalletQueries
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Base64
import java.util.Locale

/**
 * Implements () -> Unit, so an instance can be passed anywhere a no-argument callback is taken;
 * the action is fixed when it is built.
 */
class UiAction : () -> Unit {
    /**
     * Picks the branch in invoke: 0 through 12 each have their own action, and every other value
     * goes to the wallet backup branch.
     */
    val kind: Int
    val payload: Any?
    val extra: Any?
    val state: Any?

    constructor(kind: Int, payload: Any?, extra: Any?, state: MutableState<*>?) {
        // This constructor accepts only a MutableState or null for state, while the other accepts
        // any value; both store the four slots the same way.
        this.kind = kind
        this.payload = payload
        this.extra = extra
        this.state = state
    }

    /**
     * The parameters come in a different order from the first constructor (kind last, payload
     * first), so positional calls must follow this order.
     */
    constructor(payload: Any?, state: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
        this.state = state
    }

    /**
     * Every branch casts its slots unchecked, so a slot of the wrong type throws
     * ClassCastException inside invoke and not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> { //clear the state, then show the chosen vanity wallet
                // Clearing state before setting extra means both holders never briefly point at a
                // wallet at the same time.
                val chosen = payload as VanityWallet
                (state as MutableState<VanityWallet?>).value = null
                (extra as MutableState<VanityWallet?>).value = chosen
            }

            1 -> { //accept chat terms -> proceed with the gated action
                val ctx = payload as Context
                val gate = state as ChatTermsGate
                val pending = extra as () -> Unit
                // The in-memory flag is set before the preference write, so acceptance holds for
                // this process even if the write fails.
                NostrEvents.cachedFlag = true
                // runCatching keeps a preferences failure from blocking the pending action;
                // apply() writes in the background, and "at" stores seconds, not milliseconds.
                runCatching {
                    ctx.getSharedPreferences("pyblock_chat_terms", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("accepted_v1", true)
                        .putLong("at", System.currentTimeMillis() / 1000)
                        .apply()
                }
                // The gate is cleared before pending runs, so an action that reopens the gate is
                // not wiped out afterward.
                gate.pendingAction.value = null
                pending()
            }

            2 -> { //take the queued list, clear it and hand it to an IO job
                val active = payload as CoroutineScope
                val refreshing = state as MutableState<List<Any?>>
                val appCtx = extra as Context
                val ids = refreshing.value
                // The list is emptied before the job starts, so ids queued while it runs build a
                // new batch and are not refreshed twice.
                refreshing.value = emptyList()
                // WidgetRefresher is cast to a suspend block and run on the IO dispatcher, off the
                // main thread.
                active.launch(Dispatchers.IO, block = WidgetRefresher(appCtx, ids, null) as suspend CoroutineScope.() -> Unit)
            }

            3 -> { //launch the sync for the given id
                val notes = payload as CoroutineScope
                val repo = state as ScreenDependencies
                val noteId = extra as String
                // The launch returns at once; the sync runs later in the scope's own coroutine and
                // ends if that scope is cancelled.
                notes.launch {
                    scheduleSyncCoroutine(repo, noteId)
                }
            }

            4 -> { //unless the key is in the set, hand key and payload to the callback
                val batch = payload as Set<String>
                val input = state as KeyHandler
                val line = input.value as String
                // A key already in the set is skipped silently, and the callback then receives
                // nothing.
                if (line !in batch) {
                    // The same KeyHandler object is cast to TextCommand, so the state slot must
                    // hold an object of both types.
                    val closeMenu = input as TextCommand
                    (extra as (String, String) -> Unit).invoke(line, closeMenu.payload)
                }
            }

            5 -> { //delete the selected gateway profile, then run the callback
                val gateways = GatewayProfileStore
                val removeId = (state as GatewayProfile).id
                val ctx = payload as Context
                // Profiles are reloaded first, so the filter runs on the stored list rather than a
                // stale copy; an id with no match still leads to a save of the unchanged list.
                gateways.loadProfiles(ctx)
                val keep = gateways.profilesState.value.filter { it.id != removeId }
                gateways.profilesState.value = keep
                gateways.saveProfiles(ctx)
                (extra as () -> Unit).invoke()
            }

            6 -> { //pages left: hand them to removeLastPage, else run the fallback
                val pageContainer = payload as F0.w_2
                // With no pages left, the fallback in extra runs instead.
                if (pageContainer.isNotEmpty())
                BlakeComposables.removeLastPage(pageContainer, state as v0.U_2)
                else (extra as () -> Unit).invoke()
            }

            7 -> { //copy the text to the clipboard and set the flag
                (payload as UiClipboardManager).setText(AnnotatedString((extra as Invoice).prefix))
                (state as MutableState<Boolean>).value = true
            }

            // The flag is reset before copying, so it is false even if the clipboard call throws.
            8 -> { //reset the flag, copy the message text, haptic tick
                val live = state as MutableState<Boolean>
                live.value = false
                val copiedMessage = payload as Context
                val message = extra as MeshMessage
                val clipboard = copiedMessage.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("message", message.content))
                // Each haptic tick is a 14 ms one-shot at amplitude 90; coerceIn keeps it inside
                // VibrationEffect's 1 to 255 range, and runCatching ignores vibrator errors.
                if (CoreUtils.enabled) {
                    CoreUtils.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                        runCatching { vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
                    }
                }
            }

            9 -> { //leave a mesh group: send a signed leave to the creator over BLE or Nostr, then drop it locally
                val meshService = payload as MeshSessionHandle
                val existingGroup = state as MeshGroup
                val onDone = extra as () -> Unit
                val groupIdHex = existingGroup.groupIdHex
                // Lookup, send and local removal all happen under the session lock, so another
                // thread cannot change the group partway through.
                synchronized(meshService.lock) {
                    val input = meshService.groupStore.findGroup(groupIdHex)
                    if (input != null) {
                        // A creator leaving sends no message; only the local removal below runs.
                        if (!meshService.isCreator(input)) {
                            val sealed = MeshRuntime.loadIdentity()
                            val groupId = input.groupID
                            val epoch = input.epoch
                            val fingerprint = sealed.fingerprint()
                            val toSign = MeshCodec3.buildInviteToken(epoch, fingerprint, groupId)
                            val pkt = if (toSign != null) {
                                // Only a 64-byte signature is accepted; any other length leaves
                                // pkt null and nothing is sent.
                                sealed.seal(toSign).takeIf { it.size == 64 }
                                    ?.let { sig -> GroupRecord(epoch, fingerprint.lowercase(Locale.ROOT), groupId, sig) }
                            } else null
                            if (pkt != null) {
                                // The fingerprint must decode to exactly 32 bytes, or nothing is
                                // sent.
                                val parts = SecureUtils.hexToBytes(pkt.memberID)?.takeIf { it.size == 32 }
                                val innerCbor = if (parts != null) {
                                    val os = ByteArrayOutputStream()
                                    // Fields as MeshCodec3.parseGroupRecord reads them: 1 group id bytes, 2 epoch,
                                    // 3 fingerprint bytes, 4 signature; if any field fails to write, nothing is sent.
                                    val ok = MeshCodec3.writeLengthPrefixed(os, 1, pkt.groupID) &&
                                            MeshCodec3.writeLengthPrefixed(os, 2, MeshCodec3.toBigEndian4(pkt.timestamp)) &&
                                            MeshCodec3.writeLengthPrefixed(os, 3, parts) && MeshCodec3.writeLengthPrefixed(os, 4, pkt.signature)
                                    // The four fields are written one after another into one
                                    // buffer; && stops at the first failed write.
                                    if (ok) os.toByteArray() else null
                                } else null
                                if (innerCbor != null) {
                                    val ble = MeshRuntime.meshNode
                                    // the creator's peer, if it is in BLE range
                                    val nearest = ble?.peers?.values?.filterIsInstance<MeshPeer>()
                                        ?.firstOrNull { ble.isLinked(it.peerId) && it.fingerprint() == input.creatorFingerprint }
                                    if (ble != null && nearest != null) {
                                        // The encoded record goes straight to that peer on the
                                        // mesh thread; the Nostr path is not tried as well.
                                        MeshRuntime.runOnMeshThread(DispatchTask(nearest.peerId, innerCbor, 2))
                                    } else {
                                        // Without a linked creator, the creator's Nostr pubkey is
                                        // looked up in the group record; if none is stored, no
                                        // leave is sent at all.
                                        val g = meshService.groupStore.findRecord(groupIdHex)
                                        val nostrPubkey = g?.nostr?.get(input.creatorFingerprint)
                                        // The record is base64url-encoded without padding so it
                                        // fits in the query value of this text message.
                                        if (nostrPubkey != null) MeshRuntime.groupSession?.sendMessage(
                                            "pyblock:meshgroup?leave=" + Base64.getUrlEncoder().withoutPadding()
                                                .encodeToString(innerCbor), nostrPubkey
                                        )
                                    }
                                }
                            }
                        }
                        // The group is removed locally whether or not a leave went out, then its
                        // state is cleared and the list republished.
                        meshService.groupStore.removeGroup(groupIdHex)
                        meshService.clearGroupState(groupIdHex)
                        meshService.publishGroups()
                    }
                }
                // onDone runs outside the lock, including when the group was not found.
                onDone()
            }

            10 -> { //haptic, then ask to enable Bluetooth when it is off, else run the callback
                val service = state as () -> Unit
                val launcher = extra as ActivityResultLauncher<Intent>
                if (CoreUtils.enabled) {
                    CoreUtils.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                        runCatching { vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
                    }
                }
                // Identity comparison works because BluetoothStatus values are singletons; any
                // other status runs the callback.
                if (payload === BluetoothStatus.BLUETOOTH_OFF) {
                    // The action string is BluetoothAdapter.ACTION_REQUEST_ENABLE; a failed launch
                    // is swallowed and the callback is not run instead.
                    runCatching { launcher.launch(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")) }
                } else service.invoke()
            }

            11 -> { //toggle; on close clear the text and pass null to renameContact
                if (CoreUtils.enabled) {
                    CoreUtils.vibrator?.takeIf { it.hasVibrator() }?.let { vibrator ->
                        runCatching { vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
                    }
                }
                val capturedState = state as MutableState<Boolean>
                capturedState.value = !capturedState.value
                // Only closing (true to false) clears the text and passes null for the contact's
                // name; opening changes nothing else.
                if (!capturedState.value) {
                    val text = extra as MutableState<String>
                    text.value = ""
                    MeshContactStore.renameContact((payload as PoolPreferences).fingerprint, null)
                }
            }

            // Everything is drawn in pixel units on a 1080 by 1600 bitmap, and every coordinate
            // below is absolute.
            12 -> { //share card: render 1080×1600 → PNG, FileProvider, system share sheet
                val ctx = payload as Context
                val name = state as String
                val title = extra as String
                val image = ImageBitmap(1080, 1600)
                val canvas = Canvas(image)
                val robot = robotFor(name)
                val draw = CanvasDrawScope()
                val widthPx = 1080f
                val heightPx = 1600f
                draw.draw(D.j_2.d(), LayoutDirection.Ltr, canvas, Size(widthPx, heightPx)) {
                    drawRect(Color.Black)
                    // robot header
                    drawRobot(robot, Offset(640 / 2f, 70f), 440f)
                    // framed QR card
                    val cardSize = 620f
                    // For example, (1080 - 620) / 2 = 230, so the QR runs from x 230 to 850 and
                    // from y 640 to 1260.
                    val cardLeft = (widthPx - cardSize) / 2f
                    val cardTop = 640f
                    // A teal 680 square at (200, 610) sits under a white 664 square at (208, 618),
                    // leaving an 8 px teal border and a 22 px white margin around the QR.
                    drawRect(Color(BlakeTheme.colorTeal.toULong()), Offset(cardLeft - 30f, cardTop - 30f), Size(cardSize + 60f, cardSize + 60f))
                    drawRect(Color.White, Offset(cardLeft - 22f, cardTop - 22f), Size(cardSize + 44f, cardSize + 44f))
                    // If the render returns null, the card stays plain white and the rest still
                    // draws.
                    val qr = QrCodes.render(cardSize.toInt(), 0xFF000000.toInt(), 0xFFFFFFFF.toInt(), name, true)
                    if (qr != null) drawImage(qr.asImageBitmap(), Offset(cardLeft, cardTop))
                    // small framed robot inside the QR
                    val eyeX = cardLeft + 248f
                    // eyeX = 478 and eyeY = 888; the 124 square centered here covers the middle of
                    // the 620 QR (248 + 124 + 248 = 620).
                    val eyeY = cardTop + 248f
                    drawRect(Color.White, Offset(eyeX, eyeY), Size(124f, 124f))
                    drawRect(Color(BlakeTheme.colorTeal.toULong()), Offset(eyeX, eyeY), Size(124f, 124f), style = Stroke(5f))
                    val ringX = eyeX + 11.16f
                    // The y 899.16 equals eyeY + 11.16, so 11.16 + 101.68 + 11.16 = 124 centers
                    // this dark square in the white one.
                    drawRect(Color(0xFF11081A), Offset(ringX, 899.16f), Size(101.68f, 101.68f))
                    // Likewise 6.1008 + 89.4784 + 6.1008 = 101.68, so the small robot is centered
                    // in the dark square.
                    drawRobot(robot, Offset(ringX + 6.1008f, 905.2608f), 89.4784f)
                    // title, address lines and tagline
                    val native = drawContext.canvas.nativeCanvas
                    val mono = Typeface.MONOSPACE
                    val nameBold = Typeface.create(mono, Typeface.BOLD)
                    val nameP = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        typeface = nameBold
                        textSize = 58f
                        color = Color(BlakeTheme.colorYellow.toULong()).toArgb()
                        textAlign = Paint.Align.CENTER
                    }
                    native.drawText(title, widthPx / 2f, 580f, nameP)
                    val addrP = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        typeface = mono
                        textSize = 27f
                        color = Color(BlakeTheme.colorTeal.toULong()).toArgb()
                        textAlign = Paint.Align.CENTER
                    }
                    // The name is split into 40-character lines, 38 px apart from y 1360; a
                    // 90-character name gives lines at 1360, 1398 and 1436.
                    name.chunked(40).forEachIndexed { i, line ->
                        native.drawText(line, widthPx / 2f, i * 38f + 1360f, addrP)
                    }
                    val taglineP = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        // Without a cached typeface the tagline falls back to bold monospace.
                        typeface = FontLoader.cachedTypeface?.let { T1.b_2.a(it, 700) }
                            ?: nameBold
                        textSize = 30f
                        color = Color(BlakeTheme.colorOrange.toULong()).toArgb()
                        textAlign = Paint.Align.CENTER
                        letterSpacing = 0.10f
                    }
                    native.drawText("PayNym \u00b7 PyBL\u00d8CK \u16d2", widthPx / 2f, 1540f, taglineP)
                }
                // save to cache + hand to the share sheet via FileProvider
                val shareDir = File(ctx.cacheDir, "shared").apply { mkdirs() }
                // The fixed file name means each share overwrites the previous image.
                val shareFile = File(shareDir, "paynym-robot.png")
                val saved = runCatching {
                    shareFile.outputStream().use { out ->
                        image.asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, out)
                    }
                }
                // The share sheet opens only if compress ran without throwing.
                if (saved.exceptionOrNull() == null) {
                    // The authority must match a FileProvider declared in the manifest, or
                    // getUriForFile throws.
                    val uri = FileProvider.getUriForFile(
                        ctx, "${ctx.packageName}.fileprovider", shareFile
                    )
                    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the cache file
                    // through the content URI.
                    val send = Intent(Intent.ACTION_SEND)
                        .setType("image/png")
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .putExtra(Intent.EXTRA_TEXT, name)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when ctx is not an Activity;
                    // a failed start is ignored.
                    runCatching {
                        ctx.startActivity(Intent.createChooser(send, title)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                }
            }

            else -> { //mark the wallets matching the key, then run the callback
                val wallets = WalletStore.wallets.value
                // The matching ids are copied into an ArrayList before being marked; extra runs
                // even when nothing matches.
                val matching = WalletQueries.matching(state as String, wallets)
                val ids = matching.map { it.id }
                BackupState.markBackedUp(payload as Context, ArrayList(ids))
                (extra as () -> Unit).invoke()
            }
        }
    }
}
