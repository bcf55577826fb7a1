package com.dalvitor.pyblock

import android.content.Intent
import android.os.Looper
import app.tor.BlindedItem
import app.tor.StoppedState
import app.tor.TorManager
import com.dalvitor.pyblock.ui.blake.WorkerTask
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pyblock_tor.PyblockTor
import java.time.Duration

/**
 * Tor from the start: after MainActivity's start, Tor's switch entry (TorManager.setEnabled, which
 * the settings page's Tor switch calls) starts Arti (the stand-in's SOCKS5 proxy), the bootstrap
 * watchdog reports it ready once the proxy answers, a client from clientFor reaches a local server
 * through the proxy, the diagnostics show the progress and the port, and switching off returns to
 * direct connections.
 */
@RunWith(RobolectricTestRunner::class)
class TorStartTest {
    private val server = MockWebServer()

    @Before
    fun resetUiDispatcher() = MainActivityStartTest().resetUiDispatcher()

    @After
    fun tearDown() {
        if (TorManager.enabled) TorManager.setEnabled(false)
        server.shutdown()
    }

    @Test
    fun torSwitchRoutesClientsThroughSocksAndBack() {
        StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)
        server.start()
        val url = "http://127.0.0.1:${server.port}/"

        TorManager.setEnabled(true)
        waitFor("Tor ready") { TorManager.isReady() }
        val port = TorManager.getSocksPort()
        val diagnostics = WorkerTask(14).a() as String
        assertTrue(diagnostics, "state ready" in diagnostics && "socks port $port" in diagnostics && "progress 100%" in diagnostics)

        val before = PyblockTor.accepted("127.0.0.1")
        server.enqueue(MockResponse().setBody("through tor"))
        TorManager.clientFor(OkHttpClient(), BlindedItem.CHAT).newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals("through tor", it.body!!.string())
        }
        assertEquals(before + 1, PyblockTor.accepted("127.0.0.1"))

        TorManager.setEnabled(false)
        assertTrue(TorManager.state.value is StoppedState)
        server.enqueue(MockResponse().setBody("direct"))
        TorManager.clientFor(OkHttpClient(), BlindedItem.CHAT).newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals("direct", it.body!!.string())
        }
        assertEquals(before + 1, PyblockTor.accepted("127.0.0.1"))
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(500) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        fail("timed out waiting for $what: " + WorkerTask(14).a())
    }
}
