/*
 * Fetches a payload for the key, publishes it as a tagged event, checks and stores the published
 * event, then connects chat. If the fetch fails or returns null, it sets a message and stops
 * without connecting. If publishing or the check fails, it still fills the payload with zeros and
 * connects, but stores nothing.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import app.dm.ChatOps
import app.dm.NostrEvents
import app.dm.ProfilePreview
import kotlinx.coroutines.CoroutineScope

class TransactionSubmitTask(
    private val context: Context,
    private val key: String,
    private val tick: MutableState<String>,
    private val error: MutableState<Boolean>,
    private val message: MutableState<String>,
    private val profile: MutableState<ProfilePreview?>
) : suspend (CoroutineScope) -> Unit {
    /** The form ActionTask2 launches: its completion first, the states as state.StateHolder. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    constructor(completion: Any?, context: Context, key: String, tick: MutableState<Any?>, error: MutableState<Any?>,
        message: MutableState<Any?>, profile: MutableState<Any?>) : this(context, key, tick as MutableState<String>,
        error as MutableState<Boolean>, message as MutableState<String>, profile as MutableState<ProfilePreview?>)

    override suspend fun invoke(launched: CoroutineScope) = run()

    suspend fun run() {
        val payload = try {
            ChatOps.fetchPayload(context, key, tick.value)
        } catch (_: Throwable) {
            null
        }
        if (payload == null) {
            error.value = false
            message.value = context.getString(R.string.key_no_save_sigils)
            return
        } else {
            profile.value?.name?.let { ChatOps.clearProfile(context, it) }
            // The same value in seconds goes into the tags, the published event and the parse
            // check, so the check is made against the time the event was built with.
            val now = System.currentTimeMillis() / 1000
            val result = try {
                val tags = NostrEvents.buildDmKeyTags(now, key, payload)
                ChatOps.publishEvent(context, 30078, "", tags, now, true)
            } catch (_: Throwable) {
                null
            }
            // A result is kept only if it parses back as a DM key event for that same timestamp.
            val vr = result?.takeIf { NostrEvents.parseDmKeyEvent(it, now) != null }
            // Clear the key material from memory.
            payload.fill(0)
            if (vr != null) {
                ChatOps.storeEvent(context, vr)
            }
            ChatOps.connect(context)
        }
    }
}
