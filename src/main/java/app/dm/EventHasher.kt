/*
 * Forwards key, event-id, signature and decryption calls to ChatOps and keeps no state of its own,
 * so the key cached and the signer link stored there apply here too; isValid, validate,
 * verifyEvent and verify all run the same check.
 */
package app.dm

import android.app.Application
import android.content.Context

/** The name some DM files give ChatOps (the chat keys and events): each member hands on to it. */
object EventHasher {
    @JvmField
    val instance: EventHasher = this

    /**
     * Makes and stores a key on first use, so this never returns null, unlike
     * ChatOps.loadNostrKeys.
     */
    @JvmStatic
    fun loadSecretKey(ctx: Context): ByteArray = ChatOps.loadKey(ctx)

    @JvmStatic
    fun currentPrivateKey(ctx: Context): ByteArray = ChatOps.loadKey(ctx)

    @JvmStatic
    fun publicKeyHex(secret: ByteArray): String = ChatOps.keyId(secret)

    @JvmStatic
    fun encodePubkey(pubkeyHex: String): String = ChatOps.encodePubkey(pubkeyHex)

    @JvmStatic
    fun serialize(pubkey: String, createdAt: Long, kind: Int, tags: List<*>, content: String): String =
        ChatOps.serialize(pubkey, createdAt, kind, tags, content)

    @JvmStatic
    fun hash(pubkey: String, createdAt: Long, kind: Int, tags: List<*>, content: String): String =
        ChatOps.computeId(pubkey, createdAt, kind, tags, content)

    /**
     * True only when the recomputed id matches and the BIP-340 signature holds; bad hex or any
     * exception gives false.
     */
    @JvmStatic
    fun isValid(event: NostrEvent): Boolean = ChatOps.verify(event)

    @JvmStatic
    fun validate(event: NostrEvent): Boolean = ChatOps.verify(event)

    @JvmStatic
    fun verifyEvent(event: NostrEvent): Boolean = ChatOps.verify(event)

    fun verify(event: NostrEvent): Boolean = ChatOps.verify(event)

    /**
     * fromFuture goes in as interactive: with a signer app linked and fromFuture false, the result
     * is null.
     */
    @JvmStatic
    suspend fun signEvent(ctx: Context, kind: Int, content: String, tags: List<List<String>>, createdAt: Long, fromFuture: Boolean): NostrEvent? =
        ChatOps.signEvent(ctx, kind, content, tags, createdAt, fromFuture)

    @JvmStatic
    fun saveOwnEvent(ctx: Context, event: NostrEvent) = ChatOps.saveOwnEvent(ctx, event)

    @JvmStatic
    fun decrypt(ctx: Context, payload: String, peer: String): String = ChatOps.decrypt(ctx, payload, peer)

    @JvmStatic
    fun isCached(app: Application): Boolean = ChatOps.isCached(app)

    @JvmStatic
    fun warmUp(app: Application) = ChatOps.warmUp(app)
}
