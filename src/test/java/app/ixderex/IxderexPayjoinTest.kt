package app.ixderex

import android.app.KeyguardManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.crypto.AddressCodec
import app.dm.ChatOps
import app.dm.GiftWrap
import app.vault.AddressRecord
import app.vault.ChainMode
import app.vault.ConfirmationGuard
import app.vault.ScriptType
import app.vault.SeedKeyEntry
import app.vault.SeedStore
import com.dalvitor.pyblock.MainActivity
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.Screen
import com.dalvitor.pyblock.ui.blake.RequestGate
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandIn
import java.io.File
import java.security.SecureRandom

/**
 * The IxdeRex payjoin from the start (job 7 of gaps/JOBS.md): the settings page's switch on, the
 * wallet tab's IxdeRex screen pays a contact, who is a second identity (its own Nostr key and
 * wallet key) running the app's own receiver code (a second DomainResolver) over the relay
 * stand-in; the wallet server stand-in funds both.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class IxderexPayjoinTest {
    // a seed of its own (BIP-39's test words; m/84'/0'/0'/0/0 below), so that its spends touch no other test's coins
    private val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
    private val funded = "bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu"
    private var screen: Screen? = null
    private var peer: Peer? = null

    @After
    fun tearDown() {
        peer?.close()
        screen?.close()
    }

    @Test
    fun payjoinToAContactSpendsBothSidesCoinsInOneTransaction() {
        val (app, contact) = start()
        val id = pay(app, contact, 60_000)
        // the contact's user takes the request with its coin; the rest runs between the two engines
        val coin = runBlocking { contact.resolver.syncer.getFlaggedEntries(emptySet()) }.single()
        assertEquals(ixderex.IxderexResult.Success, runBlocking { contact.resolver.submit(token(), id, coin.key, contact.address) })
        app.waitFor("the payjoin broadcast", 90) { "ixderex_sent" in it }
        val pushed = pushedInputs()
        assertEquals(pushed.toString(), 1, pushed.size)
        assertTrue(pushed.toString(), coin.key in pushed.single() && pushed.single().any { it != coin.key })
        val sent = IxdeRexRegistry.coordinator!!.records()[id]!!
        assertEquals(IxdeRexStage.SETTLING, sent.stage)
        // the contact heard of the broadcast and holds the same transaction
        waitUntil { contact.resolver.records()[id]?.peerTxid == sent.ixderexTxid }
        // a block confirms it: the IxdeRex screen, opened again, closes the session as confirmed (its page's recent sessions)
        StandIn.get().chain.mine()
        clickWith(app, "\u2715")
        clickWith(app, app.activity.getString(2131756270))
        app.waitFor("the confirmed session") { "confirmed" in it }
        assertEquals(IxdeRexStage.CLOSED, IxdeRexRegistry.coordinator!!.records()[id]!!.stage)
    }

    @Test
    fun aProposalThatFailsTheChecksIsRefusedAndTheOriginalPays() {
        val (app, contact) = start()
        // the contact's proposal takes a fee far above the session's rate out of the sender's change:
        // ReceivePsbtBuilder builds it, ProposalValidator's change rule refuses it
        contact.feeRate = { rate, maxFee -> rate + maxFee / 50 + 1 }
        val id = pay(app, contact, 40_000)
        val coin = runBlocking { contact.resolver.syncer.getFlaggedEntries(emptySet()) }.single()
        runBlocking { contact.resolver.submit(token(), id, coin.key, contact.address) }
        app.waitFor("the refusal", 90) { "proposal_refused" in it }
        assertTrue(contact.failure.toString(), contact.failure == null)
        val record = IxdeRexRegistry.coordinator!!.records()[id]!!
        assertEquals(IxdeRexStage.CLOSED, record.stage)
        waitUntil { contact.heard.any { it.startsWith("pyblock:pjb-abort?id=$id&reason=changeshort") } }
        // only the original went out, without the contact's coin
        val pushed = pushedInputs()
        assertEquals(pushed.toString(), 1, pushed.size)
        assertFalse(pushed.toString(), coin.key in pushed.single())
        assertEquals(record.fallbackTxid, StandIn.get().callsTo("/api/pushtx.php").single().json().get("rawtx").asString
            .let { fr.acinq.bitcoin.Transaction.read(it).txid.toString() })
    }

    @Test
    fun aContactsRequestIsAcceptedOnTheRequestScreen() {
        val (app, contact) = start()
        val context = app.activity
        val theirs = runBlocking { contact.resolver.syncer.getFlaggedEntries(emptySet()) }.single().key
        val id = request(app, contact)
        // a coin picked, submit, the device's confirmation
        clickWith(app, com.dalvitor.pyblock.ui.blake.BlakeTheme.formatCoins(25_000_000) + " \u16d2")
        clickWith(app, context.getString(2131756071))
        waitUntil { RequestGate.activeSession.value != null }
        RequestGate.releaseSession(RequestGate.activeSession.value!!, true)
        app.waitFor("the request's answer") { context.getString(2131756113) in it }
        // the contact signs the original, the app proposes with its coin, the contact co-signs and broadcasts
        waitUntil(90) { StandIn.get().callsTo("/api/pushtx.php").isNotEmpty() }
        val pushed = pushedInputs().single()
        assertTrue(pushed.toString(), pushed.size == 2 && theirs in pushed)
        waitUntil { IxdeRexRegistry.coordinator!!.records()[id]?.peerTxid == contact.resolver.records()[id]!!.ixderexTxid }
    }

    @Test
    fun aContactsRequestDeclinedOnTheRequestScreenEndsForBoth() {
        val (app, contact) = start()
        val id = request(app, contact)
        clickWith(app, app.activity.getString(2131756111))
        assertEquals(IxdeRexStage.CLOSED, IxdeRexRegistry.coordinator!!.records()[id]!!.stage)
        waitUntil { contact.resolver.records()[id]!!.note == "declined" }
        assertTrue(StandIn.get().callsTo("/api/pushtx.php").isEmpty())
    }

    /** The IxdeRex screen open, the contact's request to this user, tapped: its screen (BlakeStateContent); the session's id. */
    private fun request(app: Screen, contact: Peer): String {
        val context = app.activity
        clickWith(app, context.getString(2131756270))
        val started = runBlocking { contact.resolver.sendIxderex(token(), ChatOps.getNostrPubkey(context), 30_000, 2, null, 1_000) }
        clickWith(app, context.getString(2131756081))
        return (started as Started).startId
    }

    /** The stand-ins with the contact's wallet and the app's seed funded, the app started with that seed, the switch on. */
    private fun start(): Pair<Screen, Peer> {
        val contact = Peer(SecureRandom().generateSeed(32), SecureRandom().generateSeed(32))
        val data = com.google.gson.JsonParser.parseString(File("stubs/standin-data.json").readText()).asJsonObject
        data.getAsJsonObject("coins").add(contact.address, com.google.gson.JsonParser.parseString("""[{"value": 90000, "height": 979900}]"""))
        data.getAsJsonObject("coins").add(funded, com.google.gson.JsonParser.parseString("""[{"value": 150000000, "height": 979800}, {"value": 25000000, "height": 979950}]"""))
        StandIn.start(File.createTempFile("standin", ".json").apply { deleteOnExit(); writeText(data.toString()) })
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val app = Screen.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).also { screen = it }
        // the seed, restored with its first key (the wallet tab's restore, WalletTabTest)
        val key = SeedStore.deriveKey(words, "", ScriptType.P2WPKH, 0, 0, 0)
        SeedStore.createSeed(context, words, "", 0, false, listOf(SeedKeyEntry(ScriptType.P2WPKH, key, 0, 0)), "seed", null)
        // the settings page's wallet section: the IxdeRex switch
        clickWith(app, context.getString(R.string.actions_details))
        clickWith(app, "WALLET")
        app.toggle(context.getString(R.string.settings_ixderex))
        assertTrue(IxdeRexFlags.isEnabled())
        assertTrue(context.getSharedPreferences("pyblockb.ixderex.feature", 0).getBoolean("enabled", false))
        clickDescribed(app, context.getString(R.string.actions_done))
        contact.connect(context)
        peer = contact
        return app to contact
    }

    /** The wallet tab's IxdeRex screen: the contact's key, the amount, review, send, the payment confirmed; the session's id. */
    private fun pay(app: Screen, contact: Peer, amount: Long): String {
        val context = app.activity
        clickWith(app, context.getString(2131756270))
        type(app, "", contact.pubkey)
        app.waitFor("the coins") { texts -> texts.any { it.endsWith(" coins") && !it.startsWith("0 ") } }
        type(app, "", amount.toString())
        clickWith(app, context.getString(2131756163))
        clickWith(app, context.getString(2131756083, com.dalvitor.pyblock.ui.blake.BlakeTextKt.formatValue(contact.pubkey).uppercase()))
        // the payment's confirmation, as the device's confirmation answers it
        waitUntil { RequestGate.activeSession.value != null }
        RequestGate.releaseSession(RequestGate.activeSession.value!!, true)
        waitUntil { contact.resolver.records().isNotEmpty() }
        val id = contact.resolver.records().keys.single()
        app.waitFor("the session's card") { "requested" in it }
        return id
    }

    /** The inputs (txid:vout) of each transaction pushed to the wallet server stand-in. */
    private fun pushedInputs(): List<List<String>> = StandIn.get().callsTo("/api/pushtx.php").map { call ->
        fr.acinq.bitcoin.Transaction.read(call.json().get("rawtx").asString).txIn.map { "${it.outPoint.txid}:${it.outPoint.index}" }
    }

    private fun token(): AddressRecord = synchronized(ConfirmationGuard.lock) {
        AddressRecord(ConfirmationGuard.nextId++, ChainMode.IXDEREX, System.currentTimeMillis()).also { ConfirmationGuard.pending[it.id] = it }
    }

    private fun waitUntil(seconds: Int = 60, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) screen!!.settle(2)
        assertTrue(screen!!.texts().toString(), done())
    }

    private fun subtree(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { subtree(it) }

    /** Clicks the innermost clickable node that shows [text]. */
    private fun clickWith(app: Screen, text: String) {
        var node: SemanticsNode? = null
        repeat(100) {
            node = app.nodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in subtree(it) }
            if (node != null) return@repeat
            app.settle(2)
        }
        assertTrue("nothing shows $text: " + app.texts(), node != null)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        app.settle()
    }

    private fun clickDescribed(app: Screen, description: String) {
        val node = app.nodes().first { description in (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) &&
            it.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        app.settle()
    }

    /** Types [text] into the last field that holds [current]. */
    private fun type(app: Screen, current: String, text: String) {
        val node = app.nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null &&
            (it.config.getOrNull(SemanticsProperties.EditableText)?.text ?: "") == current }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        app.settle()
    }

    /**
     * The second identity: its Nostr key on the relay stand-in (gift-wrapped DMs, as the chat sends
     * them) and its wallet key, run by a DomainResolver of its own.
     */
    private class Peer(private val secret: ByteArray, walletSecret: ByteArray) {
        val pubkey: String = ChatOps.keyId(secret)
        val address: String = AddressCodec.addressFromPubKey(AddressCodec.derivePublicKey(walletSecret)!!)
        private val wif = AddressCodec.encodePrivateKey(walletSecret)
        lateinit var resolver: DomainResolver
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        /** When set, the fee rate (from the session's rate and the sender's fee cap) of a proposal built again in place of the engine's. */
        var feeRate: ((Long, Long) -> Long)? = null
        /** What stopped that proposal from being built. */
        var failure: Throwable? = null
        private var socket: WebSocket? = null
        private var original: String? = null

        fun connect(context: android.content.Context) {
            val prefs = WebPushKeyStore(context.getSharedPreferences("peer-$pubkey", 0))
            resolver = DomainResolver(WalletSyncer(context, mapOf(address to wif)), prefs, SessionStore(prefs, "reservations"))
            resolver.transport = { to, text -> send(to, proposal(text)) }
            val opened = java.util.concurrent.CountDownLatch(1)
            socket = OkHttpClient().newWebSocket(Request.Builder().url("wss://nostr.relay.example:8443").build(), object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                    val filter = JSONObject().put("kinds", JSONArray().put(1059)).put("#p", JSONArray().put(pubkey))
                    webSocket.send(JSONArray().put("REQ").put("peer").put(filter).toString())
                    opened.countDown()
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    val frame = JSONArray(text)
                    if (frame.optString(0) != "EVENT") return
                    val event = GiftWrap.parseEvent(frame.getJSONObject(2).toString()) ?: return
                    val rumor = GiftWrap.openRumor(event, secret, GiftWrap.getKinds()) ?: return
                    if (rumor.pubkey == pubkey || heard.contains(rumor.content)) return
                    heard.add(rumor.content)
                    if (rumor.content.startsWith("pyblock:pjb-orig")) original = rumor.content
                    resolver.receive(rumor.pubkey, rumor.content)
                }
            })
            assertTrue(opened.await(30, java.util.concurrent.TimeUnit.SECONDS))
        }

        /** The proposal as the engine built it, or with [feeRate] one built by the receiver's builder at that rate. */
        private fun proposal(text: String): String {
            val rate = feeRate ?: return text
            if (!text.startsWith("pyblock:pjb-prop")) return text
            val orig = DomainResolver.parseMessage(original!!) as OriginalStatus
            val session = resolver.records()[orig.id]!!.session
            val coin = runBlocking { resolver.syncer.getFlaggedEntries(emptySet()) }.single()
            return try {
                val asked = runBlocking {
                    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default,
                        ReceivePsbtBuilder(orig.psbtB64, address, session.amountSats, rate(session.feeRateSatVb, orig.maxFeeSats), coin, setOf(DomainResolver.scriptOf(address)!!), null)
                            as suspend kotlinx.coroutines.CoroutineScope.() -> String)
                }
                ProposalStatus(orig.id, asked).toUri()
            } catch (t: Throwable) {
                failure = t
                text
            }
        }

        fun send(to: String, text: String): Boolean {
            val set = GiftWrap.createGiftWraps(text, to, secret, System.currentTimeMillis() / 1000, emptyList(), emptyList(), 14) ?: return false
            for (wrap in listOf(set.left, set.middle, set.right)) socket?.send(JSONArray().put("EVENT").put(JSONObject(GiftWrap.toJson(wrap))).toString())
            return true
        }

        fun close() {
            socket?.close(1000, null)
        }
    }
}
