/*
 * Registers this device's identity (its Nostr pubkey and the marks and mention-push flags) with
 * the server, in a request signed with the device credentials, and reports whether that succeeded.
 * A stamp of those values and the send time are kept in the pyblock_push preferences, so an
 * unchanged identity is skipped for 12 hours unless force is set. A non-empty key also adds an
 * identity signature to the payload. After a successful send, an identity event follows if Nostr
 * keys load.
 */
package com.dalvitor.pyblock.data.net

import app.account.DeviceAuth
import app.account.SubscriptionManager as Purchases
import android.content.Context
import app.dm.ChatOps
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class IdentityRegistration(private val context: Context, private val force: Boolean) {
    suspend fun run(): Boolean {
        val creds = DeviceAuth.getCredentials() ?: return false
        // A null pubkey aborts the registration. An empty one registers with no key signature.
        val pubkey = resolvePubkey() ?: return false
        val deviceId = creds.first
        val marks = ChatOps.isMarksEnabled(context)
        val mentionPush = ChatOps.isMentionPushEnabled(context)
        // Any change to the key or either flag produces a new stamp, which bypasses the 12-hour
        // skip.
        val identityStamp = "$deviceId|$pubkey|$marks|$mentionPush|bundle"
        val prefs = context.getSharedPreferences("pyblock_push", Context.MODE_PRIVATE)
        // An unchanged identity is re-sent at most every 12 hours unless forced
        if (!force) {
            if (prefs.getString("identity_stamp", null) == identityStamp &&
                System.currentTimeMillis() - prefs.getLong("identity_at", 0) < 12L * 3600_000L) {
                return true
            }
        }
        // ts is in seconds, and this same value is passed to signIdentity, so the signature covers
        // the sent timestamp.
        val now = System.currentTimeMillis() / 1000
        val j = JSONObject()
            .put("nostr_pubkey", pubkey)
            .put("ts", now)
            .put("marks", marks)
            .put("mention_push", mentionPush)
            .put("bundle", "com.dalvitor.pyblockblake2b")
        if (pubkey.isNotEmpty()) {
            // An exception while signing, or a null signature, aborts with false.
            val sig = try { ChatOps.signIdentity(now, ChatOps.getSigningKey(context), deviceId.toString()) } catch (_: Throwable) { null } ?: return false
            j.put("sig", sig)
        }
        val body = j.toString().toByteArray(Charsets.UTF_8)
        val signed = RequestSigner.sign("POST", "/api/app/identity.php", body, creds.second)
        val req = Request.Builder()
            .url("https://app-server.example:8443/api/app/identity.php")
            .post(body.toRequestBody(PushRegistrar.jsonMediaType))
            .header("Content-Type", "application/json")
            .header("X-PyBLOCK-Device-Id", deviceId.toString())
            .header("X-PyBLOCK-Timestamp", signed.timestamp)
            .header("X-PyBLOCK-Nonce", signed.nonce)
            .header("X-PyBLOCK-Signature", signed.signature)
            .build()
        val ok = PushRegistrar.sendPushRequest(req, "identity", PoolEvents(null, context, force))
        // The stamp is saved only after a successful send, so a failed attempt is not throttled on
        // the next call.
        if (ok) prefs.edit().putString("identity_stamp", identityStamp)
            .putLong("identity_at", System.currentTimeMillis()).apply()
        if (ok && pubkey.isNotEmpty() && ChatOps.loadNostrKeys(context) != null) {
            // Any failure of the follow-up event is swallowed and does not change the returned
            // result.
            try { PushRegistrar.sendIdentityEvent(context, creds) } catch (_: Throwable) {}
        }
        return ok
    }

    /**
     * Returns the Nostr pubkey when marks, whale status, Nostr or mention push is on, and null if
     * fetching it throws. Otherwise it returns null while tierState is still null, and an empty
     * string once tierState has a value.
     */
    private fun resolvePubkey(): String? = if (ChatOps.isMarksEnabled(context) ||
        Purchases.isWhale() ||
        ChatOps.isNostrEnabled(context) ||
        ChatOps.isMentionPushEnabled(context)) try { ChatOps.getNostrPubkey(context) } catch (_: Throwable) { null }
        else if (Purchases.tierState.value == null) null else ""
}
