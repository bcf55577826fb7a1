package com.dalvitor.pyblock

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.dm.ChatViewModel
import app.dm.NostrUiState
import app.tor.StoppedState
import app.tor.TorManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pyblock_tor.PyblockTor
import standin.StandIn

/**
 * Tor from the start: the settings page's Tor switch (CONNECTION, Tor and relays) starts Arti (the
 * stand-in's SOCKS5 proxy), the page shows it connected once the bootstrap watchdog finds the proxy
 * answering, the diagnostics row copies a report of the progress and the port, the chat's relay socket reaches the
 * relay stand-in through the proxy, and switching off returns the chat to a direct connection.
 */
@RunWith(RobolectricTestRunner::class)
class TorStartTest {
    @After
    fun tearDown() {
        if (TorManager.enabled) TorManager.setEnabled(false)
    }

    @Test
    fun torSwitchRoutesTheChatThroughSocksAndBack() {
        val standIn = StandIn.start()
        val screen = Screen.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        val activity = screen.activity
        val chat = ViewModelProvider(activity as androidx.lifecycle.ViewModelStoreOwner)[ChatViewModel::class.java]
        val relay = "nostr.relay.example"
        fun relaySockets() = standIn.calls.count { it.host == relay && it.isWebSocket }
        val before = PyblockTor.accepted(relay)

        screen.click(activity.getString(R.string.actions_details))
        screen.click("CONNECTION")
        screen.click(activity.getString(R.string.actions_tor))
        toggleTor(screen)
        screen.waitFor("Tor connected", 60) { activity.getString(R.string.blake_ready_4) in it }
        // the row "Diagnostics" copies the report
        screen.click(activity.getString(R.string.blake_groups))
        val diagnostics = activity.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(screen.texts().toString(), activity.getString(R.string.blake_copied) in screen.texts())
        assertTrue(diagnostics, "state ready" in diagnostics && "socks port ${TorManager.getSocksPort()}" in diagnostics && "progress 100%" in diagnostics)
        // the chat's relay socket went through the proxy to the relay
        // the chat retries its socket while Tor starts, each wait twice the last (2 s, 4 s, … )
        screen.waitFor("the chat through Tor (accepted ${PyblockTor.accepted(relay)} of $before, port ${TorManager.getSocksPort()}/${PyblockTor.socksPort()}, ${PyblockTor.summary()})", 120) { PyblockTor.accepted(relay) > before && (chat.stateFlow.value as NostrUiState).connected }

        val through = PyblockTor.accepted(relay)
        val sockets = relaySockets()
        toggleTor(screen)
        assertTrue(TorManager.state.value is StoppedState)
        screen.waitFor("the chat direct") { relaySockets() > sockets && (chat.stateFlow.value as NostrUiState).connected }
        assertEquals(through, PyblockTor.accepted(relay))
        screen.close()
    }

    /** Flips the switch of the Tor row (the first switch after its title). */
    private fun toggleTor(screen: Screen) {
        val title = screen.activity.getString(R.string.blake_assistant)
        val nodes = screen.nodes()
        val at = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true }
        val switch = nodes.drop(at).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle()
    }
}
