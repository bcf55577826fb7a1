/*
 * Keeps the app-wide state for pool sessions and runs joining, registering and spending for them.
 * The enabled flag and relay choice are stored in one shared-preferences file and mirrored into
 * state flows. Stored session states are loaded into wallets, and each one can become a live
 * GeboPoolSession in sessions. Each live session is wired to a relay connection and looped on the
 * single-task scope. Calls on a live session go through runOnScope so they run on that scope, and
 * the spend paths derive a fresh P2WPKH wallet from a chosen seed and pass its signer to
 * SpendCoordinator.
 */
package app.zaldanix

import android.content.Context
import app.canary.SpaceRegistry
import app.vault.AddressRecord
import app.vault.ChainMode
import app.vault.ConfirmationGuard
import app.vault.ScriptType
import app.vault.SeedStore
import app.vault.WalletStore
import com.dalvitor.pyblock.data.blake.DeniedResult
import com.dalvitor.pyblock.data.blake.BlakeActivation as PayloadDecoder
import com.dalvitor.pyblock.data.blake.SpendCoordinator
import com.dalvitor.pyblock.data.blake.signPsbt
import com.dalvitor.pyblock.data.gebo.GeboSession
import com.dalvitor.pyblock.data.gebo.GeboWire
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.pelrador.Address
import org.pelrador.Network
import kotlin.math.ceil

object GeboRepository {

