package app.perks

import android.content.Context
import app.util.AppUtils

/**
 * The perks calls' context: PerksApi's texts come from AppUtils' context, which PyBlockApp sets at
 * start; a perks job started before that (or in another process) sets it here, as PyBlockApp does.
 */
object SlotKeys {
    @JvmStatic
    fun init(context: Context) {
        if (AppUtils.context == null) {
            AppUtils.appContext = context.applicationContext
            AppUtils.context = AppUtils.appContext
        }
    }
}
