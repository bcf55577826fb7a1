package keystore

import java.security.Security
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's part for the device's key store: Android installs the "AndroidKeyStore" provider in
 * every app process before the application starts; Robolectric, the host here, calls this before
 * it creates the application of each run (META-INF/services names it), and it installs the
 * stand-in (stubs/keystore) once.
 */
class KeyStoreHost : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreProvider())
    }
}
