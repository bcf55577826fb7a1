package delivery

import android.content.Context
import app.dm.NostrEvent
import app.push.EventParser
import app.push.GenericPush
import app.push.MessagePush
import app.push.PushNotifier
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.int

/**
 * Where UnifiedPushReceiver hands a pushed message. The files give no push format; the backend
 * knows the device by its Nostr identity (IdentityRegistration), so a push is read as the Nostr
 * event it carries (the event, or a relay frame ["EVENT", sub, event]) and shown as DmPushService's
 * pushes are; anything else is ignored.
 */
object ItemLoader {
    @JvmField val config: x4.r_2 = x4.b_2(Json { ignoreUnknownKeys = true })

    @JvmStatic fun onPushMessage(context: Context, text: String) {
        val event = runCatching { parseEvent(text) }.getOrNull() ?: return
        val result = EventParser.parse(event, false, PushNotifier.loadConfig(context, "link"))
        when (result) {
            is MessagePush -> PushNotifier.INSTANCE.showMessagePush(context, result)
            is GenericPush -> PushNotifier.showGenericPush(context, result)
        }
    }

    private fun parseEvent(text: String): NostrEvent {
        val element = config.real.parseToJsonElement(text)
        val ev = if (element is JsonArray) element[2].jsonObject else element as JsonObject
        val tags = ev["tags"]?.jsonArray?.map { tag -> tag.jsonArray.map { it.jsonPrimitive.content } } ?: emptyList()
        return NostrEvent(ev.getValue("id").jsonPrimitive.content, ev.getValue("pubkey").jsonPrimitive.content,
            ev.getValue("created_at").jsonPrimitive.long, ev.getValue("kind").jsonPrimitive.int, tags,
            ev.getValue("content").jsonPrimitive.content, ev["sig"]?.jsonPrimitive?.content ?: "")
    }
}
