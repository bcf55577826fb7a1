package com.dalvitor.pyblock.ui.blake

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** The job never-constructed StartLoadAction launches (context, biometric enrolment, six states). */
class ApplyResultCoroutine(
    context: Context?, enrolled: Boolean, pinState: v0.U_2?, codeState: v0.U_2?, state: v0.U_2?, busyState: v0.U_2?,
    extraState: v0.U_2?, messageState: v0.U_2?, completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The files hold no body; only never-constructed StartLoadAction names it.
    }
}
