/*
 * Wraps the app server's perks and handle endpoints through ProRepo.postRaw, which returns an HTTP
 * status code and a raw body. handleAction posts a JSON request and turns the status and body into
 * a Result. getNameForPubkey and getBlockCard parse JSON and return null on a non-200 status, a
 * missing body or a parse failure. setBlockCard reports only whether the status was 200.
 * errorMessage turns error codes into localized text.
 */
package app.perks

import app.util.AppUtils
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.net.ProRepo
import org.json.JSONObject

object PerksApi {

    private const val PATH = "/api/app/perks.php"
    private const val HANDLE_PATH = "/api/app/handle.php"

    /** handleAction's answer: whether the server accepted it, and its error code when not. */
    data class Result(val ok: Boolean, val error: String?)

    /** POST {action,name,pubkey} → {ok,error} */
    suspend fun handleAction(action: String, name: String, pubkey: String): Result {
        val body = JSONObject()
            .put("action", action)
            .put("name", name)
            .put("pubkey", pubkey)
            .toString()
            .toByteArray(Charsets.UTF_8)
        val (code, raw) = ProRepo.postRaw("POST", HANDLE_PATH, body)
        /**
         * The 429 check comes before any body parsing, so a rate limit always gives "rate"
         * whatever the server sent.
         */
        if (code == 429) return Result(false, "rate")
        /**
         * A negative code is treated as no response at all.
         */
        if (code < 0) return Result(false, "network")
        val json = raw?.let { runCatching { JSONObject(it) }.getOrNull() }
        val ok = json?.optBoolean("ok") == true
        /**
         * The server's error string wins. Otherwise a non-200 status gives, for example,
         * "http500". A 200 with no error string gives null even when ok is false.
         */
        val error = json?.optString("error")?.takeIf { it.isNotEmpty() } ?: if (code != 200) "http$code" else null
        return Result(ok, error)
    }

    /** Reverse lookup: pubkey → name (or null). */
    suspend fun getNameForPubkey(pubkey: String): String? {
        val (code, raw) = ProRepo.postRaw("GET", "$HANDLE_PATH?pubkey=$pubkey", null)
        if (code != 200 || raw == null) return null
        return runCatching {
            val o = JSONObject(raw)
            // Returns null when ok is not true or the name is JSON null; an empty name or the
            // literal text "null" is also rejected.
            if (!o.optBoolean("ok") || o.isNull("name")) null
            else o.optString("name").takeIf { it.isNotEmpty() && it != "null" }
        }.getOrNull()
    }

    /** Reads the server's `block_card` flag, or null if it is unavailable. */
    suspend fun getBlockCard(): Boolean? {
        val (code, raw) = ProRepo.postRaw("GET", PATH, null)
        if (code != 200 || raw == null) return null
        return runCatching {
            // This return null exits getBlockCard itself when ok is not true. A missing block_card
            // key gives null rather than false.
            val o = JSONObject(raw).takeIf { it.optBoolean("ok") } ?: return null
            if (o.has("block_card")) o.optBoolean("block_card") else null
        }.getOrNull()
    }

    suspend fun setBlockCard(block: Boolean): Boolean {
        val body = JSONObject().put("block_card", block).toString().toByteArray(Charsets.UTF_8)
        // The response body is ignored.
        val (code, _) = ProRepo.postRaw("POST", PATH, body)
        return code == 200
    }

    /**
     * Unknown or null codes get the generic message, including the locally produced "network" and
     * "http<code>" values.
     */
    fun errorMessage(code: String?): String {
        // Maps a server error code to a localized message.
        val id = when (code) {
            "taken" -> R.string.perks_err_taken
            "reserved" -> R.string.perks_err_reserved
            "rate" -> R.string.perks_err_rate
            "invalid" -> R.string.perks_err_invalid
            "tier" -> R.string.perks_err_tier
            "unlinked" -> R.string.perks_err_unlinked
            else -> R.string.perks_err_generic
        }
        return AppUtils.getLocalizedString(id)
    }
}
