/*
 * Bundles many small UI callbacks into one class. Each constructor stores a receiver, a payload
 * and a case number. When invoke (or a) runs, it switches on that number, casts the two slots to
 * the types that case expects, and does one action: writing a Compose state, setting a preference,
 * copying to the clipboard, launching a coroutine or starting an activity. Construction does no
 * work. Several cases wrap their action with hapticClick.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.VibrationEffect
import android.provider.Settings
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.assistant.PhraseKind
import app.assistant.ShieldPrefs
import com.dalvitor.pyblock.data.blake.SentRecord
import com.dalvitor.pyblock.data.gebo.GeboSession
import com.dalvitor.pyblock.data.gebo.GeboWire
import com.dalvitor.pyblock.data.norravio.NorravioTx
import com.dalvitor.pyblock.data.model.AndroidVersion
import com.dalvitor.pyblock.data.wallet.SeedInfo
import com.dalvitor.pyblock.data.wallet.VanityWallet
import androidx.compose.material3.CoreUtils as Haptics
import app.zaldanix.GeboRepository
import app.zaldanix.SessionPersister
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.norravio.Invoice
import app.norravio.ChannelInfo
import app.norravio.PeerInfo
import app.norravio.PeerUri
import app.payment.SatsReceipt
import app.crypto.SensorListenerHolder as SensorCollector
import app.crypto.SensorRegistry as TouchCollector
import app.crypto.WalletEntry
import app.media2.Language
import app.media2.LanguageSettings
import app.media2.TermsHolder
import app.vault.BackupState

/** Runs one of several small UI actions, chosen by [caseIndex]. */
class ActionTask(
    val receiver: Any?,
    val caseIndex: Int,
    val payload: Any?
) : W3.a_2
{
    // Selects case 0, with the context as receiver and the kind as payload.
    constructor(context: Context, kind: PhraseKind) : this(context, 0, kind)

    // Selects case 1, storing the context as receiver.
    constructor(context: Context, language: Language) : this(context, 1, language)

    // The payload comes first in this constructor, but it is still stored as payload, and the
    // context becomes the receiver.
    constructor(payload: Any?, context: Context, caseIndex: Int) : this(context, caseIndex, payload)

    // Short haptic tick when haptics are enabled and the device can vibrate.
    private fun hapticClick() {
        if (Haptics.enabled) {
            val vibrator = Haptics.vibrator
            if (vibrator != null && vibrator.hasVibrator()) {
                runCatching {
                    // Fires a 14 ms one-shot pulse at amplitude 90. The coerceIn keeps the
                    // amplitude inside the 1..255 range that createOneShot accepts. runCatching
                    // discards any exception thrown by vibrate.
                    vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255)))
                }
            }
        }
    }

    // Each case casts receiver and payload to its own types. A mismatch with caseIndex throws
    // ClassCastException here.
    // Callers take it as W3.a_2, whose a is the R8 name of invoke.
    override fun a(): Any? = invoke()

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val ctx = receiver as Context
                val kind = payload as PhraseKind
                // Loads the stored preferences before setting the flag that matches the kind.
                ShieldPrefs.INSTANCE.load(ctx)
                when (kind) {
                    PhraseKind.SCAM_CHECK -> ShieldPrefs.setShieldAi(ctx, true)
                    PhraseKind.SEND_NOTE -> ShieldPrefs.setSendAi(ctx, true)
                }
            }
            1 -> {
                val lang = payload as Language
                LanguageSettings.setTarget(receiver as Context, lang.code)
            }
            // Calls the receiver callback first, then the controller's action.
            2 -> {
                hapticClick()
                (receiver as () -> Unit).invoke()
                (payload as PendingController).action()
            }
            3 -> {
                val result = (receiver as AndroidVersion).latestVersionCode
                (payload as MutableState<Int>).value = result
            }
            4 -> {
                (receiver as TouchCollector).stop()
                (payload as MutableState<EntropyStep?>).value = EntropyStep.PATTERN
            }
            // A null sensorManager skips the unregister, but the step still moves to TOUCH.
            5 -> {
                val holder = receiver as SensorCollector
                holder.sensorManager?.unregisterListener(holder.listener)
                (payload as MutableState<EntropyStep?>).value = EntropyStep.TOUCH
            }
            6 -> {
                val ctx = receiver as Context
                val payload = payload as BlockReason
                // runCatching lets the session release below run even if no activity handles the
                // settings intent. NEW_TASK is added because the context may not be an activity.
                runCatching {
                    ctx.startActivity(
                        Intent(Settings.ACTION_SECURITY_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                // Releases with false whether or not the settings screen opened.
                RequestGate.releaseSession(payload, false)
            }
            7 -> {
                val r = receiver as SentRecord?
                (payload as MutableState<SentRecord?>).value = r
            }
            8 -> {
                hapticClick()
                val entry = receiver as WalletEntry
                (payload as MutableState<Pair<String, String>?>).value = entry.name to entry.summary()
            }
            9 -> {
                // An empty list gives "USD". ["EUR", "GBP"] gives "EUR". A first element that is
                // not a String throws.
                val code = (payload as ArrayList<*>).firstOrNull() as String? ?: "USD"
                (receiver as Function1<String, Unit>).invoke(code)
            }
            10 -> {
                val s = (receiver as SeedInfo).id
                (payload as MutableState<String?>).value = s
            }
            11 -> {
                val r = receiver as VanityWallet?
                (payload as MutableState<VanityWallet?>).value = r
            }
            12 -> {
                val scan = payload as ArrayList<*>
                // Every scan element must be a Pair whose second value is a VanityWallet. Only the
                // ids are passed on, in a fresh ArrayList, so an empty scan passes an empty list.
                BackupState.markBackedUp(
                    receiver as Context,
                    ArrayList(scan.map { ((it as Pair<*, *>).second as VanityWallet).id })
                )
            }
            13 -> {
                val r = receiver as TermsHolder?
                (payload as MutableState<TermsHolder?>).value = r
            }
            14 -> {
                val p = payload as MediaPlayer
                // Toggles only while the flag is true: it pauses if playing and starts otherwise.
                // runCatching absorbs player state errors.
                if ((receiver as MutableState<Boolean>).value) {
                    runCatching {
                        if (p.isPlaying) p.pause() else p.start()
                    }
                }
            }
            // Launches ResetDownloadingState in the caller's scope and returns without waiting.
            15 -> {
                (receiver as CoroutineScope).launch(
                    block = ResetDownloadingState(v0.c0_2(payload as MutableState<Any?>), null) as suspend CoroutineScope.() -> Unit
                )
            }
            16 -> {
                receiver as Long?
                receiver?.let { (payload as Function1<Long, Unit>).invoke(it) }
            }
            17 -> {
                hapticClick()
                (receiver as () -> Unit).invoke()
                (payload as PendingController).action()
            }
            18 -> {
                hapticClick()
                (receiver as Function1<Haptics, Unit>).invoke(payload as Haptics)
            }
            19 -> {
                val c = receiver as Context
                (c.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("txid", (payload as SatsReceipt).txid)
                )
                // The haptic tick fires only after the clip is set.
                hapticClick()
            }
            20 -> {
                val c = receiver as Context
                val id = (payload as GeboSession.State).poolId
                // Persists the session's pool id in the repository's scope, not the receiver's.
                GeboRepository.scope.launch(
                    block = SessionPersister(null, c, id) as suspend CoroutineScope.() -> Unit
                )
            }
            21 -> {
                (payload as MutableState<GeboWire.Terms?>).value = receiver as GeboWire.Terms?
            }
            22 -> {
                (receiver as MutableState<Int?>).value = null
                val c = payload as MutableIntState
                // Clears the selection and bumps the counter, for example from 4 to 5.
                c.intValue = c.intValue + 1
            }
            23 -> {
                hapticClick()
                (payload as MutableState<Long?>).value = (receiver as Long?)
            }
            24 -> {
                // A missing alias becomes an empty string, not null.
                hapticClick()
                (payload as MutableState<String?>).value = (receiver as PeerInfo).alias ?: ""
            }
            25 -> {
                (receiver as Function1<ChannelInfo, Unit>).invoke(payload as ChannelInfo)
            }
            26 -> {
                (receiver as Function1<String, Unit>).invoke((payload as PeerUri).pubkey)
            }
            // The tick fires even when the alias is null and the callback is skipped.
            27 -> {
                hapticClick()
                (receiver as PeerInfo).alias?.let { (payload as Function1<String, Unit>).invoke(it) }
            }
            28 -> {
                // Shares "lightning:" plus the invoice id as plain text through a chooser; the
                // chooser intent gets NEW_TASK.
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, "lightning:" + (payload as Invoice).id)
                }
                (receiver as Context).startActivity(
                    Intent.createChooser(intent, null)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            else -> {
                // Reached by any index not listed above, including negative ones.
                val s = payload as MutableState<String?>
                // Toggles the selection. If the state already holds this tx id, it becomes null;
                // otherwise it becomes the id. For example, "abc" with id "abc" gives null, and
                // null gives "abc".
                s.value = if (s.value == (receiver as NorravioTx).id) null else receiver.id
            }
        }
    }
}
