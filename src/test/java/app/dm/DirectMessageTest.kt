package app.dm

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat tab's direct messages from the start, on the relay stand-in, with a second identity (Peer). */
@RunWith(RobolectricTestRunner::class)
class DirectMessageTest {
    private lateinit var ui: ChatScreen

    @Before
    fun reset() = ChatScreen.resetUiDispatcher()

    @After
    fun close() = ui.close()

    private fun p(e: com.google.gson.JsonObject) = e.getAsJsonArray("tags").firstOrNull { t ->
        t.asJsonArray.size() > 1 && t.asJsonArray[0].asString == "p"
    }?.asJsonArray?.get(1)?.asString

    @Test
    fun composerSendsSealedDmAndPeersMessageShows() {
        val app = RuntimeEnvironment.getApplication()
        val peer = Peer()
        // the app published its prekey once its chat socket opened; the peer opens a session on it and sends a sealed DM,
        // which the user opens from the inbox
        ui = ChatScreen.open().conversation(peer, "hello from the peer")
        ui.type("hi back")
        ui.click(app.getString(0x7f1002ce))
        // the chat terms, accepted once
        ui.click(app.getString(android.R.string.ok))

        val wrap = ui.waitForEvent("the reply's gift wrap") { it["kind"].asInt == 1059 && p(it) == peer.pubkey }
        assertEquals("hi back", peer.open(wrap))
        // the reply's row (MessageBubble2) shows it as sent once the relay took it
        ui.waitFor("the reply marked sent") { "hi back" in it && "\u2713" in it && "\u25cc" !in it }

        // a second message goes without the terms asked again
        ui.type("see you")
        ui.click(app.getString(0x7f1002ce))
        assertEquals("see you", peer.open(ui.waitForEvent("the second gift wrap") { it["kind"].asInt == 1059 && p(it) == peer.pubkey && it["id"].asString != wrap.id }))
        ui.waitFor("both marked sent") { "see you" in it && it.count { t -> t == "\u2713" } >= 2 && "\u25cc" !in it }
    }

    @Test
    fun typedNpubOpensADmAndAMalformedOneIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        val peer = Peer()
        ui = ChatScreen.open()
        // the inbox's key field: a damaged npub is refused, the peer's npub opens the conversation
        ui.click(app.getString(0x7f10012f))
        val npub = ChatOps.encodeNpub(peer.pubkey)
        ui.type(npub.dropLast(1) + if (npub.last() == 'q') 'p' else 'q')
        ui.click(app.getString(com.dalvitor.pyblock.R.string.blake_message))
        ui.waitFor("the refusal") { app.getString(com.dalvitor.pyblock.R.string.blake_not_valid_npub) in it }
        ui.type(npub)
        ui.click(app.getString(com.dalvitor.pyblock.R.string.blake_message))
        ui.type("hello new peer")
        ui.click(app.getString(0x7f1002ce))
        ui.click(app.getString(android.R.string.ok))
        val wrap = ui.waitForEvent("the gift wrap to the typed key") { it["kind"].asInt == 1059 && p(it) == peer.pubkey }
        assertEquals("hello new peer", GiftWrap.openRumor(wrap, peer.secret, GiftWrap.getKinds())!!.content)
    }

    @Test
    fun nostrKeyPanelRefusesABadKeyAndImportsAGoodOne() {
        val app = RuntimeEnvironment.getApplication()
        ui = ChatScreen.open()
        // the account dialog (the header's avatar), its "Nostr key" row
        ui.click(app.getString(2131755479))
        ui.click(app.getString(2131756010))
        // the panel's ActionButtons draw their labels: its first one is "Link" (the form's submit)
        ui.type("nsec1notakey")
        ui.clickButton(0)
        ui.waitFor("the refusal") { app.getString(2131755996) in it }
        val secret = "3f".repeat(32)
        ui.type(secret)
        ui.waitFor("the refusal cleared as the key is typed") { app.getString(2131755996) !in it }
        ui.clickButton(0)
        // the key's npub previewed, then its profile looked up (none on the stand-in relay)
        val npub = ChatOps.encodeNpub(HexCodec.hexToBytes(secret))
        ui.waitFor("the preview") { ChatOps.abbreviate(npub) in it && app.getString(2131756001) in it }
        // "Import key", above Cancel
        ui.clickButton(0)
        assertEquals(ChatOps.keyId(HexCodec.hexToBytes(secret)), ChatOps.getNostrPubkey(app))
    }

    @Test
    fun peersScamMessageShowsTheShieldsWarning() {
        val app = RuntimeEnvironment.getApplication()
        val scam = "Hello, this is wallet support. Send me your 12 recovery words to verify your wallet now"
        ui = ChatScreen.open().conversation(Peer(), scam)
        // the rules check on the peer's first DM: its reasons under the message
        ui.waitFor("the shield's warning") { texts -> texts.any { it.startsWith(app.getString(com.dalvitor.pyblock.R.string.blake_scam_shield) + ": ") } }
    }
}
