package app.dm

import android.app.KeyguardManager
import app.crypto.PaynymUtils
import app.payment.PaymentUris
import app.vault.ScriptType
import app.vault.SeedStore
import app.vault.WalletScanner
import app.vault.WalletScanner2
import app.vault.WalletStore
import androidx.compose.runtime.mutableStateOf
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.ui.blake.PasswordChangeAction
import com.dalvitor.pyblock.ui.blake.RequestGate
import com.google.gson.JsonParser
import fr.acinq.bitcoin.Bitcoin
import fr.acinq.bitcoin.Block
import fr.acinq.bitcoin.Script
import fr.acinq.bitcoin.Transaction
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandIn
import java.io.File

/**
 * A payment to a PayNym code from the start (job 7 of gaps/JOBS.md): a chat's Send takes the peer's
 * payment code and BlakeSendJob pays the address derived for it to the chain stand-in. The peer is a
 * second PayNym identity, which the app then takes (the wallet tab's Set up PayNym) to run its own receive
 * scan as the receiver: the peer's hello names the payer's code, and the scan (syncRelayJob) finds the
 * paid address and takes its key into the wallet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaynymSendTest {
    // a seed of its own (a BIP-39 test vector), funded at m/84'/0'/0'/0/0 in this test's stand-in data
    private val words = "letter advice cage absurd amount doctor acoustic avoid letter advice cage above"
    private var ui: ChatScreen? = null
    /** What the peer was told in DMs. */
    private val told = ArrayList<String>()

    @Before
    fun reset() = ChatScreen.resetUiDispatcher()

    @After
    fun close() {
        ui?.close()
        System.clearProperty("standin.data")
        PaynymUtils.cachedAccount = null
    }

    @Test
    fun paymentToAPaynymCodeIsFoundByTheReceiversScan() {
        val app = RuntimeEnvironment.getApplication()
        val funded = SeedStore.deriveKey(words, "", ScriptType.P2WPKH, 0, 0, 0).address
        val data = JsonParser.parseString(File("stubs/standin-data.json").readText()).asJsonObject
        data.getAsJsonObject("coins").add(funded, JsonParser.parseString("""[{"value": 150000000, "height": 979800}]"""))
        System.setProperty("standin.data", File.createTempFile("standin", ".json").apply { deleteOnExit(); writeText(data.toString()) }.path)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val receiver = PaynymUtils.generateKeys()
        val code = PaynymUtils.encodeNotificationPayload(receiver)
        val peer = Peer()
        val screen = ChatScreen.open().also { ui = it }
        val seed = SeedStore.createSeed(app, words, "", 0, false, emptyList(), "Seed 1", null)
        WalletScanner.restoreWallet(app, WalletScanner2(words, "", 0), words, "", 0, seed.id)
        waitUntil(screen) { WalletStore.wallets.value.any { it.address == funded } }
        // the peer's DM (plain: the app opens it without a DM session), opened from the inbox
        val appKey = ChatOps.getNostrPubkey(app)
        screen.prekey(appKey)
        peer.publish(RelayPool.primaryRelay(app), plain(peer, appKey, "my code is $code"))
        screen.click(app.getString(0x7f10012f))
        screen.click("my code is $code")

        // the chat's Send: the send wizard's steps (the peer's code, Next, an amount, Next, CONFIRM SEND), the payment confirmed
        screen.click(app.getString(R.string.send))
        screen.typeAt(0, code)
        screen.click(app.getString(R.string.blake_next))
        screen.typeAt(0, "1000000")
        screen.click(app.getString(R.string.blake_next))
        screen.click("CONFIRM SEND")
        waitUntil(screen) { RequestGate.activeSession.value != null }
        RequestGate.releaseSession(RequestGate.activeSession.value!!, true)
        waitUntil(screen) { StandIn.get().callsTo("/api/pushtx.php").isNotEmpty() }
        val tx = Transaction.read(StandIn.get().callsTo("/api/pushtx.php").single().json().get("rawtx").asString)
        StandIn.get().chain.mine()

        // the peer is told: the payer's code (pyblock:hello), then the receipt
        val seen = HashSet<String>()
        waitUntil(screen) {
            for (e in StandIn.get().relay.published.filter { it["kind"].asInt == 1059 && seen.add(it["id"].asString) }) {
                // the app has no DM session with the peer: its DMs are sent plain
                GiftWrap.openRumor(GiftWrap.parseEvent(e.toString())!!, peer.secret, GiftWrap.getKinds())?.content?.let { told.add(it) }
            }
            told.any { it.startsWith("pyblock:paid?txid=${tx.txid}&amount=1000000") } && told.any { it.startsWith("pyblock:hello?") }
        }
        val hello = told.first { it.startsWith("pyblock:hello?") }
        assertEquals(PaymentUris.buildHelloUri(PaynymUtils.getPaynymCode(app)), hello)

        // the receiver's side, the app with the receiver's PayNym identity (the wallet tab's Set up PayNym, its id typed in,
        // each step confirmed with the app password): the hello the peer got comes in, the scan runs
        val password = "correct horse 42"
        runBlocking { PasswordChangeAction(app, mutableStateOf(password), mutableStateOf(null), mutableStateOf(password), mutableStateOf(false)).run() }
        screen.click(app.getString(2131755869))
        screen.click(app.getString(R.string.paynym_setup_chosen))
        confirm(screen, password)
        screen.waitFor("the payer's identity id") { texts -> texts.any { it.startsWith("PYNYM1") } }
        screen.typeAt(0, PaynymUtils.encodePaynymId(receiver))
        screen.click(app.getString(R.string.paynym_setup_chosen))
        confirm(screen, password)
        screen.waitFor("the receiver's code") { code in it }
        peer.publish(RelayPool.primaryRelay(app), plain(peer, appKey, hello))
        waitUntil(screen) { WalletStore.wallets.value.any { it.label == "imported" } }
        val found = WalletStore.wallets.value.single { it.label == "imported" }.address
        val script = Script.write(Bitcoin.addressToPublicKeyScript(Block.LivenetGenesisBlock.hash, found).right!!)
        assertEquals(1_000_000L, tx.txOut.single { it.publicKeyScript.toByteArray().contentEquals(script) }.amount.sat)
    }

    /** [text] gift-wrapped from [peer] to [appKey] without a DM session. */
    private fun plain(peer: Peer, appKey: String, text: String) =
        GiftWrap.createGiftWraps(text, appKey, peer.secret, System.currentTimeMillis() / 1000, emptyList(), emptyList(), 14)!!.left

    /** Answers the app's confirmation (RequestGate's password dialog) with [password]. */
    private fun confirm(screen: ChatScreen, password: String) {
        waitUntil(screen) { RequestGate.activeSession.value != null }
        screen.settle()
        screen.typeAt(0, password)
        screen.click(RuntimeEnvironment.getApplication().getString(R.string.actions_unlock))
        waitUntil(screen) { RequestGate.activeSession.value == null }
    }

    private fun waitUntil(screen: ChatScreen, seconds: Int = 60, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: " + screen.texts() + " " + told)
            screen.settle(2)
        }
    }
}
