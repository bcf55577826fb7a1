package res

import app.util.AppUtils

/** A string resource read outside composition, from the app's context. */
fun str(id: Int, vararg args: Any?): String = AppUtils.appContext.getString(id, *args)
