/*
 * Runs one of five UI callbacks chosen by kind, reading its captured value and argument through
 * unchecked casts. Kinds 1, 2, 4 and the fallback give a short vibration when haptics are enabled
 * and the device has a vibrator. Kind 1 asks the chat view model for older messages, kind 2 stores
 * the captured string in a state, kind 3 passes the argument to a captured function, kind 4 copies
 * a message id, and any other kind resends a failed mesh message.
 */
package app.task

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.VibrationEffect
import androidx.compose.runtime.MutableState
import app.dm.ChatViewModel
import app.dm.DmMessage
import app.dm.NostrUiState
import com.dalvitor.pyblock.data.mesh.DeliveryState
import com.dalvitor.pyblock.data.mesh.MeshRuntime
import com.dalvitor.pyblock.data.mesh.PrivateItem
import androidx.compose.material3.CoreUtils as Haptics
import kotlinx.coroutines.flow.update

/* Several callbacks share this class; [kind] selects which one runs. */
class BackgroundAction(
    val cap: Any?,
    val kind: Int,
    val arg: Any?,
) : W3.a_2 {
    /**
     * Runs the selected callback and always returns Unit, so callers get no result from it.
     */
    override fun a(): Any? = Unit.also { perform() }

    @Suppress("UNCHECKED_CAST")
    fun perform() {
        // A cap or arg of the wrong type for the kind throws ClassCastException at its cast.
        when (kind) {
            1 -> {
                // Does nothing while the chat state is busy
                val ui = (arg as MutableState<NostrUiState>).value
                if (!ui.loadingEarlier) {
                    if (Haptics.enabled) {
                        val vib = Haptics.vibrator
                        if (vib != null && vib.hasVibrator()) {
                            // A 14 ms one-shot at amplitude 90 is already inside the 1..255 range,
                            // so coerceIn leaves it at 90, and runCatching swallows any failure
                            // from the vibrator.
                            runCatching { vib.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
                        }
                    }
                    val vs = cap as ChatViewModel
                    vs.subscribeOlder()
                }
            }

            // The vibration fires before the write, so feedback happens even when the stored
            // string is already the same.
            2 -> {
                if (Haptics.enabled) {
                    val vib = Haptics.vibrator
                    if (vib != null && vib.hasVibrator()) {
                        runCatching { vib.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
                    }
                }
                (arg as MutableState<String?>).value = cap as String
            }

            3 -> {
                (cap as (String) -> Unit).invoke(arg as String)
            }

            4 -> {
                // Hash copy to clipboard
                val ctx = cap as Context
                val msg = arg as DmMessage
                val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label is "hash", while the copied text is the message id.
                cm.setPrimaryClip(ClipData.newPlainText("hash", msg.id))
                if (Haptics.enabled) {
                    val vib = Haptics.vibrator
                    if (vib != null && vib.hasVibrator()) {
                        runCatching { vib.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
                    }
                }
            }

            else -> {
                // Mesh message retry: a matching own message in FAILED state is resent, then dropped from the conversation
                if (Haptics.enabled) {
                    val vib = Haptics.vibrator
                    if (vib != null && vib.hasVibrator()) {
                        runCatching { vib.vibrate(VibrationEffect.createOneShot(14L, 90.coerceIn(1, 255))) }
                    }
                }
                val msg = (arg as PrivateItem).message
                val targetId = cap as String

                val messageId = msg.id
                val conversations = MeshRuntime.privateMessages as kotlinx.coroutines.flow.MutableStateFlow<Map<String, List<PrivateItem>>>
                // With no conversation for this target, only the vibration above has happened.
                val items = conversations.value[targetId] ?: return

                // Only the first own FAILED item with this id is resent.
                val failed = items.firstOrNull {
                    it.message.id == messageId && it.message.mine && it.delivery == DeliveryState.FAILED
                }
                // If postText returns false, the failed item stays in the conversation untouched.
                if (failed == null || !MeshRuntime.postText(targetId, failed.message.content)) {
                    return
                }
                // update applies the change to the latest map, so items added since the read above
                // are kept, and a vanished conversation leaves the map unchanged.
                conversations.update { map ->
                    val current = map[targetId]
                    if (current != null) {
                        // The filter drops every item with this id, not only the failed one.
                        map + (targetId to current.filter { it.message.id != messageId })
                    } else {
                        map
                    }
                }
            }
        }
    }
}
