package app.media

/**
 * The last verified video's key and bytes: VerificationResultHandler sets both under this object's
 * lock, DisposeHandler kind 4 clears both the same way when the view goes.
 */
object MediaTools {
    @JvmField var errorMessage: String? = null
    @JvmField var cachedBytes: ByteArray? = null
}
