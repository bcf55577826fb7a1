package app.dm

import android.content.Context
import app.vault.VaultKeys

/**
 * An action on the application context chosen by [kind] (an R8 class of merged lambdas). Kind 3
 * is the vault password check of the spaces lookup (HeaderCollector.taskRunner): run(password)
 * gives the vault master key the password derives, or null.
 */
class TaskRunner(@JvmField val context: Context, @JvmField val kind: Int, @JvmField val hasInterface: Boolean) : W3.c_2 {
    fun run(arg: Any?): Any? = when (kind) {
        3 -> VaultKeys.deriveVmkFromPassword(context, arg as String)
        // the settings' address type choice (SettingsSectionContent3)
        8 -> { app.vault.AddressModeStore.saveMode(context, arg as app.vault.AddressMode); Unit }
        else -> throw IllegalStateException("TaskRunner kind $kind takes no argument")
    }

    override fun g(p1: Any?): Any? = run(p1)
}
