package core

import android.content.Context

/** The app's context (app.util.AppUtils.context, set when the process starts) and its strings. */
object AppContext {
    @JvmStatic
    val context: Context?
        get() = app.util.AppUtils.context

    @JvmStatic
    fun string(id: Int, vararg args: Any?): String = app.util.AppUtils.getLocalizedString(id, *args)
}
