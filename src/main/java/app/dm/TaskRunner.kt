package app.dm

import android.content.Context

/**
 * The name the spaces lookup (SpacesKeyManager.createRepository) and the push settings
 * (PushNotifier) give BorderStroke, the R8 class of one-argument actions on the application
 * context: run(arg) is BorderStroke's g(arg) for the same [kind] (3 and 5: the vault key a
 * password derives, 4: whether a key is the vault key, 6: a peer's contact name).
 */
class TaskRunner(@JvmField val context: Context, @JvmField val kind: Int, @JvmField val hasInterface: Boolean) {
    private val action = BorderStroke(context, kind, hasInterface)

    fun run(arg: Any?): Any? = action.g(arg)
}
