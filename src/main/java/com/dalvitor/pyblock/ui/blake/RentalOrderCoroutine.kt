package com.dalvitor.pyblock.ui.blake

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** The job never-constructed StartSync launches (a server, the context, then its twenty states and the completion). */
class RentalOrderCoroutine(
    server: String?, context: Context?, vararg states: v0.U_2?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The files hold no body; only never-constructed StartSync names it.
    }
}
