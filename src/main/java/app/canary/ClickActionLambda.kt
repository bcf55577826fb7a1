package app.canary

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import app.actions.LoadContinuation
import app.dm.ActionRunner
import app.dm.DmMessage
import app.media2.TranslationTable
import androidx.compose.material3.CoreUtils
import core.AppContext
import app.group.GroupSyncManager
import app.vault.BiometricVault
import app.vault.LockedVault
import app.vault.UiAction
import app.vault.UnlockedCipher
import app.vault.ContactStore
import app.vault.VaultUnavailable
import app.crypto.SensorListenerHolder
import app.crypto.SensorRegistry
import app.crypto.WalletEntry
import app.crypto.WalletEntries as WalletEntryStore
import com.dalvitor.pyblock.data.blake.AttemptStore
import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.PendingSends
import app.payment.PaymentUris
import com.dalvitor.pyblock.data.blake.OwnGateway
import com.dalvitor.pyblock.data.blake.OwnGatewaysStore
import com.dalvitor.pyblock.data.blake.SentRecord
import com.dalvitor.pyblock.data.chain.HandedStore
import com.dalvitor.pyblock.data.groups.GroupLine
import com.dalvitor.pyblock.data.mesh.CourierContext
import com.dalvitor.pyblock.data.mesh.PendingAddressRequest
import com.dalvitor.pyblock.data.mesh.MeshPeer
import com.dalvitor.pyblock.data.mesh.MeshRouter2
import com.dalvitor.pyblock.data.mesh.MeshPeer2
import com.dalvitor.pyblock.data.wallet.BlakeContact
import com.dalvitor.pyblock.data.wallet.SeedInfo
import com.dalvitor.pyblock.data.wallet.VanityWallet
import com.dalvitor.pyblock.ui.blake.AlertState
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles
import com.dalvitor.pyblock.ui.blake.ChatTermsGate
import com.dalvitor.pyblock.ui.blake.EntropyStep
import com.dalvitor.pyblock.ui.blake.GroupActionFunction
import com.dalvitor.pyblock.ui.blake.MeshStartCoroutine
import com.dalvitor.pyblock.ui.blake.MeshStateAction
import com.dalvitor.pyblock.ui.blake.MultiActionLambda
import com.dalvitor.pyblock.ui.blake.RunTaskCoroutine
import com.dalvitor.pyblock.ui.blake.ReactionIcon
import com.dalvitor.pyblock.ui.blake.SelectionHolder
import com.dalvitor.pyblock.ui.blake.StateCollector
import com.dalvitor.pyblock.ui.blake.WizardResult
import com.dalvitor.pyblock.ui.blake.showBiometricPrompt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.security.MessageDigest
import java.util.Locale
import androidx.compose.ui.platform.ClipboardManager as ComposeClipboardManager

