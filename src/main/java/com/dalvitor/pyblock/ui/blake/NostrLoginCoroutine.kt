/*
 * Asks an external signer app for a public key, writes the outcome into the caller's Compose state
 * and loads a profile preview. The request grants sign_event for each allowed kind plus
 * nip44_decrypt, and SyncDispatcher returns the answer or null. The sheet closes as soon as the
 * call returns. An unusable key sets only error. Otherwise signerPackage, pubkey and preview are
 * filled, with fetching true while the preview loads.
 */
package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.R

internal suspend fun nostrLoginCoroutine(
    appContext: android.content.Context,
    sheetY: androidx.compose.runtime.MutableState<Boolean>,
    error: androidx.compose.runtime.MutableState<String?>,
    signerPackage: androidx.compose.runtime.MutableState<String>,
    pubkey: androidx.compose.runtime.MutableState<String>,
    fetching: androidx.compose.runtime.MutableState<Boolean>,
    vm: app.dm.ChatViewModel,
    preview: androidx.compose.runtime.MutableState<app.dm.ProfilePreview?>,
) {
    val kinds = app.dm.SignerClient.allowedKinds
    val perms = org.json.JSONArray().apply {
        kinds.forEach {
            put(
                org.json.JSONObject()
                    .put("type", "sign_event")
                    .put("kind", it),
            )
        }
        put(org.json.JSONObject().put("type", "nip44_decrypt"))
    }
    val intent = android.content.Intent(
        "android.intent.action.VIEW",
        android.net.Uri.parse("nostrsigner:"),
    ).apply {
        putExtra("type", "get_public_key")
        putExtra("permissions", perms.toString())
    }
    // Waits up to 180 s for the signer's answer.
    val result = app.dm.SyncDispatcher.sendWithRetry(intent, 180_000L)
    sheetY.value = false
    // Accept an npub or a 64-char hex key; anything else falls through
    // to the error message.
    val hex: String? = run {
        val raw = result?.getStringExtra("result")?.trim()
        when {
            raw == null -> null
            raw.startsWith("npub1", true) -> {
                val (hrp, data) = app.ui.compat.CommonUtils
                    .parseBech32(raw) ?: return@run null
                // The decoded prefix must be exactly npub and the payload exactly 32 bytes, so a
                // 31-byte payload gives null and then the error.
                if (hrp == "npub" && (data as ByteArray).size == 32)
                    app.dm.HexCodec.bytesToHex(data)
                else null
            }
            // The key is lowercased before the check, so uppercase hex passes and is stored in
            // lowercase.
            raw.lowercase().let { it.length == 64 && it.all { c -> c in '0'..'9' || c in 'a'..'f' } } ->
                raw.lowercase()
            else -> null
        }
    }
    if (hex == null) {
        error.value = appContext.getString(R.string.err_nostr_login_failed)
        return
    }
    // Without a usable package extra, assume the default signer.
    signerPackage.value = result?.getStringExtra("package")
        ?.takeIf { it.isNotBlank() }
        ?: "com.greenart7c3.nostrsigner"
    pubkey.value = hex
    fetching.value = true
    // A failed fetch leaves the preview empty.
    preview.value = runCatching {
        // The fetch is given 6000 ms, and any exception becomes null instead of stopping the
        // login.
        vm.fetchPreview(hex, 6_000L)
    }.getOrNull()
    fetching.value = false
}
