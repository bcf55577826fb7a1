package keystore

import app.account.SecurePrefsStore
import app.util.AppUtils
import app.vault.VaultKeys
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * A new app process for each test: Robolectric, the host here, calls this before it creates the
 * application of each test (META-INF/services names it). The app keeps its first context, the
 * encrypted preferences it opened and its vault's flags in statics, which a process starts
 * without; the tests share one JVM, so a test would otherwise read an earlier test's stores.
 */
class NewProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AppUtils.context = null
        SecurePrefsStore.prefsCache.clear()
        VaultKeys.lock()
        VaultKeys.hasPasswordFlow.value = false
        VaultKeys::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(VaultKeys, false)
    }
}
