package app.ixderex

import app.payment.ChildSerializerFactory
import app.payment.PaymentUris
import app.vault.AddressRecord
import app.vault.ChainMode
import app.vault.ConfirmationGuard
import app.wallet.WalletServices
import com.dalvitor.pyblock.data.blake.Coin
import com.dalvitor.pyblock.data.ixderex.SessionStoreMapper
import com.dalvitor.pyblock.data.ixderex.StoredSession
import com.dalvitor.pyblock.data.mesh.MeshRuntime
import ixderex.IxderexResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.pelrador.Address
import org.pelrador.Network
import org.pelrador.Transaction
import java.security.SecureRandom
import java.util.LinkedHashSet

/**
 * The IxdeRex engine (a payjoin between two wallets over direct messages): built once by
 * [IxdeRexRegistry.getInstance] over the wallet side, the store's preferences and the input
 * reservations (coin key → session id). It keeps one [Record] per session; its steps time out
 * after [Config.timeoutMs].
 *
 * The sender asks (pjb-req), the receiver's user consents with one of its coins and an address
 * (pjb-addr), the sender sends its signed original (pjb-orig), the receiver adds its coin and
 * signs it (pjb-prop), the sender checks and co-signs that proposal, broadcasts it and says so
 * (pjb-done). A refused proposal or a peer's abort sends the original instead.
 */
