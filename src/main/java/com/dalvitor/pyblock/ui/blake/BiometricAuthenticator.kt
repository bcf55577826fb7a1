package com.dalvitor.pyblock.ui.blake

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.norravio.WalletManager

/**
 * Asks for the device credential (the system's lock screen check) before an action: showPrompt
 * launches the check through [launcher] and keeps the action in [pendingCallback], which the
 * launcher's result handler (MultiLambda kind 22) runs once on RESULT_OK. Without a secure lock
 * screen nothing is launched and the action does not run.
 */
class BiometricAuthenticator(private val context: Context, private val launcher: ActivityResultLauncher<Intent>) {
    @JvmField
    var pendingCallback: (() -> Any?)? = null

    fun showPrompt(onSuccess: Function0<*>, title: String, subtitle: String) {
        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager ?: return
        val intent = km.createConfirmDeviceCredentialIntent(title, subtitle) ?: return
        pendingCallback = { onSuccess.invoke() }
        WalletManager.keepSessionAlive = true
        launcher.launch(intent)
    }
}
