package app.perks

import android.content.Context
import com.dalvitor.pyblock.data.net.ProRepo
import kotlinx.coroutines.CoroutineScope

/** MainActivity launches it as a coroutine block: the block runs [run]. */
class TierVisibilitySync(private val context: Context, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        val appContext = context.applicationContext
        SlotKeys.init(context)

        val prefs = appContext.getSharedPreferences("pyblock_tier_visibility", Context.MODE_PRIVATE)
        // Once the current value has reached the server, later runs send nothing.
        if (prefs.getBoolean("synced", false)) return
        val desired = prefs.getBoolean("show", false)
        val body = "{\"show_tier\":$desired}".toByteArray(Charsets.UTF_8)
        // Any thrown failure becomes code -1, so synced stays false and a later run retries.
        val (code, _) = try {
            ProRepo.postRaw("POST", "/api/app/perks.php", body)
        } catch (e: Throwable) {
            -1 to null
        }
        // Only mark as synced if the preference did not change meanwhile.
        if (code == 200 && prefs.getBoolean("show", false) == desired) {
            prefs.edit().putBoolean("synced", true).apply()
        }
    }
}
