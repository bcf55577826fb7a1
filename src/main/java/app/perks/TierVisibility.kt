package app.perks

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Whether the user shows their perks tier to others ("show" in pyblock_tier_visibility) and the
 * hand-off of that choice to the server, which [TierVisibilitySync] does once per change ("synced").
 */
object TierVisibility {
    private const val PREFS = "pyblock_tier_visibility"

    /** The scope the sync runs on (MainActivity launches TierVisibilitySync on it at start). */
    @JvmField
    val client: n4.c_2 = n4.c_2.Adapter(SupervisorJob() + Dispatchers.IO)

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Stores the choice as not yet synced and sends it. */
    @JvmStatic
    fun setVisible(context: Context, visible: Boolean) {
        prefs(context).edit().putBoolean("show", visible).putBoolean("synced", false).apply()
        run(context)
    }

    /** Sends a stored choice that has not reached the server yet. */
    @JvmStatic
    fun run(context: Context) {
        val appContext = context.applicationContext
        client.launch { TierVisibilitySync(appContext, null).run() }
    }

    /** True while the tier is shown (so tier perks such as flair colours are visible to others). */
    @JvmStatic
    fun isUnlocked(context: Context): Boolean = prefs(context).getBoolean("show", false)
}
