/*
 * A single callable object whose behaviour is picked by the integer kind; invoke casts the
 * argument and the three stored slots (target, value, extra) to whatever types the chosen branch
 * needs. The constructors fill the same four fields from different parameter orders, so the
 * argument order a caller uses has to match the constructor it picks. Branches cover acknowledging
 * and delivering chat events, parsing relay replies, moving a swap record to its waiting stage,
 * re-sealing the stored canary, Compose semantics, lists and drawing, registering lifecycle
 * observers, and small state updates. g only forwards to invoke.
 */
package app.dm

import android.content.Context
import android.content.SharedPreferences
import android.graphics.DashPathEffect
import android.media.MediaPlayer
import android.net.Uri
import android.os.VibrationEffect
import android.view.TextureView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.dalvitor.pyblock.data.blake.SendHistory
import com.dalvitor.pyblock.data.gebo.GeboSession
import com.dalvitor.pyblock.data.mesh.MeshRuntime
import com.dalvitor.pyblock.data.ixderex.IxdeRexCoordinator
import com.dalvitor.pyblock.data.space.CanaryRecord
import com.dalvitor.pyblock.data.wallet.VanityWallet
import com.dalvitor.pyblock.ui.blake.BlakeLambdas
import com.dalvitor.pyblock.ui.blake.BlakeSingletons
import com.dalvitor.pyblock.ui.blake.BlakeText
import com.dalvitor.pyblock.ui.blake.BlakeTheme
import com.dalvitor.pyblock.ui.blake.DownloadingRetryCoroutine
import com.dalvitor.pyblock.ui.blake.EncodedPayload
import com.dalvitor.pyblock.ui.blake.EntryEditor
import com.dalvitor.pyblock.ui.blake.ListItem
import com.dalvitor.pyblock.ui.blake.SafeMediaList
import com.dalvitor.pyblock.ui.blake.MeshScreens
import com.dalvitor.pyblock.ui.blake.PeerRow
import com.dalvitor.pyblock.ui.blake.ReachRow
import com.dalvitor.pyblock.ui.blake.SelectionHolder
import com.dalvitor.pyblock.ui.blake.VideoSurfaceListener
import app.canary.CanaryCodec
import app.canary.CanaryMonitor
import app.canary.DataWiper
import app.canary.ScreenLambda
import app.canary.Verdict
import androidx.compose.foundation.ColorUtil
import app.camera.CleanupHandler
import androidx.compose.material3.CoreUtils
import app.media2.RawMedia
import callbacks.LifecycleCallback
import app.ixderex.DomainResolver
import app.ixderex.Idle
import app.ixderex.IxdeRexSession
import com.dalvitor.pyblock.data.ixderex.SessionStoreMapper
import app.ixderex.IxdeRexStage
import app.ixderex.Record
import app.prefs.PreferenceWatch
import state.StateHolder
import java.security.SecureRandom
import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Each instance is fixed to one branch at construction, and every slot is cast without a check, so
 * a kind paired with wrongly typed slots throws ClassCastException inside invoke.
 */
class SwitchTask : W3.c_2 {
    /**
     * Selects the branch in invoke; the values 0 to 20 have their own branches, and any other
     * value falls through to the path-building branch at the end.
     */
    val kind: Int
    val target: Any?
    val value: Any?
    val extra: Any?

    constructor(kind: Int, target: Any?, value: Any?, extra: String) {
        this.kind = kind; this.target = target; this.value = value; this.extra = extra
    }

    constructor(target: Any?, extra: Any?, value: Any?, kind: Int) {
        this.kind = kind; this.target = target; this.extra = extra; this.value = value
    }

    constructor(extra: Any?, value: Any?, target: Any?, kind: Int, flag: Boolean) {
        this.kind = kind; this.extra = extra; this.value = value; this.target = target
    }

