package vault

import android.content.Context

/** The app settings AppStartupTask loads at the start. */
object AppConfig {
    fun load(context: Context) {
        // The files hold no body and name no setting; only AppStartupTask calls it.
    }
}
