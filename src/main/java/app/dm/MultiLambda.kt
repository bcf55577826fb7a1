/*
 * Dispatches one callable object to many small bodies, chosen by the fixed `index` given at
 * construction. `invoke` casts `target`, which is captured once, and the argument `p0` to the
 * types that index expects. The bodies cover hex formatting, `Record` and outbox updates, JSON
 * building, thread hand-off, window hardening, activity-result handling and serializer
 * descriptors. The index and the argument types must match, or a cast throws `ClassCastException`.
 * The same instance can be invoked repeatedly, and only bodies that mutate `target` or `p0` keep
 * any effect between calls.
 */
package app.dm

import android.app.Activity
import android.media.MediaPlayer
import android.os.Build
import android.view.View
import android.view.Window
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.window.DialogWindowProvider
import com.dalvitor.pyblock.data.blake.TxOutbox
import com.dalvitor.pyblock.data.blake.NoOpStore
import com.dalvitor.pyblock.data.blake.Rejected
import com.dalvitor.pyblock.data.blake.SendResult
import com.dalvitor.pyblock.data.blake.Sent
import com.dalvitor.pyblock.data.blake.TxState
import com.dalvitor.pyblock.data.chain.ChainState
import com.dalvitor.pyblock.data.chain.MyAddress
import com.dalvitor.pyblock.data.chain.MyAddressPending
import com.dalvitor.pyblock.data.chain.Render
import com.dalvitor.pyblock.data.mesh.ChainSync
import com.dalvitor.pyblock.data.mesh.Journey
import com.dalvitor.pyblock.data.mesh.WrapInfo
import com.dalvitor.pyblock.data.mesh.MeshPeer
import com.dalvitor.pyblock.data.mesh.WrapRecord
import com.dalvitor.pyblock.data.mesh.MeshRuntime
import com.dalvitor.pyblock.data.mesh.Curve25519Key
import com.dalvitor.pyblock.data.mesh.AckOrReactAction
import com.dalvitor.pyblock.data.mesh.TxAck
import com.dalvitor.pyblock.data.ixderex.SessionStoreMapper
import com.dalvitor.pyblock.data.wallet.VanityWallet
import com.dalvitor.pyblock.ui.blake.BiometricAuthenticator
import com.dalvitor.pyblock.ui.blake.BlockReason
import com.dalvitor.pyblock.ui.blake.RequestGate
import app.actions.DisposeCleanup
import app.norravio.WalletManager
import app.canary.ViewHelper
import app.crypto.RatchetCrypto
import app.list.ItemKeys
import app.media2.TranslationNote
import okhttp3.Call as PendingCall
import app.ixderex.AbortedStatus
import app.ixderex.IxdeRexSession
import app.ixderex.Record
import app.ratchet.RatchetState
import app.ui.ReleaseOnDispose
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import kotlin.jvm.internal.Ref

/**
 * Implements both the Kotlin `Function1` and `app.functions.Function1`, so one instance can be
 * passed wherever either callable type is accepted.
 */
