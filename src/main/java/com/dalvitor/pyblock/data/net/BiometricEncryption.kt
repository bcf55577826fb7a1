package com.dalvitor.pyblock.data.net

import android.content.Context

/** Keeps the push token (StoreTokenJob, RefreshTokenJob): the endpoint PushRegistrar registers, under "endpoint" in pyblock_push. */
class BiometricEncryption(private val context: Context) {
    fun storeToken(token: String) {
        context.getSharedPreferences("pyblock_push", Context.MODE_PRIVATE).edit().putString("endpoint", token).commit()
    }
}
