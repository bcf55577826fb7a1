package com.dalvitor.pyblock.data.blake

import com.dalvitor.pyblock.ui.blake.LoadOwnGatewaysCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The user's own gateways: what saveOwnGateways stores comes back through the loader at the next start. */
@RunWith(RobolectricTestRunner::class)
class OwnGatewaysTest {
    @Test
    fun savedGatewaysLoadBackAfterRestart() {
        val context = RuntimeEnvironment.getApplication()
        val saved = listOf(OwnGateway("g1", 8443, "stratum", "rig.local"), OwnGateway("g2", 3333, "proxy", "10.0.0.2"))
        OwnGatewaysStore.gateways.value = saved
        OwnGatewaysStore.saveOwnGateways(context)

        // a new process: the store is empty and not loaded yet
        OwnGatewaysStore.gateways.value = emptyList<OwnGateway>()
        OwnGatewaysStore.initialized = false
        runBlocking {
            @Suppress("UNCHECKED_CAST")
            (LoadOwnGatewaysCoroutine(context, null) as suspend CoroutineScope.() -> Any?)(this)
        }

        assertEquals(saved, OwnGatewaysStore.gateways.value)
    }
}