@OptIn(InternalSerializationApi::class)
internal class MultiLambda(
    private val index: Int,
    private val target: Any?,
) : Function1<Any?, Any?>, app.functions.Function1 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (index) {
        // Masking with 0xFF turns the signed byte into 0..255 before formatting, so byte -1
        // becomes "FF" rather than a negative value.
        0 -> "%02X".format(
            (target as ByteArray)[(p0 as Int)].toInt() and 0xFF,
        )
        // A key missing from `skippedSeenAt` yields 0L instead of null.
        1 -> (target as Session).skippedSeenAt.getOrElse((p0 as Map.Entry<*, *>).key) { 0L }
        2 -> (target as ModerationList).isAllowed(p0 as NostrEvent)
        3 -> {
            val record: Record = p0 as Record
            record.session = SessionStoreMapper.toStoredSession(target as IxdeRexSession)
            Unit
        }
        4 -> {
            val record = p0 as Record
            record.note = "peer_${(target as AbortedStatus).reason}"
            Unit
        }
        // Substitutes a marker for self-references so that printing a collection containing itself
        // does not recurse forever.
        5 -> if (p0 === target) "(this Collection)" else p0.toString()
        // Checks the key and the value of the entry separately, so an entry like (m, 1) in map m
        // prints "(this Map)=1".
        6 ->
            (if ((p0 as Map.Entry<*, *>).key === target) "(this Map)" else p0.key.toString())
                .plus("=").plus(if (p0.value !== target) p0.value.toString() else "(this Map)")
        7 -> target as View
        8 -> (target as View).let {
            // Apply filter to root and target view
            it.rootView.setFilterTouchesWhenObscured(true)
            // Both the root view and the target view get the flag, because touches are filtered
            // per view.
            it.setFilterTouchesWhenObscured(true)

            // Walk parent chain to find the Window of an enclosing dialog
            var parent = it.parent
            var window: Window? = null
            // The loop stops at the first enclosing `DialogWindowProvider` or at the top of the
            // hierarchy, and moves upward only through `View` parents.
            while (parent != null && window == null) {
                if (parent is DialogWindowProvider) {
                    window = parent.window
                }
                parent = (parent as? View)?.parent
            }

            // On API 31+ also secure the window itself
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && window != null) {
                // `runCatching` swallows any failure here, so the hardening is best-effort and
                // still reaches the cleanup return.
                runCatching { ViewHelper.hideOverlayWindows(window) }
            }

            // The returned `DisposeCleanup` is the caller's disposal handle for this effect.
            DisposeCleanup(1)
        }
        9 -> {
            val entry = p0 as TxOutbox.Entry
            val now = System.currentTimeMillis()
            // Builds an updated copy and never mutates the entry. `Sent` clears `lastError`,
            // `Rejected` keeps at most the first 200 characters of the reason, and `NoOpStore`
            // returns the entry untouched without changing `lastCheckedAt`.
            when (val sendResult: SendResult = target as SendResult) {
                is Sent -> entry.copy(state = TxState.BROADCAST, via = sendResult.via, lastError = null, lastCheckedAt = now)
                is Rejected -> entry.copy(
                    state = TxState.REJECTED,
                    lastError = sendResult.reason.take(200),
                    lastCheckedAt = now,
                )
                is NoOpStore -> entry
            }
        }
        10 -> {
            val builder = p0 as JsonObjectBuilder
            when (val renderTxAddress: Render = target as Render) {
                is MyAddressPending -> {
                    builder.put("kind", "my_address_pending")
                    builder.put("amount", ChainState.formatAmount(renderTxAddress.amount))
                }
                is MyAddress -> {
                    builder.put("kind", "my_address")
                    builder.put("amount", ChainState.formatAmount(renderTxAddress.amount))
                    // A height of 0 or less is left out of the JSON, so a confirmed address
                    // without a known height carries only kind and amount.
                    if (renderTxAddress.height > 0) {
                        builder.put("height", renderTxAddress.height.toString())
                    }
                }
            }
            Unit
        }
        11 -> (target as AckOrReactAction).let {
            val meshId = p0 as Boolean
            val meshThread = MeshRuntime.handler
            // Without a mesh handler the action runs on the calling thread. Otherwise it is posted
            // to the mesh thread and runs later.
            if (meshThread == null) {
                it.invoke(meshId)
            } else {
                MeshRuntime.runOnMeshThread(W3.a_2 { it.invoke(meshId) })
            }
            Unit
        }
        12 -> {
            val entryInner: WrapInfo = (p0 as Map.Entry<*, *>).value as WrapInfo
            // Matches a map entry by the `wrapId` of its `WrapInfo` value against the captured
            // record.
            entryInner.wrapId == (target as WrapRecord).wrapId
        }
        13 -> {
            val offset = 68
            // Returns null when `blockAt` has no block at that position.
            val block = (target as ChainSync).blockAt((p0 as Long))
            block?.let {
                var value = 0L
                for (i in 0..3) {
                    // Reads bytes 68..71 as an unsigned little-endian 32-bit value, so bytes 01 00
                    // 00 00 give 1 and FF FF FF FF give 4294967295, never a negative number.
                    value = value or ((block[offset + i].toLong() and 0xFFL) shl (8 * i))
                }
                value
            }
        }
        14 -> (target as Curve25519Key).seal(p0 as ByteArray)
        15 -> {
            target as HashMap<String, Long>
            // A peer missing from the map gets `Long.MAX_VALUE`, which places it last when sorting
            // ascending by this value.
            target.getOrElse((p0 as MeshPeer).peerId) { Long.MAX_VALUE }
        }
        16 -> {
            // Uses the acknowledgement's hops when present and otherwise keeps the journey's own
            // hops.
            Journey.copy(p0 as Journey, (target as TxAck).hops ?: p0.hops, true, null, null, null, 0L, 60)
        }
        17 -> {
            (target as PendingCall).cancel()
            Unit
        }
        18 -> {
            val address: String = (target as VanityWallet).address
            n1.t_2.e(p0 as SemanticsPropertyReceiver, address)
            Unit
        }
        19 -> {
            val result: Ref.FloatRef = target as Ref.FloatRef
            // Resets the shared float holder to zero, and every lambda capturing the same `Ref`
            // sees the change.
            result.element = 0.0f
            Unit
        }
        20 -> (target as BlockReason).let {
            (p0 as ActivityResult).also { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only `RESULT_OK` releases the gate session as approved. Any other result
                    // leaves it untouched.
                    RequestGate.releaseSession(it, approved = true)
                }
            }
            Unit
        }
        21 -> {
            val e2 = p0 as DisposableEffectScope
            val result = target as MediaPlayer
            ReleaseOnDispose(e2, result)
        }
        22 -> {
            val p = (target as Array<BiometricAuthenticator?>)[0]
            (p0 as ActivityResult).let {
                // Takes the callback and clears the field before invoking it, so each pending
                // callback runs at most once. `keepSessionAlive` is reset whatever the result, and
                // the callback runs only for -1, which is `Activity.RESULT_OK`.
                val cb = p?.pendingCallback
                if (p != null) p.pendingCallback = null
                WalletManager.keepSessionAlive = false
                if (it.resultCode == -1) {
                    cb?.invoke()
                }
                Unit
            }
        }
        23 -> ReleaseOnDispose(6, target as TranslationNote)
        24 -> (target as ItemKeys).keyAt(p0 as Int)
        25 -> (target as PolymorphicSerializer<*>).let {
            val builder = p0 as ClassSerialDescriptorBuilder
            // The descriptor has two elements, a string "type" and a "value" whose serial name
            // embeds the base class's simple name.
            val serialName = "kotlinx.serialization.Polymorphic<" + it.baseClass.simpleName + ">"
            builder.element("type", String.serializer().descriptor)
            builder.element("value", buildSerialDescriptor(serialName, u4.i_2.e))
            Unit
        }
        26 -> {
            val descriptor = target as u4.h_2
            val i: Int = p0 as Int
            // Renders element `i` as "name: " followed by text from the matching descriptor entry.
            // `i` must be a valid index into both arrays.
            descriptor.e[i] + ": " + descriptor.f[i].b()
        }
        27 -> {
            val state = target as RatchetState
            val hex: JsonObjectBuilder = p0 as JsonObjectBuilder
            for ((key, value) in state.skippedKeys) {
                val key = key as String
                val value = value as ByteArray
                // Every skipped message key is written under its own key as a hex string.
                hex.put(key, RatchetCrypto.toHex(value))
            }
            Unit
        }
        28 -> Unit
        else -> {
            val descriptor = target as w4.V_2
            val i: Int = p0 as Int
            // Works like index 26 but reads the element through `k(i)`. It also catches every
            // index not matched above, so an unexpected index fails on this cast.
            descriptor.e[i] + ": " + descriptor.k(i).b()
        }
    }
}
