package app.dm

import android.content.Intent
import android.net.Uri

/**
 * Requests event signatures from an external signer app through the `nostrsigner:` scheme. The
 * returned event is cross-checked field-by-field against the original [UnsignedEvent] before it
 * is returned.
 */
object SignerClient {

    val allowedKinds = listOf(42, 7, 0, 30078, 27235)

    @JvmField
    @Volatile
    var handler: DmCache = DmCache.defaultInstance

    /** Rebuilds a [NostrEvent] from the raw `event` JSON and/or signature string returned by a signer. */
    @JvmStatic
    fun buildSignedEvent(t: UnsignedEvent, signature: String?, eventJson: String?): NostrEvent? {
        val eventFromJson = eventJson?.let { GiftWrap.parseEvent(it) }
        // Parsed event JSON takes precedence. A bare signature is used only when no event JSON
        // parses, and only if it is 128 characters after trimming and lowercasing.
        val candidate = eventFromJson ?: signature?.let { sig ->
            val sigHex = sig.trim().lowercase().takeIf { it.length == 128 } ?: return null
            NostrEvent(
                t.computeId(),
                t.pubkey,
                t.createdAt,
                t.kind,
                t.tags as List<List<String>>,
                t.content,
                sigHex,
            )
        } ?: return null

        // Whichever path built the candidate, pubkey, kind, timestamp, content and tags must equal
        // the request, so a returned event with altered fields is rejected.
        val matches = candidate.pubkey == t.pubkey &&
            candidate.kind == t.kind &&
            candidate.createdAt == t.createdAt &&
            candidate.content == t.content &&
            candidate.tags == t.tags
        if (!matches) return null
        if (candidate.id.lowercase() != t.computeId() || !ChatOps.verify(candidate)) return null
        return candidate
    }

    /** Asks the signer app [signerPackage] to sign [t]; returns null if no result comes back or it does not verify. */
    suspend fun requestSignature(signerPackage: String, t: UnsignedEvent): NostrEvent? {
        val unsignedEventJson = t.toJson()
        val intent = Intent("android.intent.action.VIEW", Uri.parse("nostrsigner:$unsignedEventJson")).apply {
            setPackage(signerPackage)
            putExtra("type", "sign_event")
            putExtra("id", t.computeId())
            putExtra("current_user", ChatOps.encodePubkey(t.pubkey))
        }
        val result = SyncDispatcher.sendWithRetry(intent, 180_000L) ?: return null
        // The signature is read from "result", falling back to "signature"; an "event" extra, when
        // it parses, is used instead.
        val signature = result.getStringExtra("result") ?: result.getStringExtra("signature")
        return buildSignedEvent(t, signature, result.getStringExtra("event"))
    }
}
