package keystore

import app.account.SecurePrefsStore
import app.dm.ChatOps
import app.ixderex.IxdeRexStore
import app.push.GeboHolder
import app.util.AppUtils
import app.vault.SeedStore
import app.zaldanix.GeboSessionStore
import app.vault.VaultKeys
import app.vault.WalletStore
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.ui.blake.RequestGate
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * A new app process for each test: Robolectric, the host here, calls this before it creates the
 * application of each test (META-INF/services names it). The app keeps its first context, the
 * encrypted preferences it opened, its vault's flags, the seed and wallet lists it loaded, the
 * coins it synced, those it saw spent and those its payjoin and Gebo sessions hold, the payment confirmation it
 * shows, the Gebo sheet's open flag and its chat key in statics, which a process starts without; the tests share one JVM,
 * so a test would otherwise read an earlier test's stores, and its chat would sign as the earlier app, whose events still
 * being published would then pass for its own.
 */
class NewProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AppUtils.context = null
        SecurePrefsStore.prefsCache.clear()
        VaultKeys.lock()
        VaultKeys.hasPasswordFlow.value = false
        unset(VaultKeys::class.java, "initialized")
        SeedStore.seedsState.value = emptyList()
        unset(SeedStore::class.java, "seedsLoaded")
        WalletStore.wallets.value = emptyList()
        unset(WalletStore::class.java, "loaded")
        GeboHolder.geboSheetOpen.value = false
        RequestGate.activeSession.value = null
        BlakeWalletSync.balancesState.value = emptyMap()
        BlakeWalletSync.spentUtxoIdsState.value = emptySet()
        IxdeRexStore.prefs = null
        app.ixderex.SessionStore.instance = null
        GeboSessionStore.cache = null
        ChatOps::class.java.getDeclaredField("cachedSecret").apply { isAccessible = true }.set(null, null)
    }

    private fun unset(holder: Class<*>, flag: String) {
        holder.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(null, false)
    }
}
