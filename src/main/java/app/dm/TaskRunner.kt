package app.dm

import android.content.Context

/**
 * The name the spaces lookup (SpacesKeyManager.createRepository) and the push settings
 * (PushNotifier) and the settings (SettingsSectionContent3) give BorderStroke, the R8 class of one-argument actions on the application
 * context: run(arg) is BorderStroke's g(arg) for the same [kind] (3 and 5: the vault key a
 * password derives, 4: whether a key is the vault key, 6: a peer's contact name, 8: the address type the settings pick).
 */
class TaskRunner(@JvmField val context: Context, @JvmField val kind: Int, @JvmField val hasInterface: Boolean) : W3.c_2 {
    private val action = BorderStroke(context, kind, hasInterface)

    fun run(arg: Any?): Any? = action.g(arg)

    override fun g(p1: Any?): Any? = run(p1)
}
