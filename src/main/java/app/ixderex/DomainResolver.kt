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
        val coins = mapStep(null).values.filter { onlyCoins == null || it.key in onlyCoins }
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
        val coin = mapStep(sessionId)[coinKey] ?: return IxderexResult.ReceiverReplyInvalid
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

    /** Declines the request [sessionId] (its screen's confirm, HapticClickAction2): it ends, and its peer hears so. */
    fun remove(sessionId: String) {
        register(sessionId, false, null, 0L)
    }

    /** The pjb messages waiting for their step, by the peer that sent them. */
    private val inbox = HashMap<String, ArrayDeque<IxdeRexMessage>>()

    /** A direct message [text] from [peer]: a pjb message waits for its peer's next step (receiveStep). */
    fun receive(peer: String, text: String) {
        val message = parseMessage(text) ?: return
        synchronized(inbox) { inbox.getOrPut(peer) { ArrayDeque() }.addLast(message) }
        scope.launch { steps.withLock { receiveStep(peer) } }
    }

    /**
     * Takes the messages [peer] sent, in order, each moving its session on (ReceiveStepContinuation);
     * then the sessions whose deadline passed end (iterateInputs).
     */
    suspend fun receiveStep(peer: String) {
        while (true) {
            val message = synchronized(inbox) { inbox[peer]?.removeFirstOrNull() } ?: break
            val id = message.id ?: continue
            try {
                step(peer, id, message)
            } catch (failure: FlowException) {
                abort(id, failure.message ?: "failed")
            }
        }
        iterateInputs()
    }

    private suspend fun step(peer: String, id: String, message: IxdeRexMessage) {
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
        if (message is AbortedStatus) {
            // The peer ended the session: a sender whose original is out pays with it instead.
            update(id, app.dm.MultiLambda(4, message))
            releaseProposal(id, true, false)
            close(id, record.note ?: "peer_aborted")
            return
        }
        if (!advance(id, message)) return
        when (message) {
            is AddressStatus -> if (message.ok) signStep(id, message.address, peer, record) else {
                release(id)
                update(id, app.dm.TaggedLambda("declined", 7))
            }
            is OriginalStatus -> proposalStep(id, true, message, System.currentTimeMillis())
            is ProposalStatus -> cosignStep(id, message.psbtB64)
            is DoneStatus -> {
                update(id, app.dm.TaggedLambda("peer_broadcast", 5))
                update(id, app.dm.TaggedLambda(message.txid, 9))
            }
            else -> Unit
        }
    }

    /**
     * Ends each open session, before it settles, whose peer let its deadline pass
     * (IterateContinuation): a sender whose original is out pays with it, the peer hears
     * "timeout". Then the settling sessions are looked at on the chain (scanChange).
     */
    suspend fun iterateInputs() {
        val now = System.currentTimeMillis()
        val expired = records().values.filter { it.isOpen() && it.stage < IxdeRexStage.SETTLING && (it.deadline ?: Long.MAX_VALUE) < now }
        for (record in expired) {
            val id = record.sessionId()
            releaseProposal(id, true, false)
            abort(id, "timeout")
        }
        scanChange()
    }

    /**
     * The sender's answer to the receiver's address [address] for session [sessionId] (SignStepContinuation):
     * its original, built and signed (resolve), holds its coins and goes to [peer].
     */
    suspend fun signStep(sessionId: String, address: String, peer: String, record: Record) {
        val original = resolve(sessionId, address)
        sessionStore.assign(sessionId, original.coins.map { it.key })
        synchronized(originals) { originals[sessionId] = original }
        IxdeRexStore.markPending(sessionId)
        update(sessionId, app.dm.SwitchLambda(original, 4, this))
        send(peer, OriginalStatus(sessionId, original.psbtB64, record.session.maxFeeSats))
    }

    /**
     * The sender's original for session [sessionId] (ContinuationState): its coins (those the send
     * may spend) paying [address], signed (SendPsbtBuilder); not while the chain denies the
     * signing rules this app follows (WalletSyncer.publishStatus).
     */
    suspend fun resolve(sessionId: String, address: String): SendResult {
        if (syncer.publishStatus() is com.dalvitor.pyblock.data.blake.DeniedResult) throw IxderexStatus.UnsupportedSighash
        val view = records()[sessionId] ?: throw NoEligible.INSTANCE
        val session = view.session
        val only = view.onlyCoins as List<String>?
        val coins = mapStep(sessionId).values.filter { only == null || it.key in only }
        val selected = IxderexBroadcaster.selectCoins(coins, session.amountSats, session.feeRateSatVb) ?: throw NoEligible.INSTANCE
        val ownScripts = selected.map { it.scriptHex.lowercase() }.toSet()
        return withContext(Dispatchers.Default, SendPsbtBuilder(sessionId, selected, ownScripts, address, session.amountSats,
            session.feeRateSatVb, session.maxFeeSats, null) as suspend CoroutineScope.() -> SendResult)
    }

    /**
     * The receiver's answer to the sender's original [message] (ProposalStepContinuation): past the
     * session's deadline at [now] (when [checkDeadline]) the session ends ("timeout"); else its proposal
     * (processProposal) goes to the sender.
     */
    suspend fun proposalStep(sessionId: String, checkDeadline: Boolean, message: IxdeRexMessage, now: Long) {
        val record = records()[sessionId] ?: return
        if (checkDeadline && (record.deadline ?: Long.MAX_VALUE) < now) return abort(sessionId, "timeout")
        val original = message as? OriginalStatus ?: return
        update(sessionId, IxdeRexStepAction(this, -1))
        val session = record.session
        val own = receiverEntries()[sessionId]?.scripts?.values.orEmpty().toSet()
        val proposal = processProposal(sessionId, own, session.feeRateSatVb, session.amountSats, original.maxFeeSats, original.psbtB64)
        update(sessionId, IxdeRexStepAction(this, 0))
        update(sessionId, app.dm.MultiLambda(3, session.session.withState(Idle.awaitingDone) ?: session.session))
        send(session.peer, ProposalStatus(sessionId, proposal))
    }

    /**
     * The receiver's proposal for session [proposalId] (ProcessContinuation): the original
     * [psbtB64] with its consented coin added at [feeRate] sat/vB, paying [amount] and its coin to
     * the consented address, its input signed (ReceivePsbtBuilder); [inputs] are its own scripts.
     * [maxFee] is the sender's cap on the fee the coin adds, which the sender checks.
     */
    suspend fun processProposal(proposalId: String, inputs: Set<String>, feeRate: Long, amount: Long, maxFee: Long?, psbtB64: String): String {
        val record = records()[proposalId] ?: throw NoEligible.INSTANCE
        val address = record.receiveAddress ?: throw BadAddress.INSTANCE
        val coin = mapStep(proposalId)[record.coinKey] ?: throw NoEligible.INSTANCE
        val own = inputs + (scriptOf(address) ?: "")
        return withContext(Dispatchers.Default, ReceivePsbtBuilder(psbtB64, address, amount, feeRate, coin, own, null)
            as suspend CoroutineScope.() -> String)
    }

    /**
     * The sender's check of the receiver's proposal [psbtB64] for session [sessionId]
     * (CosignStepContinuation; ProposalValidator): a proposal that passes is co-signed and broadcast
     * (resolveDomain); one that fails is refused, the original pays instead and the peer hears why.
     */
    suspend fun cosignStep(sessionId: String, psbtB64: String) {
        val original = synchronized(originals) { originals[sessionId] } ?: return
        val record = records()[sessionId] ?: return
        update(sessionId, IxdeRexStepAction(this, 0))
        try {
            validateProposal(original, psbtB64)
        } catch (refused: FlowException) {
            update(sessionId, IxdeRexStepAction(this, 3))
            releaseProposal(sessionId, true, false)
            send(record.session.peer, AbortedStatus(sessionId, refused.message ?: "refused"))
            close(sessionId, "proposal_refused")
            return
        }
        resolveDomain(ItemLoader(psbtB64, original), true, true, sessionId)
    }

    /**
     * Co-signs and broadcasts the checked [proposal] of session [proposalId] (ResolveContinuation;
     * IxderexBroadcaster); the peer hears its txid when [tellPeer]. When the chain refuses it, the
     * original pays instead if [payOriginal] and a fallback is owed. The txid, or null.
     */
    suspend fun resolveDomain(proposal: ItemLoader, payOriginal: Boolean, tellPeer: Boolean, proposalId: String): String? {
        val record = records()[proposalId] ?: return null
        val original = proposal.original
        val services = WalletServices(ScriptSetStore(prefs))
        val keys = LinkedHashSet(original.coins.map { it.wif })
        val txid = try {
            IxderexBroadcaster.broadcastWithFallback(proposal.psbtB64, original, keys, services) { hex -> LoadWebPushKeys(hex, this) as String }
        } catch (failed: FlowException) {
            update(proposalId, app.dm.SwitchLambda(this, 3, proposalId))
            if (payOriginal && records()[proposalId]?.fallbackOwed == true) {
                IxdeRexStore.markPending(proposalId)
                val fallbackTxid = IxderexBroadcaster.tryBroadcast(original, services) { hex -> ValidateWebPushKeys(hex, this) as String }
                update(proposalId, app.dm.TaggedLambda(fallbackTxid, 6))
                if (tellPeer) send(record.session.peer, AbortedStatus(proposalId, failed.message ?: "broadcast_failed"))
            }
            return null
        }
        update(proposalId, app.dm.TaggedLambda(txid, 10))
        if (tellPeer) send(record.session.peer, DoneStatus(proposalId, txid))
        return txid
    }

    /**
     * Ends the proposal stage of session [proposalId] (ReleaseContinuation): a sender's original
     * that is out, with neither it nor a payjoin on the chain, pays when [payOriginal] (the payment
     * without the peer's coin), its coins are freed, and the peer hears the session's note when
     * [tellPeer].
     */
    suspend fun releaseProposal(proposalId: String, payOriginal: Boolean, tellPeer: Boolean) {
        val record = records()[proposalId] ?: return
        val original = synchronized(originals) { originals[proposalId] }
        if (payOriginal && record.role() == IxdeRexRole.SENDER && original != null && record.ixderexTxid == null && record.fallbackTxid == null) {
            runCatching {
                val txid = IxderexBroadcaster.broadcastAndRecord(original, WalletServices(ScriptSetStore(prefs))) { hex -> ClearWebPushKeys(hex, this) as String }
                update(proposalId, app.dm.TaggedLambda(txid, 6))
            }
        }
        release(proposalId)
        if (tellPeer) send(record.session.peer, AbortedStatus(proposalId, record.note ?: "aborted"))
    }

    /**
     * The sessions' state brought up to the chain's (LoadStateContinuation), when the IxdeRex
     * screen opens: a settling session whose transaction is confirmed closes (scanChange).
     */
    suspend fun loadState() = steps.withLock { scanChange() }

    /**
     * The settling sessions looked at on the chain, the largest first (ChangeScanContinuation;
     * FeeOrderComparator): one whose transaction is confirmed closes as "confirmed"; the report
     * keeps the script each one's change or payment went to.
     */
    suspend fun scanChange() {
        val settling = recordsFlow.value.values.filter { it.stage == IxdeRexStage.SETTLING }.sortedWith(FeeOrderComparator(0) as Comparator<Record>)
        val byTxid = LinkedHashMap<String, Record>()
        val scripts = HashMap<String, String>()
        for (record in settling) {
            val txid = record.ixderexTxid ?: record.fallbackTxid ?: record.peerTxid ?: continue
            byTxid[txid] = record
            (record.original?.changeScriptHex ?: record.receiveAddress?.let { scriptOf(it) })?.let { scripts[txid] = it }
        }
        if (byTxid.isEmpty()) return
        val report = syncer.resolveScripts(byTxid.keys, scripts)
        for ((txid, record) in byTxid) {
            if (report.states[txid] is ConfirmedStatus) close(record.sessionId(), "confirmed")
        }
    }

    /** Our side failed with [reason]: the peer is told and the session ends. */
    private fun abort(id: String, reason: String) {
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

    /**
     * The wallet's coins this engine may spend for session [sessionId] (MapStepContinuation), by
     * key, the largest first (FeeOrderComparator): relayable, standard, held by no other session
     * (by none when [sessionId] is null).
     */
    suspend fun mapStep(sessionId: String?): Map<String, Coin> {
        val held = if (sessionId == null) sessionStore.getSessionIds() else sessionStore.keysExcept(sessionId)
        return syncer.getFlaggedEntries(held as Set<String>)
            .filter { it.relayable && IxderexBroadcaster.isStandardScript(it.scriptHex) }
            .sortedWith(FeeOrderComparator(1) as Comparator<Coin>)
            .associateByTo(LinkedHashMap()) { it.key }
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
