package app.perks

import android.content.Context
import com.dalvitor.pyblock.data.net.ProRepo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Sends the stored tier-visibility choice to the server once; MainActivity launches it as a block. */
class TierVisibilitySync(private val hostContext: Context, completion: M3.c_2<*>?) :
    O3.i_2(2, completion as Continuation<Any?>?), W3.e {
    private var started = false

    override fun create(value: Any?, completion: M3.c_2<*>?): M3.c_2<*> = TierVisibilitySync(hostContext, completion)

    override fun f(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as M3.c_2<*>?) as TierVisibilitySync).invokeSuspend(Result.success(Unit))

    /** Runs [run] with this lambda as its continuation; resumed once run completes. */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (started) return Unit
        started = true
        @Suppress("UNCHECKED_CAST")
        return (this::run as suspend () -> Unit).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
    }

    suspend fun run() {
        val appContext = hostContext.applicationContext
        SlotKeys.init(hostContext)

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