    /**
     * Kind is always 6 here, the semantics branch, which reads extra as the label, target as an
     * optional flag and value as the tap callback.
     */
    constructor(extra: String, target: Boolean?, value: () -> Any?) {
        this.kind = 6; this.extra = extra; this.target = target; this.value = value
    }

    // Java callers take it as W3.c_2 (MainScreenKt's lifecycle observer effect).
    override fun g(p1: Any?): Any? = invoke(p1)

    /**
     * Each branch returns either Unit or an object the caller uses, such as a PreferenceWatch, a
     * TextureView, a CleanupHandler, a canary record or a byte array.
     */
    override fun invoke(d: Any?): Any? = when (kind) {
        0 -> { val ev=d as NostrEvent; val n=target as ChatViewModel
            n.seenIds.add(ev.id); n.eoseRelays[ev.id]=(extra as String) to (value as String)
            n.addReaction(extra,value,n.ownPubkey); n.enqueueEvent(ev); Unit }
        // Nothing happens unless the argument is true and no wipe is in progress, and delivery
        // only continues when markAcked reports success for the entry's wrap id.
        1 -> { if(d as Boolean && !DataWiper.isWiping()){ val n=target as ChatViewModel; val e=n.outbox; val qe=extra as QueueEntry
                if(e.markAcked(qe.wrapId)){ n.saveUnsent(); n.markMeshState(qe.rumorId); n.deliverViaMesh(value as NostrEvent) }}
            Unit }
        2 -> { val t=d as String; val id=extra as String
            // reply of the form ["OK", id, accepted, message]
            val ok=runCatching {
                // Malformed JSON and wrong casts are caught by runCatching and become null, so the
                // callback below never fires for them. Example: ["OK","abc",true] with id "abc"
                // gives OkReply(true, ""); a non-boolean third element counts as false.
                val arr=Json.parseToJsonElement(t).jsonArray
                if(arr.size<3 || arr[0].jsonPrimitive.contentOrNull!="OK" || arr[1].jsonPrimitive.contentOrNull!=id) null
                else OkReply(arr[2].jsonPrimitive.booleanOrNull ?: false, arr.getOrNull(3)?.jsonPrimitive?.contentOrNull ?: "")
            }.getOrNull()
            if(ok!=null) (value as i4.q_2<OkReply>).X(ok)
            Unit }
        3 -> { val e=d as Record; e.coinKey=extra as String; val s=value as String; e.receiveAddress=s
            // Moves the record into its waiting stage; the deadline is the current time plus the
            // resolver's configured timeout, e.g. 60000 ms from now for a 60000 ms timeout.
            e.stage= IxdeRexStage.AWAITING_ORIGINAL; e.note="waiting_original"; val n=target as DomainResolver
            e.deadline=System.currentTimeMillis()+n.config.timeoutMs
            val session=IxdeRexSession.`copy$default`(e.session.session, 0L, 0L, s, null, 223)
            // If withState returns null, the copied session carrying the new receive address is
            // stored unchanged.
            e.session=SessionStoreMapper.toStoredSession(session.withState(Idle.awaitingOriginal) ?: session); Unit }
        4 -> { val n=target as Context; val arc=extra as CanaryRecord.Content; val nv=value as Verdict; val adv=d as ByteArray
            val ch=CanaryMonitor.store(n)
            // re-encrypts the stored canary with the new verdict and checks that the written copy decrypts
            synchronized(ch.store){
                // The branch yields null when no canary is stored, decryption fails, the decrypted
                // addresses differ from the expected content, encryption fails, or the written
                // copy cannot be read back and decrypted. Locking on the store keeps the read,
                // write and check as one step.
                if(!ch.store.read("canary").ok) return@synchronized null
                // The alarm time is reset to 0 and the duress list is emptied along with the new
                // verdict fields.
                val updated=ch.readRecord()?.let { CanaryCodec.decrypt(adv,it) }?.takeIf{it.addresses==arc.addresses}
                    ?.copy(seen=nv.seen as List<String>, funded=nv.funded, checkedAt=CanaryMonitor.nowSeconds(), alarmAt=0L, duressAt=emptyList())
                    ?: return@synchronized null
                val sealed=CanaryCodec.encrypt(adv,updated) ?: return@synchronized null
                if(ch.store.write(sealed,"canary") && ch.readRecord()?.let { CanaryCodec.decrypt(adv,it) }!=null) updated else null } }
        // A null argument runs the target callback instead. Otherwise the timings and amplitudes
        // pair up as VibrationEffect waveform segments: three 30 ms pulses at amplitude 220 with
        // 40 ms pauses between them, and -1 means no repeat.
        5 -> { if(d as String?==null){(target as () -> Any?)()} else { val p=longArrayOf(0,30,40,30,40,30); val s=intArrayOf(0,220,0,220,0,220)
                if(CoreUtils.enabled) CoreUtils.vibrator?.takeIf{it.hasVibrator()}?.let{ runCatching { it.vibrate(VibrationEffect.createWaveform(p,s,-1)) } }
                (value as MutableState<String>).value=extra as String }
            Unit }
        6 -> { val j=d as SemanticsPropertyReceiver; n1.t_2.e(j,extra as String); n1.t_2.g(j,0)
            (target as Boolean?)?.let { n1.t_2.h(j,it) }
            val onTap=value as () -> Any?
            j[n1.i_2.b]=n1.a_2(null) { onTap(); true }; Unit }
        7 -> PreferenceWatch(target as SharedPreferences, extra as MutableState<Any?>, value as MutableState<Any?>, 2)
        8 -> { val amount=d as Long; val n=target as ChatViewModel; val peer=extra as String; n.loadAsks()
            // Eight random bytes become a 16-character hex id, because each byte is formatted as
            // two hex digits.
            val b=ByteArray(8); SecureRandom().nextBytes(b); val lid=b.joinToString("") { "%02x".format(it) }
            // The ask is saved before the request is sent, and the last step clears the passed
            // state flag.
            n.asks.update { it+(lid to Node(amount,ChatViewModel.nowSeconds(),peer)) }; n.saveAsks()
            n.sendEventRequest(peer,"pyblock:lnask?id=$lid&sats=$amount"); (value as MutableState<Boolean>).value=false; Unit }
        9 -> { val n=target as Context; val u=extra as MutableState<Boolean>
            // Without the needed permissions no request is made and the flag is set to true.
            if(MeshRuntime.hasPermissions(n)) MeshScreens.requestBluetooth(n, u, value as d.h_2) else u.value = true
            Unit }
        // An empty list gets one placeholder item, and items is then called with size 0.
        10 -> { val sc=d as LazyListScope; val pk=target as List<*>; if(pk.isEmpty()) sc.item(content=BlakeSingletons.emptyListContent)
            val rowKey=BlakeLambdas(13); val s=extra as String; val u=value as MutableState<Any?>
            // Row keys come from the key function applied to each element, so rows keep their
            // identity when the list changes.
            sc.items(pk.size, key={ rowKey(pk[it]) }) { PeerRow(pk[it], s, u) }; Unit }
        11 -> with(d as DrawScope) { val cc=Offset(size.width/2f,size.height/2f); val cr=size.minDimension/2f
            val rings=floatArrayOf(.22f,.42f,.62f,.8f)
            rings.forEach { drawCircle(Color(BlakeTheme.ringColor.toULong()),cr*it,cc,style=Stroke(1.dp.toPx())) }
            drawCircle(Color(BlakeTheme.dashColor.toULong()),cr*.96f,cc,style=Stroke(1.dp.toPx(), pathEffect=DashPathEffect(floatArrayOf(8f,8f),0f).asComposePathEffect()))
            drawCircle(Color(BlakeTheme.centerColor.toULong()),5.dp.toPx(),cc)
            val measurer=target as TextMeasurer
            drawText(measurer, extra as String, cc+Offset(8.dp.toPx(), -6.dp.toPx()), TextStyle(Color(BlakeTheme.selfLabelColor.toULong()), 9.sp))
            (value as List<ReachRow>).forEach { row-> val dist=if(!row.direct) .96f else row.bucket?.let{rings[it.ordinal]} ?: rings[1]
                // each peer gets a fixed angle derived from its id
                val ang=((row.peer.peerId.hashCode() and 0x7fffffff)%360)*0.017453292519943295
                val pos=cc+Offset((cos(ang)*cr*dist).toFloat(),(sin(ang)*cr*dist).toFloat())
                var col=MeshScreens.peerColor(row.peer.peerId); if(!row.direct) col=col.copy(alpha=.5f); drawCircle(col,5.dp.toPx(),pos)
                // For indirect peers the hop count, when present, is appended to the name, and the
                // label is cut to 14 characters.
                var nm=row.peer.nickname; if(!row.direct) nm+=row.hops?.let{BlakeText.withSuffix(it.toInt()," \u00b7")} ?: ""
                drawText(measurer, nm.take(14), pos+Offset(7.dp.toPx(), -6.dp.toPx()), TextStyle(Color((if(row.direct)BlakeTheme.reachableColor else BlakeTheme.unreachableColor).toULong()), 9.sp)) } }
        12 -> { val n=target as ChatViewModel; val x=LifecycleCallback(value as Context,2,n)
            (extra as LifecycleOwner).apply{lifecycle.addObserver(x)} ; CleanupHandler(extra,7,x) }
        13 -> { val x=LifecycleCallback(extra as Context,3,value as MutableState<Any?>); val n=target as LifecycleOwner
            n.apply{lifecycle.addObserver(x)}; CleanupHandler(n,8,x) }
        // The selection is cleared before the media and caption are handed to the callback.
        14 -> { val caption=d as String; (target as SelectionHolder).setSelectedItem(null)
            (extra as (RawMedia, String) -> Any?)(RawMedia((value as EncodedPayload).data),caption); Unit }
        // The listener gets the player, context, URI and state holder; the argument must be a
        // Context.
        15 -> TextureView(d as Context).apply{ surfaceTextureListener= VideoSurfaceListener(target as MediaPlayer,d,extra as Uri,value as StateHolder) }
        16 -> { (target as CoroutineScope).launch(block=DownloadingRetryCoroutine(d as Long,extra as MutableState<Any?>,value as v0.a0_2,null)); Unit }
        17 -> { val s=d as String; (target as Ref.ObjectRef<String>).element=s; (value as EntryEditor).store.put(extra as String,s); Unit }
        18 -> { if(d as Boolean){ val ctx=target as Context
                // Only a true argument writes the preference, and any failure in the write is
                // swallowed.
                runCatching { ctx.getSharedPreferences("pyblock_media_safety",0).edit().putBoolean("stranger_warning_off_v1",true).apply() } }
            // The name is added to the allowed list only when it is not already there, so repeat
            // calls add no duplicates.
            val n=extra as String; val seen=SafeMediaList.allowed; if(!seen.contains(n)){seen.add(n)}
            (value as MutableState<Boolean>).value=false; Unit }
        // A failed item is labelled with extra, and any other item with value.
        19 -> { val j=d as SemanticsPropertyReceiver; n1.t_2.e(j,(if((target as ListItem).failed)extra else value) as String); Unit }
        20 -> { SendHistory.record((target as GeboSession.State).seat.value,d as String,(value as VanityWallet).address,setOf(extra as String)); Unit }
        else -> { val ix=d as Int; val counter=value as Ref.IntRef
            // The counter is read and then incremented, so a base of "x" with the counter at 0
            // gives "x/fill0", and the next call gives "x/fill1".
            val path=(extra as String)+"/fill"+counter.element++; (target as ScreenLambda).f(path,ix) as ByteArray }
    }
}
