/*
 * Holds many unrelated callbacks in one function object. kind picks the branch, and group and rows
 * carry the captured values that each branch casts back to its own types. The branches record
 * channel choices, check payment comments, launch device-credential confirmation, forward one-shot
 * events, react to vault unlock outcomes with haptics and error text, track layout positions,
 * release a handler callback or a holder on failure, format numbers, and update group threads and
 * members. The values passed in must match the types the chosen kind casts to, or the cast fails.
 */
package com.dalvitor.pyblock.ui.blake

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.VibrationEffect
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import app.actions.NameInputDialog
import app.camera.CleanupHandler
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.groups.GroupThread
import app.group.GroupEngine
import kotlin.jvm.internal.Ref
import app.norravio.PayParams
import app.norravio.WalletManager
import app.media2.AudioRecorder
import androidx.compose.material3.CoreUtils
import app.vault.BioCheck
import app.vault.UnlockedCipher
import app.vault.VaultKeys

/**
 * kind is fixed at construction; values 0 through 12 each have a branch, and any other value falls
 * through to the last one.
 */
internal class MultiActionLambda(val group: Any?, val kind: Int, val rows: Any?) : W3.c_2 {
    // Callers take it as W3.c_2, whose g is the R8 name of invoke.
    override fun g(p1: Any?): Any? = invoke(p1)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Each call appends a new entry pairing the holder's channel with this flag, so
            // toggling the same channel twice leaves two entries rather than replacing one.
            p1 as Boolean
            val channel = (group as ChannelHolder).channel
            (rows as MutableList<ChannelSelection>).add(ChannelSelection(channel, p1))
            Unit
        }
        1 -> {
            val s = p1 as String
            // The state takes whatever f4.k_2.X0 returns for commentAllowed and the typed text,
            // not the raw input.
            val checked = f4.k_2.X0((group as PayParams).commentAllowed, s)
            (rows as MutableState<String>).value = checked
            Unit
        }
        2 -> {
            val ctx = group as Context
            val launcher = rows as ActivityResultLauncher<Intent>
            val title = p1 as String
            // Returns true only when a confirmation intent is produced; a missing KeyguardManager
            // or no secure lock screen gives false and launches nothing.
            val km = ctx.getSystemService("keyguard") as? KeyguardManager
            val intent = km?.createConfirmDeviceCredentialIntent(title, null)
            if (intent != null) {
                // Set before the launch, so it is already true when the credential screen takes
                // over.
                WalletManager.keepSessionAlive = true
                launcher.launch(intent)
                true
            } else false
        }
        3 -> {
            val e = p1 as SealedUiState
            val holder = group as Ref.BooleanRef
            // The BooleanRef lets this fire at most once: the first event flips it and is
            // forwarded, and later events are dropped.
            if (!holder.element) {
                holder.element = true
                (rows as (SealedUiState) -> Unit).invoke(e)
            }
            Unit
        }
        4 -> {
            val e = p1 as SealedUiState
            val holder = group as AlertState
            // Loading ends for every outcome before the event is matched.
            holder.loading.value = false
            val ctx = holder.context
            val error = holder.error
            when (e) {
                is CipherCryptoObject -> {
                    // A null result from verifyCheck skips VaultKeys.unlock and counts as a failed
                    // unlock.
                    val cipher = BioCheck.verifyCheck((rows as UnlockedCipher).blob, e.cipher)
                    val saved = cipher != null && VaultKeys.unlock(ctx, cipher, false, null)
                    if (saved) {
                        if (CoreUtils.hapticsEnabled) {
                            val vibrator = CoreUtils.vibrator?.takeIf { it.hasVibrator() }
                            if (vibrator != null) {
                                runCatching {
                                    // A single 14 ms pulse at amplitude 90 marks success; coerceIn
                                    // keeps the amplitude in the 1..255 range that createOneShot
                                    // accepts.
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255)))
                                }
                            }
                        }
                    } else {
                        holder.hide()
                        error.value = ctx.getString(R.string.vault_auth_failed)
                        if (CoreUtils.hapticsEnabled) {
                            val vibrator = CoreUtils.vibrator?.takeIf { it.hasVibrator() }
                            if (vibrator != null) {
                                runCatching {
                                    // Timings and amplitudes pair up index by index, giving three
                                    // 30 ms pulses at 220 separated by 40 ms pauses, and repeat -1
                                    // plays the pattern once.
                                    vibrator.vibrate(
                                        VibrationEffect.createWaveform(
                                            longArrayOf(0L, 30L, 40L, 30L, 40L, 30L),
                                            intArrayOf(0, 220, 0, 220, 0, 220),
                                            -1
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Wipe the decrypted key material once it has been handed over
                    if (cipher != null) cipher.fill(0)
                }
                // Only the cipher outcome tries to unlock the vault; the others just hide the
                // prompt or leave it as is, and may set an error message.
                DisplayMode.Light -> holder.hide()
                DisplayMode.Dark -> Unit
                DefaultTarget.INSTANCE -> {
                    holder.hide()
                    error.value = ctx.getString(R.string.vault_auth_cancelled)
                }
                is TextWrapper -> {
                    holder.hide()
                    error.value = ctx.getString(R.string.vault_auth_error, e.text)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        5 -> {
            val state = rows as UiState
            val recorder = group as AudioRecorder
            // Unlike most branches, this one returns a new CleanupHandler built from the recorder
            // and state instead of Unit.
            CleanupHandler(recorder, 16, state)
        }
        6 -> {
            val coordinates = p1 as LayoutCoordinates
            // Each layout pass overwrites the mode's entry with its current x offset in the parent
            // and its width in pixels, so the map keeps one latest pair per mode.
            val x = coordinates.positionInParent().x
            val width = coordinates.size.width.toFloat()
            val mode = rows as TransferMode
            (group as MutableMap<TransferMode, Pair<Float, Float>>).put(mode, Pair(x, width))
            Unit
        }
        7 -> {
            val throwable = p1 as Throwable
            val holder = group as j4.d_2
            // Whatever the throwable is, the pending Runnable is removed from the holder's
            // handler.
            j4.d_2.handlerOf(holder).removeCallbacks(rows as Runnable)
            Unit
        }
        8 -> {
            val throwable = p1 as Throwable
            val mutexHolder = rows as r4.b_2
            val owner = mutexHolder.n
            val mutex = group as r4.c_2
            // Whatever the throwable is, the owner read from the holder's n is passed to f on the
            // group object.
            mutex.f(owner)
            Unit
        }
        9 -> {
            val offset = p1 as Int
            val pair = group as DoubleArray
            // The IntRef supplies a base index and p1 an offset, so base 2 with offset 1 reads
            // element 3; an index outside the array throws.
            val value = pair[(rows as Ref.IntRef).element + offset]
            // toLong clamps values beyond the Long range, so they fail the equality check below:
            // 1e20 prints as 1.0E20, and NaN prints as NaN.
            val longVal = value.toLong()
            // Whole numbers are shown without a fractional part
            if (value == longVal.toDouble()) longVal.toString() else value.toString()
        }
        10 -> {
            val engine = p1 as GroupEngine
            val threadId = group as String
            // An unknown threadId leaves the engine untouched, with nothing saved and no change
            // announced.
            val current = engine.threads.get(threadId) as GroupThread?
            if (current != null) {
                val disapprovalMode = rows as Boolean?
                engine.threads.put(threadId, current.copy(muted = disapprovalMode))
                engine.saveThread(threadId)
                engine.notifyChanged()
            }
            Unit
        }
        11 -> {
            val engine = p1 as GroupEngine
            val addresses = group as List<String>
            val pubkey = rows as String
            // Each address is added under the same pubkey in list order; an empty list adds
            // nothing.
            for (address in addresses) engine.addMember(pubkey, address)
            Unit
        }
        12 -> {
            // The group creation's result: its holder is CreateGroupAction's X3.v_2.
            val ctx = p1 as String?
            val dialog = group as NameInputDialog
            dialog.f(ctx, (rows as X3.v_2).b)
            Unit
        }
        else -> {
            val ctx = p1 as String?
            val dialog = group as NameInputDialog
            // This is the same hand-off as kind 12, but the second argument is the ObjectRef's
            // element as it stands when the callback runs.
            dialog.f(ctx, (rows as Ref.ObjectRef<*>).element)
            Unit
        }
    }
}
