package com.dalvitor.pyblock.data.mesh

import android.content.Context
import app.canary.SpaceRegistry
import app.vault.ScriptType
import app.vault.SeedStore
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.TxOut2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object PaymentRequestManager {

    private val pendingRequest = MutableStateFlow<Mine?>(null)
    val pendingRequestFlow: StateFlow<Mine?> = pendingRequest.asStateFlow()

    private val paidRequests = MutableStateFlow<List<Mine>>(emptyList())
    val paidRequestsFlow: StateFlow<List<Mine>> = paidRequests.asStateFlow()

    private val cancelledRequests = MutableStateFlow<Map<String, Mine>>(emptyMap())
    val cancelledRequestsFlow: StateFlow<Map<String, Mine>> = cancelledRequests.asStateFlow()

    /** Payment requests heard from contacts (MeshRelay keeps at most five open ones per peer). */
    val received = MutableStateFlow<List<Heard>>(emptyList())

    /** Request id to expiry (seconds) of requests heard from peers that are not contacts. */
    val anonymous = MutableStateFlow<Map<String, Long>>(emptyMap())

    @JvmStatic
    fun cancelPendingRequest() {
        val req = pendingRequest.value ?: return
        pendingRequest.value = null
        // Tell every peer that got the request to drop it.
        for (peerId in req.announcedTo) {
            MeshRuntime.postText(
                peerId, "pyblock:payreq?v=2&c=b2b&id=${req.id}&cancel=1"
            )
        }
    }

    // Moves the pending request to BROADCAST once its paying txid is sent.
    fun markBroadcast(txid: String) {
        // Only a request already holding this txid changes; any other pending request is kept
        // unchanged.
        pendingRequest.update { existing ->
            if (existing != null && existing.txid == txid) Mine.`copy$default`(existing, RequestPhase.BROADCAST, null, null, 0L, 448) else existing
        }
    }

    fun checkPayment(txid: String, outputs: List<TxOut2>) {
        val req = pendingRequest.value ?: return
        // Only WAITING requests are checked, so a PAID or BROADCAST request is never matched
        // again.
        if (req.phase != RequestPhase.WAITING) return
        // If the address can't be turned into a script, the payment check is skipped.
        val scriptHex = runCatching {
            BlakeWalletSync.scriptPubkeyFor(req.address).joinToString("") { "%02x".format(it) }.lowercase()
        }.getOrNull() ?: return
        // All matching outputs are summed, so a split payment counts in full: 30000 + 20000 meets
        // an amount of 50000.
        val received = outputs.filter { it.scriptHex.lowercase() == scriptHex }
            .sumOf { it.value }
        if (received >= req.amount) {
            pendingRequest.value = Mine.`copy$default`(req, RequestPhase.PAID, txid, null, 0L, 384)
            // Withdraw the request from every peer it was announced to.
            for (peerId in req.announcedTo) {
                MeshRuntime.postText(
                    peerId, "pyblock:payreq?v=2&c=b2b&id=${req.id}&cancel=1"
                )
            }
        }
    }

    suspend fun createRequest(
        context: Context,
        amount: Long,
        memo: String,
        expirySeconds: Long
    ): Mine? {
        // No request is created while SpaceRegistry is open.
        if (SpaceRegistry.isOpen()) return null
        // Bill a fresh receive address of the first seed whose account isn't 1000;
        // payments are matched to it by script.
        val seed = SeedStore.seedsFlow.value.firstOrNull { it.account != 1000 } ?: return null
        val addr = runCatching {
            SeedStore.createVanityWallet(context, seed.id, ScriptType.P2WPKH)
        }.getOrNull() ?: return null

        // Runs only after the new address exists, so if address creation fails the old request
        // stays pending.
        cancelPendingRequest()

        val id = MeshLinks.randomHexId()
        val address = addr.address
        val memoClean = memo.take(80)
        // Expiry is clamped to 60–3540 s: 10 becomes 60, and 7200 becomes 3540.
        val expiresAt = System.currentTimeMillis() / 1000 + expirySeconds.coerceIn(60, 3_540)

        pendingRequest.value = Mine(
            id, address, amount, memoClean, expiresAt,
            RequestPhase.WAITING, null, emptySet(), 0L
        )
        // First announce runs right away.
        refreshRequest(System.currentTimeMillis())
        return pendingRequest.value
    }

    fun refreshRequest(nowMs: Long) {
        val req = pendingRequest.value ?: return

        val now = nowMs / 1000
        // now is in seconds, matching expiresAt; an expired request is withdrawn from the peers it
        // reached.
        if (req.phase == RequestPhase.WAITING && req.expiresAt <= now) {
            cancelPendingRequest()
            return
        }

        if (req.phase != RequestPhase.WAITING) return
        if (MeshRuntime.meshNode == null) return

        // Only announce to known contacts.
        val allPeers = MeshRuntime.unblockedPeerIds()
            .filter { MeshContactStore.findContact(it) != null }
        // Every 60 s the announced set is dropped so all peers get the request again;
        // otherwise it keeps only peers that are still listed.
        val fullRefresh = nowMs - req.lastFullAnnounceMs >= 60_000L
        // The intersect drops peers that are no longer known contacts.
        val announced = if (fullRefresh) emptySet() else req.announcedTo intersect allPeers.toSet()
        val freshRefreshMs = if (fullRefresh) nowMs else req.lastFullAnnounceMs
        val newPeers = allPeers.filterNot { it in announced }

        val id = req.id
        val addr = req.address
        val amt = req.amount
        val nick = MeshLinks.urlEncode(MeshRuntime.getNickname().take(32))
        val note = MeshLinks.urlEncode(req.memo.take(80))
        val handle = "pyblock:payreq?v=2&c=b2b&id=$id&a=$addr&amt=$amt&n=$nick&memo=$note&exp=${req.expiresAt}"

        // Only peers whose send succeeded are recorded, so failed peers are tried again on the
        // next call.
        val successful = newPeers.filter { peerId ->
            MeshRuntime.postText(peerId, handle)
        }
        // The id check stops a request that was replaced or cancelled during sending from being
        // overwritten.
        pendingRequest.update { current ->
            if (current != null && current.id == id) {
                Mine.`copy$default`(
                    current, null, null, LinkedHashSet(announced + successful),
                    freshRefreshMs, 96
                )
            } else {
                current
            }
        }
    }

    @JvmStatic
    fun reset() {
        pendingRequest.value = null
        paidRequests.value = emptyList()
        cancelledRequests.value = emptyMap()
    }
}
