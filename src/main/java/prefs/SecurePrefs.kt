package prefs

import android.content.Context
import android.content.SharedPreferences
import app.account.SecurePrefsStore

/** The app's encrypted preference files under the name the wallet screens use (SecurePrefsStore). */
object SecurePrefs {
    @JvmStatic
    fun open(context: Context, name: String, legacyName: String, backup: Boolean): SharedPreferences =
        SecurePrefsStore.getEncryptedPrefs(context, name, legacyName, backup)
}
