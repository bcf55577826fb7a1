package com.dalvitor.pyblock.data.net

import android.content.Context
import app.account.DeviceAuth

/** InitPushJob's identity event step: PushRegistrar.sendIdentityEvent with the device credentials, as startPushSync sends it. */
class BroadcastEvent(private val context: Context) {
    suspend fun broadcast() {
        DeviceAuth.getCredentials()?.let { PushRegistrar.sendIdentityEvent(context, it) }
    }
}