// Short haptic tick, only when haptics are enabled and the device has a vibrator.
private fun hapticTick() {
    if (CoreUtils.hapticsEnabled) {
        val vibrator = CoreUtils.vibrator
        if (vibrator != null) {
            val usable = if (vibrator.hasVibrator()) vibrator else null
            if (usable != null) {
                // A 14 ms one-shot at amplitude 90, which falls within the 1..255 range
                // VibrationEffect accepts. Any exception from vibrate is swallowed, so a haptic
                // failure never breaks the click that triggered it.
                runCatching { usable.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
            }
        }
    }
}

/**
 * One click handler whose behaviour is chosen by caseIndex. receiver, first and second are cast
 * differently in each case, so passing values of the wrong types for a case throws
 * ClassCastException when the click fires, not at construction. Any caseIndex above 28 runs the
 * else branch.
 */
class ClickActionLambda(
    val receiver: Any?,
    val first: Any?,
    val second: Any?,
    val caseIndex: Int,
) : W3.a_2 {
    override fun a(): Any? {
        when (caseIndex) {
            0 -> {
                // PendingEditor's rollback: the section gets its snapshot back.
                val prefs = receiver as CanarySharedPreferences
                val section = first as MutableMap<Any?, Any?>
                val snapshot = second as HashMap<Any?, Any?>
                // The clear and the putAll happen under the store lock, so code holding the same
                // lock never sees the map empty or half refilled.
                synchronized(prefs.owner.lock) { section.clear(); section.putAll(snapshot) }
            }
            1 -> { if ((receiver as GroupLine?) != null) { (first as Function1<String, Unit>).invoke(second as String) } }
            2 -> {
                GroupSyncManager.runOnScheduler(
                    LoadContinuation(first as String, second as MutableState<*>, 2),
                    GroupActionFunction(receiver as String, 21),
                )
            }
            // Opens only if it is not already open and the holder is not busy. The haptic fires
            // only when it opens.
            3 -> { if (!(first as MutableState<Boolean>).value && !((receiver as SelectionHolder).isBusy.value as Boolean)) { hapticTick(); (second as MutableState<Boolean>).value = true } }
            4 -> {
                hapticTick()
                (receiver as FocusManager).clearFocus()
                (first as SoftwareKeyboardController?)?.hide()
                (second as MutableState<Boolean>).value = true
            }
            5 -> { (second as MutableState<Boolean>).value = false; val ownMessages = (receiver as Context).getSystemService("clipboard") as ClipboardManager; ownMessages.setPrimaryClip(ClipData.newPlainText("message", (first as GroupLine).text)); hapticTick() }
            6 -> {
                (receiver as UiAction).invoke()
                val bgColor = first as MeshRouter2
                // remove both reads and drops the charge recorded for this key. The queue is
                // reduced by that amount and clamped at zero. For example, queued 3 minus charge 5
                // gives 0, not -2.
                val dataOffset = bgColor.lastCharge.remove(second as String) as Int?
                if (dataOffset != null) {
                    val limits = bgColor.rateLimiter
                    limits.pendingCount = Math.max(0, limits.pendingCount - dataOffset)
                }
            }
            7 -> {
                // Peers without a link are skipped silently, and the same bytes go to every linked
                // peer.
                for (cbMethod in receiver as ArrayList<String>) {
                    val link = (first as MeshRouter2).links[cbMethod] as MeshPeer2?
                    if (link != null) {
                        link.peer.send(second as ByteArray)
                    }
                }
            }
            8 -> { hapticTick(); (second as MutableState<Boolean>).value = false; val codeContext = (first as ReactionIcon).symbol; (receiver as Function1<String, Unit>).invoke(codeContext) }
            9 -> {
                // When onPick is null, the dismiss callback does not run either.
                val onPick = receiver as Function1<String, Unit>?
                if (onPick != null) {
                    onPick.invoke((first as BlakeContact).value)
                    (second as () -> Unit).invoke()
                }
            }
            10 -> { val newArr = receiver as BlakeContact; val callback = ActionRunner(13, newArr); val valueRef = first as CoroutineScope; val updateVal = second as String; valueRef.launch(block = RunTaskCoroutine(updateVal, callback, null)) }
            11 -> {
                val handler = first as c0.y_2
                // The counter is reset right after launch, without waiting for the collector.
                val collector = StateCollector(handler, null)
                (receiver as CoroutineScope).launch(block = collector)
                (second as MutableState<Int>).value = 0
            }
            // Assigning the new table, rather than mutating the old one, lets observers of the
            // state see the change.
            12 -> { (first as MutableState<String?>).value = null; val clipboard = second as MutableState<TranslationTable>; clipboard.value = clipboard.value.removeEntry((receiver as DmMessage).id) }
            13 -> { (second as MutableState<String?>).value = null; val offset = (receiver as Context).getSystemService("clipboard") as ClipboardManager; offset.setPrimaryClip(ClipData.newPlainText("message", (first as DmMessage).text)); hapticTick() }
            14 -> { val twoFactorEnabled = receiver as ChatTermsGate; val state = MeshStateAction(4, second as MutableState<Boolean?>); val context = first as Context; twoFactorEnabled.checkTerms(context, state as () -> Unit) }
            15 -> {
                hapticTick()
                val gateway = first as OwnGateway
                val context = receiver as Context
                val userId = gateway.id
                // Every gateway with this id is removed, then the list is saved, then the id's key
                // is dropped from the map.
                OwnGatewaysStore.gateways.value = (OwnGatewaysStore.gateways.value as List<OwnGateway>).filter { it.id != userId }
                OwnGatewaysStore.saveOwnGateways(context)
                val target = second as MutableState<Map<String, Any?>>
                target.value = target.value - userId
            }
            16 -> {
                val hash = (first as BlakeApi.Block).hash
                (receiver as ComposeClipboardManager).setText(AnnotatedString(hash))
                val offsets = second as Context
                Toast.makeText(offsets, offsets.getString(2131755366), 0).show()
            }
            17 -> {
                hapticTick()
                val str = PaymentUris.buildPaymentUri((first as Long?) ?: 0, (receiver as VanityWallet).address)
                BlakeTextStyles.shareText(second as Context, str)
            }
            18 -> {
                val context = first as Context
                hapticTick()
                val invoice = receiver as String
                // Locale.ROOT keeps the lowercasing the same on every device locale.
                val lower = invoice.lowercase(Locale.ROOT)
                val uri = Uri.parse("lightning:" + lower)
                val intent = Intent("android.intent.action.VIEW", uri)
                // Any failure to start the chooser falls back to copying the invoice as the user
                // had it, not lowercased, and showing a toast.
                val result = runCatching { context.startActivity(Intent.createChooser(intent, AppContext.string(2131755579))) }
                if (result.exceptionOrNull() != null) {
                    (second as ComposeClipboardManager).setText(AnnotatedString(invoice))
                    Toast.makeText(context, context.getString(2131755508), 0).show()
                }
            }
            19 -> {
                // ScreenContent's courier card hands on MeshRelay's request (the same address ask).
                val courier = (second as PendingAddressRequest).let { CourierContext(it.peer, it.name, it.requestId) }
                val context = first as Context
                (receiver as CoroutineScope).launch(Dispatchers.IO, block = MeshStartCoroutine(context, courier, null))
            }
            20 -> { (first as MutableState<String?>).value = (receiver as SeedInfo).label; (second as MutableState<Boolean>).value = true }
            21 -> { (receiver as Function2<Any?, Any?, Any?>).invoke((first as MeshPeer).peerId, (second as Map.Entry<*, *>).value) }
            22 -> { ContactStore.save((first as MutableState<String>).value, (receiver as WizardResult).contactValue); (second as MutableState<Boolean>).value = true }
            // This throws if the state is null, so callers must set it before this click can fire.
            23 -> { val jniStatusListener = (first as MutableState<String?>).value!!; (receiver as ComposeClipboardManager).setText(AnnotatedString(jniStatusListener)); (second as MutableState<Boolean>).value = true; hapticTick() }
            24 -> {
                (receiver as SensorRegistry).stop()
                val scaleIndex = first as SensorListenerHolder
                val manager = scaleIndex.sensorManager
                // The listener is unregistered only when a manager exists. The callback runs
                // either way.
                if (manager != null) {
                    manager.unregisterListener(scaleIndex.listener)
                }
                (second as () -> Unit).invoke()
            }
            25 -> {
                val combinedArray = (first as MutableState<String>).value
                val arr1 = receiver as SensorListenerHolder
                // Mix the typed text and fresh bytes into the pool, then hash it down again.
                val wakeLockMap4 = arr1.seedC + combinedArray.toByteArray(Charsets.UTF_8)
                val cachedRecords6 = wakeLockMap4 + SensorListenerHolder.nonce()
                // SHA-256 yields 32 bytes, so the pool is always 32 bytes after this step, however
                // long the typed text was.
                val cachedRecords3 = MessageDigest.getInstance("SHA-256").digest(cachedRecords6)
                arr1.seedC = cachedRecords3
                (second as MutableState<EntropyStep>).value = EntropyStep.MOTION
            }
            26 -> {
                // When the first flag is false, nothing is checked and only the second flag is
                // set.
                if ((first as MutableState<Boolean>).value) {
                    val byteCount = receiver as AlertState
                    // The biometric path runs only on API 30 and up, and only when no prompt is
                    // already loading. Otherwise the state proceeds with no prompt.
                    if (!(byteCount.loading.value as Boolean) && Build.VERSION.SDK_INT >= 30) {
                        val context = byteCount.context
                        when (val enabledByRecipient = BiometricVault.loadCipher(context)) {
                            is VaultUnavailable -> byteCount.hide()
                            is LockedVault -> {
                                byteCount.hide()
                                byteCount.error.value = context.getString(2131758607)
                            }
                            is UnlockedCipher -> {
                                // loading is set and the old error cleared before the prompt is
                                // shown.
                                byteCount.loading.value = true
                                byteCount.error.value = null
                                val appName = context.getString(2131758604)
                                val trustPeerId = MultiActionLambda(byteCount, 4, enabledByRecipient)
                                showBiometricPrompt(context, appName, enabledByRecipient.cipher, trustPeerId)
                            }
                        }
                    } else {
                        byteCount.hide()
                    }
                } else {
                    (second as MutableState<Boolean>).value = true
                }
            }
            27 -> {
                val obj = (receiver as SentRecord).id
                // An attempt is recorded only when both the pending entry and its raw transaction
                // exist.
                val obj2 = PendingSends.sendsView.value[obj]
                if (obj2 != null) {
                    val set = obj2.dests as Set<String>
                    val str2 = PendingSends.hexFor(obj)
                    if (str2 != null) {
                        val str3 = BlakeApi.parseOutpoints(str2).toSet()
                        AttemptStore.INSTANCE.recordAttempt(obj, str3, set)
                    }
                }
                // The stores below are cleared whether or not an attempt was recorded.
                HandedStore.instance.forget(obj)
                BlakeWalletSync.forgetTxid(obj)
                PendingSends.forget(obj)
                // Logging is wrapped so that a logging failure cannot skip the haptic and the
                // dismissal.
                runCatching { Log.i("Neutrino", "send " + obj + " abandoned by the user") }
                hapticTick()
                (second as MutableState<Boolean>).value = false
                (first as () -> Unit).invoke()
            }
            28 -> { val obj3 = first as SentRecord; (receiver as Function1<String, Unit>).invoke(obj3.id); (second as MutableState<Boolean>).value = true }
            else -> {
                val double = (first as WalletEntry).id
                val str5 = receiver as Context
                val plainProgressWeights = WalletEntryStore.load(str5)
                // All entries with this id are disabled. The list is then reloaded after saving,
                // so the state holds what was stored.
                val m13 = plainProgressWeights.map { extendedBundle: WalletEntry -> if (extendedBundle.id == double) extendedBundle.copy(enabled = false) else extendedBundle }
                WalletEntryStore.save(str5, m13)
                (second as MutableState<Any?>).value = WalletEntryStore.load(str5)
            }
        }
        return Unit
    }
}
