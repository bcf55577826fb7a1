package com.dalvitor.pyblock.data.net

import android.content.Context

/** IdentityRegistration's queued retry (PushRegistrar.sendPushRequest runs it once a client is ready): the registration again, with the same force. */
class PoolEvents(completion: Any?, private val context: Context, private val force: Boolean) : suspend () -> Unit {
    override suspend fun invoke() {
        IdentityRegistration(context, force).run()
    }
}
