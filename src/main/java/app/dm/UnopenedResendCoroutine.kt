/*
 * Runs one delayed "reset" request to a sender whose delivered messages have not been opened, and
 * is launched with a snapshot of the chat state. After waiting, it takes the sender's queued ack
 * entries from the view model and chooses the oldest unopened, non-pending message. When that
 * entry carries a payload, it sends a rate-limited signed key request plus a gift wrap. Otherwise
 * it may publish a fresh prekey and sends a reset wrap, tracking the reset only when a prekey was
 * produced.
 */
package app.dm

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.canary.DataWiper
import app.crypto.RandomSource
import app.crypto.RatchetCrypto
import app.zaldanix.PoolCrypto
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * `lastAskAt` and `arrivedAt` are in seconds. A null `lastAskAt` means no earlier ask, which gives
 * the default 5-second wait.
 */
internal class UnopenedResendCoroutine(
    private val lastAskAt: Long?,
    private val arrivedAt: Long,
    private val owner: ChatViewModel,
    private val senderId: String,
    private val chatId: String,
    private val peerKey: String?,
) {

    suspend fun run() {
        // Keeps asks at least 600 seconds apart: with lastAskAt 1000 and arrivedAt 1450, the wait
        // is 1000+600-1450 = 150 seconds, and it never drops below 1.
        val askDelay = if (lastAskAt != null && arrivedAt - lastAskAt < 600) {
            (lastAskAt + 600 - arrivedAt).coerceAtLeast(1)
        } else 5
        delay(askDelay * 1000)
        // Removing the entries claims them, so if another run already took this sender's timers,
        // this one does nothing.
        val entries = owner.ackTimers.remove(senderId) ?: return
        if (DataWiper.isWiping()) return
        // ask about the oldest arrival that has not opened and is not pending
        val unopenedRumors = entries.map { it.rumorId to it.createdAt }
        val pending = owner.getPendingTimestamps(chatId)
        // Messages already opened, or whose creation time is among the chat's pending timestamps,
        // are not asked about. Ties on `createdAt` resolve to whichever `minByOrNull` meets first.
        val before = unopenedRumors
            .filter { (rumorId, createdAt) ->
                !DmStore.isRumorOpened(owner.requireApp(), rumorId, ChatViewModel.nowSeconds()) &&
                    createdAt !in pending
            }
            .minByOrNull { (_, createdAt) -> createdAt }
        if (before == null) {
            return
        }
        val entry = entries.first { it.rumorId == before.first }
        val wrapperId = entry.wrapperId
        val senderDm = entry.senderDm
        val rumorId = entry.rumorId
        val payload = entry.payload
        if (DataWiper.isWiping()) return // no ask while data is being wiped
        val askOwn = ChatViewModel.nowSeconds()
        // Checked again because the wait and the filtering leave time for the message to be
        // opened.
        if (DmStore.isRumorOpened(owner.requireApp(), rumorId, askOwn)) return // it has opened meanwhile
        // remember when this wrap was asked about
        val payloadKey = if (payload != null) {
            runCatching { ChatOps.keyId(payload) }.getOrNull()
        } else null
        // The key includes the payload's key id when one can be derived, so asks about the same
        // wrap under different keys are recorded separately.
        owner.entriesByKey[if (payloadKey == null) wrapperId else "$wrapperId:$payloadKey"] = askOwn
        if (payload != null) {
            // The whole check, record and enqueue runs under `DmStore.lock`. Any exception turns
            // into null instead of aborting the ask.
            val sealAndId = synchronized(DmStore.lock) {
                runCatching {
                    val rumorIdHex = ChatOps.keyId(payload)
                    if (DmStore.isLeftBehind(owner.requireApp(), rumorIdHex, askOwn)) return@runCatching null
                    val dmPrefs = owner.requireApp().getSharedPreferences("pyblock_dmfs", Context.MODE_PRIVATE)
                    val lastReqAt = dmPrefs.getLong("rewd.$rumorIdHex", 0L)
                    // at most one request per key and day
                    if (askOwn - lastReqAt < 86400L) {
                        return@runCatching null
                    }
                    val atd4Req = PoolCrypto.signedJoinRequest(
                        payload, 5,
                        DmStore.buildPrekeyRequestTags(rumorIdHex, null),
                        "", askOwn,
                    )
                    // The timestamp is stored before enqueuing, so a failing enqueue still counts
                    // against the daily limit.
                    dmPrefs.edit().putLong("rewd.$rumorIdHex", askOwn).apply()
                    DmStore.enqueueOwnEvent(owner.requireApp(), atd4Req)
                    atd4Req
                }.getOrNull()
            }
            // Key subscriptions are refreshed only when a request was actually enqueued.
            if (sealAndId != null) owner.subscribeDmKeys()
            // The gift wrap is sent even when the key request was skipped by the daily limit or
            // the left-behind check.
            val wraps = GiftWrap.createGiftWraps(
                "pyblock:dmfs?reset=1",
                senderDm,
                payload,
                askOwn,
                listOf(listOf("t", "ack")),
                ResetTags.build(null, rumorId),
                14,
            )
            if (wraps != null) {
                owner.seenIds.add(wraps.key.id)
                owner.enqueueEvent(wraps.left)
                RelayPool.dispatch(ChatViewModel.toJson(wraps.left), 1059)
            }
            return
        }
        // publish a fresh prekey first when forward secrecy is on and not suspended
        val askFs = if (DmStore.isFsEnabled(owner.requireApp()) && !DmStore.isSuspended(owner.requireApp(), askOwn)) {
            synchronized(DmStore.lock) {
                runCatching {
                    val prekeys = DmStore.loadPrekeys(owner.requireApp())
                    val latestAt = prekeys.firstOrNull()?.createdAt
                    // A new prekey's time is strictly after the newest stored one, so with latest
                    // 2000 and askOwn 1990 it becomes 2001. It is inserted at position 0, keeping
                    // the list newest-first.
                    val createdAt = maxOf(askOwn, (latestAt ?: 0L) + 1L)
                    val keyPair = RatchetCrypto.generateKeyPair()
                    val privateHex = RatchetCrypto.toHex(keyPair.privateKey)
                    val secret = ByteArray(64)
                    RandomSource.secureRandom.nextBytes(secret)
                    val secretHex = RatchetCrypto.toHex(secret)
                    prekeys.add(0, Prekey(privateHex, createdAt, keyPair.publicKeyHex, secretHex))
                    DmStore.savePrekeys(owner.requireApp(), prekeys)
                    // Clears the stored publish state so the new prekey is treated as not yet
                    // published.
                    owner.requireApp().getSharedPreferences("pyblock_dmfs_pub", Context.MODE_PRIVATE).edit()
                        .putString("okId", null).putLong("okAt", 0L).putInt("fail", 0)
                        .putLong("next", 0L).apply()
                }
            }
            // The outcome of the `runCatching` block is discarded, so `currentPrekeyEvent` is
            // called even when generating or saving the prekey failed.
            DmStore.currentPrekeyEvent(owner.requireApp(), askOwn)
        } else null
        val wraps = GiftWrap.createGiftWraps(
            "pyblock:dmfs?reset=1",
            senderDm,
            ChatOps.loadKey(owner.requireApp()),
            askOwn,
            listOf(listOf("t", "ack")),
            ResetTags.build(askFs, rumorId),
            14,
        )
        // Without a wrap nothing is recorded or sent, and the earlier entry in `entriesByKey`
        // stays.
        if (wraps == null) {
            return
        }
        owner.seenIds.add(wraps.key.id)
        val resetWrapId = wraps.left.id
        // track the reset only when a new prekey was published
        if (askFs != null) {
            // The pending reset maps the wrap id to the original wrapper and sender.
            // `ResetReplyCoroutine` is started with that id, so the map entry must exist before
            // launch.
            owner.cleanupTimer.pendingResets[resetWrapId] = wrapperId to senderDm
            owner.viewModelScope.launch { ResetReplyCoroutine(owner, resetWrapId).run() }
        }
        owner.enqueueEvent(wraps.left)
        RelayPool.dispatch(ChatViewModel.toJson(wraps.left), 1059)
    }
}
