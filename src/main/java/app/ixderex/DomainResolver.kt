package app.ixderex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelrador.Transaction

/**
 * The IxdeRex engine (a payjoin between two wallets over direct messages): built once by
 * [IxdeRexRegistry.getInstance] over the wallet side, the store's preferences and the input
 * reservations (coin key → session id). It keeps one [Record] per session; its steps time out
 * after [Config.timeoutMs].
 */
class DomainResolver(
    @JvmField val syncer: WalletSyncer,
    @JvmField val prefs: WebPushKeyStore,
    @JvmField val sessionStore: SessionStore,
) {
    /** The engine's sessions by id. */
    private val sessions = LinkedHashMap<String, Record>()

    /** A copy of the sessions, by session id. */
    fun records(): Map<String, Record> = synchronized(sessions) { LinkedHashMap(sessions) }

    /** A receive session's own scripts (by input or output name → script hex). */
    class ReceiverEntry(@JvmField val scripts: Map<String, String>)

    /** The receive sessions' entries by session id; the receive flow that fills them is not written. */
    private val receivers = LinkedHashMap<String, ReceiverEntry>()

    /** A copy of the receive sessions' entries, by session id (RemoveSeedWallets' busy check). */
    fun receiverEntries(): Map<String, ReceiverEntry> = synchronized(receivers) { LinkedHashMap(receivers) }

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
}
