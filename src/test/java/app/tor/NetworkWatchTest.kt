package app.tor

import android.net.ConnectivityManager
import com.dalvitor.pyblock.data.net.NetworkState
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

/**
 * The Tor network watch: when the network drops and comes back while Tor is on and not ready,
 * Tor is restarted after the 2 s wait.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NetworkWatchTest {
    private val wifi = ShadowNetwork.newInstance(100)

    @After
    fun tearDown() {
        TorManager.setEnabled(false)
        NetworkState.callback.onLost(wifi)
        NetworkState.connectivityManager = null
        NetworkState.refreshOnline()
    }

    @Test
    fun networkBackWhileStartingRestartsTor() = runTest {
        NetworkState.connectivityManager =
            RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        NetworkState.callback.onAvailable(wifi)
        TorManager.init(RuntimeEnvironment.getApplication())
        TorManager.enabled = true
        backgroundScope.launch { watchNetworkChanges() }
        runCurrent()

        NetworkState.callback.onLost(wifi)
        runCurrent()
        NetworkState.callback.onAvailable(wifi)
        runCurrent()
        assertTrue(TorManager.state.value is StoppedState)

        advanceTimeBy(2001)
        runCurrent()
        assertFalse(TorManager.state.value is StoppedState)
    }
}