class DomainResolver(
    @JvmField val syncer: WalletSyncer,
    @JvmField val prefs: WebPushKeyStore,
    @JvmField val sessionStore: SessionStore,
) {
    /** The engine's sessions by id. */
    private val sessions = LinkedHashMap<String, Record>()

    /** The sessions as the screens read them, by session id; each change of a record is published. */
    @JvmField
    val recordsFlow = MutableStateFlow<Map<String, Record>>(emptyMap())

    /** A copy of the sessions, by session id. */
    fun records(): Map<String, Record> = synchronized(sessions) { LinkedHashMap(sessions) }

    /** A receive session's own scripts (by input or output name → script hex). */
    class ReceiverEntry(@JvmField val scripts: Map<String, String>)

    /** The receive sessions' entries by session id: the coin and address a consent gave. */
    private val receivers = LinkedHashMap<String, ReceiverEntry>()

    /** A copy of the receive sessions' entries, by session id (RemoveSeedWallets' busy check). */
    fun receiverEntries(): Map<String, ReceiverEntry> = synchronized(receivers) { LinkedHashMap(receivers) }

    /** The sender's originals by session id (the coins they spend carry their keys). */
    private val originals = HashMap<String, SendResult>()

    /** The script of the coin [key] when an open session's original spends it; null otherwise. */
    fun scriptFor(key: String): String? = records().values
        .filter { it.isOpen() }
        .flatMap { it.original?.inputs.orEmpty() }
        .firstOrNull { it.key == key }
        ?.scriptHex

    /** The engine's limits: how long a session waits for the peer's next step, and how many
     *  refusals of the original stop its re-push (IxdeRexStepAction). */
    class Config(@JvmField val timeoutMs: Long = 30_000L, @JvmField val maxRefusals: Int = 3)

    @JvmField
    val config = Config()

    /** Sends a pjb message [text] to the peer's key; the chat's DM by default. */
    @JvmField
    var transport: (String, String) -> Boolean = { peer, text -> MeshRuntime.groupSession?.service?.sendEventRequest(peer, text) ?: false }

    private val steps = Mutex()

    private val scope: CoroutineScope get() = IxdeRexRegistry.lazyInstance.value as CoroutineScope

    /**
     * Run once per process start (MainActivity's UnsubscribeRunner): releases the coin
     * reservations of every session that is no longer open here, so those coins can be spent.
     */
    fun unregister() {
        val open = records().values.filter { it.isOpen() }.map { it.sessionId() }.toSet()
        val held = sessionStore.getSessions().values.map { it as String }.toSet()
        for (sessionId in held - open) sessionStore.remove(sessionId)
    }

    /**
     * Checks the receiver's proposal [psbtB64] for the send [original] off the main thread
     * (ProposalValidator) and returns it with our inputs signed; coins another session holds may
     * not be among our inputs. ProposalContinuation is its suspended state.
     */
    suspend fun validateProposal(original: SendResult, psbtB64: String): Transaction {
        val proposalId = original.context.sessionId
        val excluded = LinkedHashSet(sessionStore.keysExcept(proposalId))
        return withContext(Dispatchers.Default, ProposalValidator(psbtB64, original, excluded, null) as suspend CoroutineScope.() -> Transaction)
    }

    /** Applies one of the record steps (IxdeRexStepAction, SwitchLambda, TaggedLambda …) to session [id] and publishes it. */
    @Suppress("UNCHECKED_CAST")
    fun update(id: String, step: Any) {
        synchronized(sessions) {
            val record = sessions[id] ?: return
            (step as Function1<Any?, Any?>).invoke(record)
            publish()
        }
    }

    private fun put(record: Record) = synchronized(sessions) {
        sessions[record.sessionId()] = record
        publish()
    }

    /** Publishes copies of the sessions: the records change in place, and the flow passes on only a value unlike the last. */
    private fun publish() {
        recordsFlow.value = sessions.mapValuesTo(LinkedHashMap()) { (_, r) ->
            Record(r.session, r.stage, r.createdAt, r.deadline, r.note, r.onlyCoins, r.maxOriginalFee, r.original, r.ixderexTxid, r.fallbackOwed,
                r.fallbackTxid, r.stuckSince, r.repushes, r.coinKey, r.receiveAddress, r.revealed, r.originalTxid, r.originalHex, r.peerTxid,
                r.originalAccepted, r.refusals, r.selfSpendTxid)
        }
    }

    /** Moves session [id] on by [message] (IxdeRexSession.applyMessage); false when the message does not fit. */
    private fun advance(id: String, message: IxdeRexMessage): Boolean {
        val record = records()[id] ?: return false
        val next = record.session.session.applyMessage(message) ?: return false
        update(id, app.dm.MultiLambda(3, next))
        return true
    }

    private fun send(peer: String, message: IxdeRexMessage): Boolean = runCatching { transport(peer, message.toUri()) }.getOrDefault(false)

    /**
     * The sender's start (IxderexSendCoroutine): asks [peer] to take [amountSats] as a payjoin at
     * [feeRateSatVb], with at most [maxFeeSats] more fee for the receiver's coin, spending only
     * [onlyCoins] when given. [token] is the user's confirmation of this payment.
     */
    suspend fun sendIxderex(token: AddressRecord, peer: String, amountSats: Long, feeRateSatVb: Long, onlyCoins: List<String>?, maxFeeSats: Long): StartState {
        if (!IxdeRexFlags.isEnabled() || !ConfirmationGuard.consume(token, ChainMode.IXDEREX, System.currentTimeMillis())) return Outcome.first
        if (records().values.any { it.isOpen() && it.session.peer == peer }) return Outcome.third
        val coins = eligibleCoins(onlyCoins, null)
        if (amountSats <= 0L || IxderexBroadcaster.selectCoins(coins, amountSats, feeRateSatVb) == null) return Outcome.second
        val id = newId()
        val session = StoredSession("sender", peer, id, amountSats, feeRateSatVb, null, maxFeeSats, "requested")
        val now = System.currentTimeMillis()
        put(Record(session, IxdeRexStage.AWAITING_CONSENT, now, now + config.timeoutMs, "requested", onlyCoins, maxFeeSats, 0))
        if (!send(peer, RequestStatus(1, amountSats, feeRateSatVb, id))) {
            update(id, app.dm.TaggedLambda("not_sent", 7))
            return Outcome.fourth
        }
        return Started(id)
    }

    /**
     * The receiver's consent (RemoteSubmitTask, from its request screen): the request [sessionId]
     * is answered with the coin [coinKey], which the session then holds, and the receive address
     * [address]. [token] is the user's confirmation.
     */
    suspend fun submit(token: AddressRecord, sessionId: String, coinKey: String, address: String): IxderexResult {
        val record = records()[sessionId] ?: return IxderexResult.UnsupportedEndpoint
        if (record.role() != IxdeRexRole.RECEIVER || !ConfirmationGuard.consume(token, ChainMode.IXDEREX, System.currentTimeMillis())) {
            return IxderexResult.UnsupportedEndpoint
        }
        if (!record.isOpen()) return IxderexResult.EndpointDead
        if (record.stage != IxdeRexStage.AWAITING_CONSENT) return IxderexResult.ReceiverReplyInvalid
        if ((record.deadline ?: Long.MAX_VALUE) < System.currentTimeMillis()) return IxderexResult.Timeout
        val coin = eligibleCoins(listOf(coinKey), sessionId).firstOrNull() ?: return IxderexResult.ReceiverReplyInvalid
        val receiveScript = scriptOf(address) ?: return IxderexResult.ReceiverReplyInvalid
        sessionStore.assign(sessionId, listOf(coin.key))
        synchronized(receivers) { receivers[sessionId] = ReceiverEntry(mapOf("input" to coin.scriptHex, "output" to receiveScript)) }
        update(sessionId, app.dm.SwitchTask(this, coinKey, address, 3))
        if (!register(sessionId, true, address, config.timeoutMs)) return IxderexResult.NoNetwork
        return IxderexResult.Success
    }

    /**
     * Answers the request [sessionId]: accepted with the receive [address] (the session then waits
     * [waitMs] for the original) or declined, which ends it. False when the answer did not go out.
     */
    fun register(sessionId: String, accepted: Boolean, address: String?, waitMs: Long): Boolean {
        val record = records()[sessionId] ?: return false
        if (!accepted) close(sessionId, "declined") else record.deadline = System.currentTimeMillis() + waitMs
        return send(record.session.peer, AddressStatus(accepted, sessionId, 1, address ?: ""))
    }

    /** A direct message [text] from [peer]: a pjb message moves its session on (receiveStep). */
    fun receive(peer: String, text: String) {
        val message = parseMessage(text) ?: return
        scope.launch { steps.withLock { receiveStep(peer, message) } }
    }

    private suspend fun receiveStep(peer: String, message: IxdeRexMessage) {
        val id = message.id ?: return
        val record = records()[id]
        if (record == null) {
            // A request opens a receive session, which waits for this user's consent.
            if (message !is RequestStatus) return
            val idle = StoredSession("receiver", peer, id, 0L, 0L, null, 1000L, "idle")
            val now = System.currentTimeMillis()
            put(Record(idle, IxdeRexStage.AWAITING_CONSENT, now, now + config.timeoutMs, "requested", null, null, 96))
            advance(id, message)
            return
        }
        if (record.session.peer != peer) return
        if (message is AbortedStatus) return peerAborted(record, message)
        if (!advance(id, message)) return
        try {
            when (message) {
                is AddressStatus -> if (message.ok) sendOriginal(id) else {
                    release(id)
                    update(id, app.dm.TaggedLambda("declined", 7))
                }
                is OriginalStatus -> sendProposal(id, message)
                is ProposalStatus -> cosign(id, message)
                is DoneStatus -> {
                    update(id, app.dm.TaggedLambda("peer_broadcast", 5))
                    update(id, app.dm.TaggedLambda(message.txid, 9))
                }
                else -> Unit
            }
        } catch (failure: FlowException) {
            abort(id, failure.message ?: "failed")
        }
    }

    /** The sender's original: its coins, signed, paying the receiver's address (SendPsbtBuilder). */
    private suspend fun sendOriginal(id: String) {
        val record = records()[id] ?: return
        val session = record.session
        val coins = eligibleCoins(record.onlyCoins as List<String>?, id)
        val selected = IxderexBroadcaster.selectCoins(coins, session.amountSats, session.feeRateSatVb) ?: throw NoEligible.INSTANCE
        val ownScripts = selected.map { it.scriptHex.lowercase() }.toSet()
        val original = withContext(Dispatchers.Default, SendPsbtBuilder(id, selected, ownScripts, session.address ?: "", session.amountSats,
            session.feeRateSatVb, session.maxFeeSats, null) as suspend CoroutineScope.() -> SendResult)
        sessionStore.assign(id, selected.map { it.key })
        synchronized(originals) { originals[id] = original }
        IxdeRexStore.markPending(id)
        update(id, app.dm.SwitchLambda(original, 4, this))
        send(session.peer, OriginalStatus(id, original.psbtB64, session.maxFeeSats))
    }

    /** The receiver's proposal: its coin added to the original, its input signed (ReceivePsbtBuilder). */
    private suspend fun sendProposal(id: String, message: OriginalStatus) {
        update(id, IxdeRexStepAction(this, -1))
        val record = records()[id] ?: return
        val address = record.receiveAddress ?: throw BadAddress.INSTANCE
        val coin = eligibleCoins(listOfNotNull(record.coinKey), id).firstOrNull() ?: throw NoEligible.INSTANCE
        val own = receiverEntries()[id]?.scripts?.values.orEmpty().toSet() + (scriptOf(address) ?: "")
        val proposal = withContext(Dispatchers.Default, ReceivePsbtBuilder(message.psbtB64, address, record.session.amountSats,
            record.session.feeRateSatVb, coin, own, null) as suspend CoroutineScope.() -> String)
        update(id, IxdeRexStepAction(this, 0))
        update(id, app.dm.MultiLambda(3, record.session.session.withState(Idle.awaitingDone) ?: record.session.session))
        send(record.session.peer, ProposalStatus(id, proposal))
    }

    /**
     * The sender's check of the receiver's proposal (ProposalValidator): a proposal that passes is
     * co-signed and broadcast; one that fails is refused and the original goes out instead.
     */
    private suspend fun cosign(id: String, message: ProposalStatus) {
        val original = synchronized(originals) { originals[id] } ?: return
        val record = records()[id] ?: return
        update(id, IxdeRexStepAction(this, 0))
        try {
            validateProposal(original, message.psbtB64)
        } catch (refused: FlowException) {
            update(id, IxdeRexStepAction(this, 3))
            fallback(id, original)
            send(record.session.peer, AbortedStatus(id, refused.message ?: "refused"))
            close(id, "proposal_refused")
            return
        }
        val services = WalletServices(ScriptSetStore(prefs))
        val keys = LinkedHashSet(original.coins.map { it.wif })
        val txid = try {
            IxderexBroadcaster.broadcastWithFallback(message.psbtB64, original, keys, services) { hex -> LoadWebPushKeys(hex, this) as String }
        } catch (failed: FlowException) {
            update(id, app.dm.SwitchLambda(this, 3, id))
            if (records()[id]?.fallbackOwed == true) {
                IxdeRexStore.markPending(id)
                val fallbackTxid = IxderexBroadcaster.tryBroadcast(original, services) { hex -> ValidateWebPushKeys(hex, this) as String }
                update(id, app.dm.TaggedLambda(fallbackTxid, 6))
                send(record.session.peer, AbortedStatus(id, failed.message ?: "broadcast_failed"))
            }
            return
        }
        update(id, app.dm.TaggedLambda(txid, 10))
        send(record.session.peer, DoneStatus(id, txid))
    }

    /** The peer ended session [record]: a sender whose original is out pays with it instead. */
    private suspend fun peerAborted(record: Record, message: AbortedStatus) {
        val id = record.sessionId()
        update(id, app.dm.MultiLambda(4, message))
        val original = synchronized(originals) { originals[id] }
        if (record.role() == IxdeRexRole.SENDER && original != null && record.ixderexTxid == null && record.fallbackTxid == null) {
            runCatching { fallback(id, original) }
        }
        close(id, record.note ?: "peer_aborted")
    }

    /** Broadcasts the verified original of session [id] under its own txid (the payment without the peer's coin). */
    private suspend fun fallback(id: String, original: SendResult) {
        val txid = IxderexBroadcaster.broadcastAndRecord(original, WalletServices(ScriptSetStore(prefs))) { hex -> ClearWebPushKeys(hex, this) as String }
        update(id, app.dm.TaggedLambda(txid, 6))
    }

    /** Our side failed with [reason]: the peer is told and the session ends. */
    private suspend fun abort(id: String, reason: String) {
        val record = records()[id] ?: return
        send(record.session.peer, AbortedStatus(id, reason))
        close(id, reason)
    }

    private fun close(id: String, note: String) {
        release(id)
        update(id, app.dm.TaggedLambda(note, 7))
    }

    /** Frees the coins session [id] holds. */
    private fun release(id: String) {
        sessionStore.remove(id)
        synchronized(receivers) { receivers.remove(id) }
        IxdeRexStore.clearPending(id)
    }

    /** The wallet's coins this engine may spend: relayable, standard, held by no other session (only [only] when given). */
    private suspend fun eligibleCoins(only: List<String>?, sessionId: String?): List<Coin> {
        val held = if (sessionId == null) sessionStore.getSessionIds() else sessionStore.keysExcept(sessionId)
        return syncer.getFlaggedEntries(held as Set<String>)
            .filter { it.relayable && IxderexBroadcaster.isStandardScript(it.scriptHex) }
            .filter { only == null || it.key in only }
    }

    companion object {
        /** The registry that builds the engine; its readiness is the feature's switch. */
        @JvmField
        val INSTANCE: IxdeRexRegistry = IxdeRexRegistry.INSTANCE

        private val random = SecureRandom()

        private fun newId(): String = ByteArray(8).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

        /** The output script of [address] as hex, or null when it does not parse. */
        @JvmStatic
        fun scriptOf(address: String): String? = runCatching {
            IxderexBroadcaster.hex(Address(address, Network.BITCOIN).scriptPubkey().toBytes())
        }.getOrNull()

        /**
         * A pjb message (IxdeRexMessage.toUri's forms) read back, or null when [text] is none: the
         * link's chain must be this one (PaymentUris) and its fields well formed.
         */
        @JvmStatic
        fun parseMessage(text: String): IxdeRexMessage? {
            val trimmed = text.trim()
            val chain = PaymentUris.detectAddressType(trimmed) ?: return null
            if (PaymentUris.decideAcceptance(chain, "b2b") != ChildSerializerFactory.ACCEPT) return null
            val query = trimmed.indexOf('?')
            if (query < 0) return null
            val kind = trimmed.substring("pyblock:pjb-".length, query)
            val fields = HashMap<String, String>()
            for (pair in PaymentUris.parseQuery(trimmed.substring(query + 1)) as List<I3.k_2>) fields.putIfAbsent(pair.b as String, pair.n as String)
            val id = fields["id"]?.takeIf { it.isNotEmpty() } ?: return null
            val version = IxdeRexMessage.parseCount(fields["v"])
            return when (kind) {
                "req" -> RequestStatus(version, IxdeRexMessage.parseDecimalLong(fields["amt"]) ?: return null,
                    IxdeRexMessage.parseDecimalLong(fields["fee"]) ?: return null, id)
                "addr" -> AddressStatus(fields["ok"] == "1", id, version, fields["addr"] ?: return null)
                "orig" -> OriginalStatus(id, fields["psbt"] ?: return null, IxdeRexMessage.parseDecimalLong(fields["maxfee"]) ?: return null)
                "prop" -> ProposalStatus(id, fields["psbt"] ?: return null)
                "done" -> DoneStatus(id, fields["txid"]?.takeIf { IxdeRexMessage.isHex64(it) } ?: return null)
                "abort" -> AbortedStatus(id, fields["reason"] ?: "unknown")
                else -> null
            }
        }
    }
}