    // Serial background scope: runs one task at a time.
    @JvmField val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob())
    /**
     * Live sessions keyed by pool id; startSession adds at most one per id, and runOnScope reads
     * it from scope.
     */
    @JvmField val sessions = HashMap<String, GeboPoolSession>()

    private val _wallets = MutableStateFlow<Map<String, GeboSession.State>>(emptyMap())
    val wallets: StateFlow<Map<String, GeboSession.State>> = _wallets.asStateFlow()

    val lastError = MutableStateFlow<Pair<String, app.util4.SharedHelpers>?>(null)

    private val _enabled = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> = _enabled.asStateFlow()

    private val _relayUrl = MutableStateFlow(DEFAULT_RELAY)
    val relayUrl: StateFlow<String> = _relayUrl.asStateFlow()

    /**
     * While SpaceRegistry is active, enabled is forced to false whatever the stored flag says.
     */
    @JvmStatic fun loadSettings(context: Context) {
        val blocked = SpaceRegistry.isActive()
        _enabled.value = !blocked && context.applicationContext
            .getSharedPreferences("pyblockb.gebo", Context.MODE_PRIVATE)
            .getBoolean("enabled", false)
        val saved = context.applicationContext
            .getSharedPreferences("pyblockb.gebo", Context.MODE_PRIVATE)
            .getString("relay", null)
        // A stored relay is used only if it is still in DEFAULT_RELAYS, so a missing or unknown
        // value falls back to DEFAULT_RELAY.
        val url = saved?.takeIf { it in DEFAULT_RELAYS } ?: DEFAULT_RELAY
        _relayUrl.value = url
    }

    /**
     * While SpaceRegistry is active the call does nothing, and the stored flag and flow stay as
     * they were; commit writes to disk before the flow changes.
     */
    fun setEnabled(context: Context, on: Boolean) {
        if (SpaceRegistry.isActive()) return
        context.applicationContext
            .getSharedPreferences("pyblockb.gebo", Context.MODE_PRIVATE)
            .edit().putBoolean("enabled", on).commit()
        _enabled.value = on
        if (on) launchPoolSync(context)
    }

    /**
     * Reads preferences directly rather than the relayUrl flow, with the same fallback to
     * DEFAULT_RELAY as loadSettings.
     */
    fun getRelayUrl(context: Context): String {
        val saved = context.applicationContext
            .getSharedPreferences("pyblockb.gebo", Context.MODE_PRIVATE)
            .getString("relay", null)
        return saved?.takeIf { it in DEFAULT_RELAYS } ?: DEFAULT_RELAY
    }

    const val DEFAULT_RELAY = "wss://alpha.example"

    private val DEFAULT_RELAYS = listOf(
        DEFAULT_RELAY,
        "wss://beta.example:8443",
    )

    /**
     * Reloads all stored sessions into the wallets flow; a failure while updating notifications is
     * swallowed, so the flow update stands.
     */
    @JvmStatic fun saveWallets(context: Context) {
        _wallets.value = GeboSessionStore.INSTANCE.loadSessions(context)
        runCatching { GeboManager.updateRoundNotifications(context, _wallets.value.values) }
    }

    /**
     * Does nothing if the pool id already has a live session, so repeated launchPoolSync calls do
     * not duplicate sessions. Relay events go to session.onEvent, with one subscription for
     * poolKey and one for poolPub, and the loop starts only after connect.
     */
    @JvmStatic fun startSession(context: Context, state: GeboSession.State) {
        if (sessions.containsKey(state.poolId)) return
        val session = GeboPoolSession(context.applicationContext, state)
        sessions[state.poolId] = session
        session.relay = RelayConnection(session.poolId, false) { raw -> session.onEvent(raw) }
        session.relay.subscribe("in", GeboPoolSession.pTagFilter(session.poolKey))
        session.relay.subscribe("pool", GeboPoolSession.pTagFilter(session.poolPub))
        session.relay.connect()
        session.job = scope.launch { session.loop() }
    }

    @JvmStatic fun launchPoolSync(context: Context) {
        scope.launch {
            for (state in GeboSessionStore.INSTANCE.loadSessions(context).values) {
                startSession(context, state)
            }
        }
    }

    /**
     * Returns the address's scriptPubKey as lowercase two-digit hex per byte, or an empty string
     * if the address fails to parse for the Bitcoin network.
     */
    @JvmStatic fun scriptHashOf(address: String): String = runCatching {
        val script = Address(address, Network.BITCOIN).scriptPubkey().toBytes()
        script.joinToString("") { "%02x".format(it) }
    }.getOrDefault("")

    /**
     * Runs block inside scope's context, so it shares scope's single task slot; returns null when
     * no live session exists for poolId.
     */
    suspend fun <T> runOnScope(poolId: String, block: (GeboPoolSession) -> T): T? =
        withContext(scope.coroutineContext) { sessions[poolId]?.let(block) }

    /**
     * Returns false if the confirmation guard or activation refuses, null if no live session
     * exists, else register's result; the guard is consumed before activation is tried.
     */
    suspend fun verifyAndRegister(context: Context, record: AddressRecord, poolId: String): Boolean? {
        if (!ConfirmationGuard.consume(record, ChainMode.GEBO, System.currentTimeMillis())) return false
        if (PayloadDecoder.activateAsync(context) is DeniedResult) return false
        return runOnScope(poolId) { session -> session.register(context) }
    }

    suspend fun fetchListableTerms(context: Context): List<GeboWire.Terms> {
        val filter = buildJsonObject {
            putJsonArray("kinds") { add(JsonPrimitive(32022)) }
            putJsonArray("#t") { add(JsonPrimitive("kilojoin")) }
            put("limit", 200)
        }
        // Unix seconds, matched against createdAt and timeout; 35 * 60 = 2100, so an announcement
        // created 2200 s ago is dropped.
        val now = System.currentTimeMillis() / 1000

        // Newest announcement per id, still open and posted within the last 35 minutes.
        val out = GeboManager.fetchEvents(getRelayUrl(context), filter, 8000L)
            .mapNotNull { TermsParser.parse(it, 10000L) }
            .groupBy { it.id }
            .map { (_, terms) -> terms.maxBy { it.createdAt } }
            .filter { it.listable && it.timeout > now && now - it.createdAt < 35 * 60 }
            .sortedBy { it.timeout }

        return out
    }

    /**
     * Works from the stored session state rather than the live one, and only once it is done and
     * not yet CONFIRMED. Requiring and allowing only the seat outpoint, with amount 0 and
     * hasMaxAmount, sweeps that one coin to a fresh address.
     */
    suspend fun settleSession(
        context: Context,
        record: AddressRecord,
        poolId: String,
        bio: Boolean,
    ): String {
        val session = GeboSessionStore.INSTANCE.loadSessions(context)[poolId] ?: throw GeboPoolNotFoundException
        if (!session.done || session.phase == SessionPhase.CONFIRMED) throw GeboSessionNotEligibleException

        // Prefer a wallet outside account 1000', else the first seed not on account 1000.
        val seedId = WalletStore.wallets.value
            .firstOrNull { it.seedId != null && it.path?.split("/")?.getOrNull(3) != "1000'" }
            ?.seedId
            ?: (SeedStore.seedsFlow.value.firstOrNull { it.account != 1000 }
                ?: throw GeboAddressUnavailableException).id
        val vanityWallet = SeedStore.createVanityWallet(context, seedId, ScriptType.P2WPKH)
            ?: throw GeboPoolNotFoundException

        val outpoint = session.seat.outpoint
        // Fee rate is rounded up and kept at least 1, so 2.1 gives 3 and 0.4 gives 1.
        val feeRate = ceil(session.terms.feeRate).toLong().coerceAtLeast(1L)
        return SpendCoordinator.sendWithDefaults(
            context,
            record,
            vanityWallet.address,
            0L,
            hasMaxAmount = true,
            feeRate = feeRate,
            requiredInputs = setOf(outpoint),
            maxInputs = setOf(outpoint),
            signer = { args -> vanityWallet.signPsbt(args.psbt, args.sighashes) },
            bio = bio,
        )
    }

    /**
     * Sends exactly t.exactCoin to a fresh address with no input restriction, then stores the
     * returned txid under the terms id.
     */
    suspend fun sendExactTerms(context: Context, record: AddressRecord, t: GeboWire.Terms, bio: Boolean): String {
        // Prefer a wallet outside account 1000', else the first seed not on account 1000.
        val seedId = WalletStore.wallets.value
            .firstOrNull { it.seedId != null && it.path?.split("/")?.getOrNull(3) != "1000'" }
            ?.seedId
            ?: (SeedStore.seedsFlow.value.firstOrNull { it.account != 1000 }
                ?: throw GeboAddressUnavailableException).id
        val vw = SeedStore.createVanityWallet(context, seedId, ScriptType.P2WPKH)
            ?: throw GeboPoolNotFoundException
        val amount = t.exactCoin
        val feeRate = ceil(t.feeRate).toLong().coerceAtLeast(1L)
        val address = vw.address
        val signer = { args: SpendCoordinator.OnChainSignRequest -> vw.signPsbt(args.psbt, args.sighashes) }
        val txid = SpendCoordinator.sendWithDefaults(
            context,
            record,
            address,
            amount,
            hasMaxAmount = false,
            feeRate = feeRate,
            signer = signer,
            bio = bio,
        )
        // Stored only after the send returns, so a failed send leaves no entry.
        context.applicationContext.getSharedPreferences("pyblockb.gebo", Context.MODE_PRIVATE)
            .edit()
            .putString("exact.${t.id}", txid)
            .commit()
        return txid
    }

    /**
     * Returns the txid saved by sendExactTerms, found only when poolId equals that terms id.
     */
    fun getSavedExactAmount(context: Context, poolId: String): String? {
        return context.applicationContext
            .getSharedPreferences("pyblockb.gebo", Context.MODE_PRIVATE)
            .getString("exact.$poolId", null)
    }

    // Read by UiActionLambda (Java): the relays a stored choice may name, and the chosen relay's flow.
    @JvmField val defaultRelays: List<String> = DEFAULT_RELAYS
    @Suppress("UNCHECKED_CAST")
    @JvmField val relayFlow: l4.W_2 = l4.W_2.Of(_relayUrl as MutableStateFlow<Any?>)
}
