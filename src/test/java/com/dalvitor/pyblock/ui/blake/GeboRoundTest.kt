package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.content.Intent
import app.vault.SeedStore
import app.vault.WalletScanner
import app.vault.WalletScanner2
import app.zaldanix.GeboRepository
import app.zaldanix.GeboSessionStore
import app.zaldanix.SessionPhase
import com.dalvitor.pyblock.MainActivity
import com.dalvitor.pyblock.Screen
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fr.acinq.bitcoin.Bitcoin
import fr.acinq.bitcoin.Block
import fr.acinq.bitcoin.PrivateKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.StandIn
import java.io.File
import java.security.SecureRandom

/**
 * A joint round (Gebo) from the wallet tab on the pool coordinator's stand-in: the pool's own seat
 * (a second key, its coin funded in the stand-in's data) sits in the roster; the user turns joint
 * rounds on, picks the pool and a coin, agrees and joins, and sees the round close with our output's
 * blind signature, which the app checked against the pool's key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GeboRoundTest {
    private val words = "absurd page matrix wonder mirror pitch immune eager behind cereal develop verify"
    private var screen: Screen? = null

    @After
    fun tearDown() {
        screen?.close()
        GeboRepository.sessions.values.toList().forEach { it.closeSession() }
    }

    /** The stand-in's data with the pool's own seat: a fresh key and a coin for it. */
    private fun startPoolWithOwnSeat(): StandIn {
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val address = Bitcoin.computeP2WpkhAddress(PrivateKey(key).publicKey(), Block.LivenetGenesisBlock.hash)
        val data = JsonParser.parseString(File("stubs/standin-data.json").readText()).asJsonObject
        data.getAsJsonObject("coins").add(address, JsonArray().apply {
            add(JsonObject().apply { addProperty("value", 20_000_000); addProperty("height", 979_900) })
        })
        val pool = data.getAsJsonObject("gebo").getAsJsonArray("pools")[0].asJsonObject
        pool.add("house", JsonArray().apply { add(key.joinToString("") { "%02x".format(it) }) })
        val file = File("target/gebo-standin-data.json").apply { writeText(data.toString()) }
        return StandIn.start(file)
    }

    /** The README seed's wallets, as the seed dialog restores them. */
    private fun restoreSeed(context: Context) {
        val info = SeedStore.createSeed(context, words, "", 0, false, emptyList(), "Seed 1", null)
        WalletScanner.restoreWallet(context, WalletScanner2(words, "", 0), words, "", 0, info.id)
    }

    @Test
    fun joinsARoundOnThePoolAndSeesItsOutputBlindSigned() {
        val standIn = startPoolWithOwnSeat()
        val pool = standIn.gebo.pools[0]
        val context = RuntimeEnvironment.getApplication()
        restoreSeed(context)
        val s = Screen.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).also { screen = it }
        s.waitFor("the seed's coins", 60) { GeboPanels.coins(context).isNotEmpty() }

        s.click(context.getString(2131756585))
        // the wizard's first step turns joint rounds on; its ✕ leads to the pools
        s.click(context.getString(2131756935))
        assertTrue(GeboRepository.enabled.value)
        s.click("\u2715")
        s.waitFor("the pools panel", 10) { context.getString(2131756568) in it }
        s.click(context.getString(2131756568))
        val terms = context.getString(2131756601, 1, BlakeTheme.formatAmount(pool.amount))
        s.waitFor("the pool's announcement") { terms in it }
        s.click(terms)
        s.waitFor("our coins") { BlakeTheme.formatAmount(25_000_000) in it }
        s.click(BlakeTheme.formatAmount(25_000_000))
        s.click(context.getString(2131756523))

        // welcomed, the vote (asked for by the pool's own seat) accepted, the round closed, our output blind-signed
        val round = context.getString(2131756633, BlakeTheme.formatAmount(25_000_000))
        s.waitFor("the round closing", 60) { round in it && context.getString(2131756653) in it }
        val state = GeboSessionStore.INSTANCE.loadSessions(context).getValue(pool.id)
        assertEquals(SessionPhase.CLOSING, state.phase)
        assertEquals(2, state.round.size)
        s.waitFor("our output's signature", 30) { GeboSessionStore.INSTANCE.loadSessions(context).getValue(pool.id).outputSig != null }
        assertEquals(listOf(GeboSessionStore.INSTANCE.loadSessions(context).getValue(pool.id).blinded), pool.blindSigned)
        // the round's own page
        s.click(round)
        s.waitFor("the round's page") { context.getString(2131756528) in it }
    }
}
