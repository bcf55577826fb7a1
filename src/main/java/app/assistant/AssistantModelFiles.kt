package app.assistant

import android.app.ActivityManager
import android.content.Context
import com.dalvitor.pyblock.data.assistant.AssistantModel.Manifest
import kotlinx.serialization.json.Json
import java.io.File
import java.security.MessageDigest

/**
 * Files and manifest parsing for the on-device assistant model. The verification result is
 * kept beside the file so the whole model is not rehashed after it has passed once.
 */
internal object AssistantModelFiles {

    private val json = Json { ignoreUnknownKeys = true }

    private val SHA256_PATTERN = Regex("[0-9a-f]{64}")

    private val FILE_NAME_PATTERN = Regex("[A-Za-z0-9._-]{1,96}")

    @Volatile
    private var cachedManifest: Manifest? = null

    @JvmStatic fun getAssistantDir(ctx: Context): File =
        File(ctx.noBackupFilesDir, "assistant")

    /** Where the model file will live. */
    @JvmStatic fun getModelFile(ctx: Context, model: Manifest): File =
        File(getAssistantDir(ctx), model.file)

    @JvmStatic fun getPartFile(ctx: Context, model: Manifest): File =
        File(getAssistantDir(ctx), model.file + ".part")

    /** Returns the manifest of the *bundled* model, or null if none is packaged or it is invalid. */
    @JvmStatic fun loadManifest(ctx: Context): Manifest? {
        // Only a valid manifest is cached. A missing or invalid asset is read again on every call.
        cachedManifest?.let { return it }
        val manifest = runCatching {
            ctx.assets.open("assistant_model.json")
                .use { it.readBytes().toString(Charsets.UTF_8).parseManifest() }
        }.getOrNull() ?: return null
        cachedManifest = manifest
        return manifest
    }

    /**
     * Trust model for the optional download: the APK carries the manifest (SHA-256 of
     * the model) and downloads are only allowed over HTTPS. A downloaded file must
     * verify against it before it is used — a tampered host or corrupted transfer
     * fails closed. Every field validated here; anything off rejects the manifest.
     */
    fun String.parseManifest(): Manifest? {
        val manifest = runCatching { json.decodeFromString(Manifest.serializer(), this) }.getOrNull()
            ?: return null
        val valid = manifest.format == 1 &&
            manifest.size > 0 &&
            SHA256_PATTERN.matches(manifest.sha256) &&
            FILE_NAME_PATTERN.matches(manifest.file) &&
            !manifest.file.startsWith(".") &&
            manifest.urls.isNotEmpty() &&
            manifest.urls.all { it.startsWith("https://") } &&
            manifest.minRamMb > 0 &&
            manifest.contextTokens in 512..32768 &&
            manifest.threads in 1..8 &&
            manifest.languages.isNotEmpty()
        return manifest.takeIf { valid }
    }

    /** Total device RAM in MB (0 if it cannot be read) compared against the manifest's minimum. */
    @JvmStatic fun hasEnoughRam(ctx: Context, manifest: Manifest): Boolean =
        runCatching {
            val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val info = ActivityManager.MemoryInfo().also(am::getMemoryInfo)
            // totalMem is in bytes, so 4294967296 becomes 4096 MB. On failure the 0 default fails
            // every check, because minRamMb is always positive.
            info.totalMem / (1024 * 1024)
        }.getOrDefault(0L) >= manifest.minRamMb

    /** Whether the model file for [manifest] has the right size and a `.verified` marker holding its SHA-256. */
    @JvmStatic fun isModelVerified(ctx: Context, manifest: Manifest): Boolean {
        val modelFile = getModelFile(ctx, manifest)
        val marker = File(getAssistantDir(ctx), manifest.file + ".verified")
        // The marker counts only for a file of the exact manifest size, so a replaced or truncated
        // model is not accepted on the old marker.
        if (!modelFile.isFile || modelFile.length() != manifest.size || !marker.isFile)
            return false

        return runCatching {
            marker.readText().trim() == manifest.sha256
        }.getOrDefault(false)
    }

    @JvmStatic fun matchesSha256(file: File, expectedSize: Long, sha256: String): Boolean {
        // Checking the size first skips hashing a file that cannot match.
        if (!file.isFile || file.length() != expectedSize) return false

        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(256 * 1024)

            while (true) {
                val n = input.read(buffer)
                // read returns -1 at end of stream, and n may be smaller than the buffer.
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }

        // Each byte becomes two lowercase hex digits, for example 0x0a becomes "0a". This matches
        // the lowercase form that SHA256_PATTERN requires.
        val actual = digest.digest().joinToString("") { "%02x".format(it) }
        return actual == sha256.lowercase()
    }
}
