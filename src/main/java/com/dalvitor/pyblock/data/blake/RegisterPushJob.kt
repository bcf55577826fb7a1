package com.dalvitor.pyblock.data.blake

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * PushRegistrationJob's registration without device credentials: the same push/register.php body, unsigned, sent
 * to the blake package's host (BlakeApi's client and route). True for a 2xx reply.
 */
class RegisterPushJob(
    private val endpoint: String,
    private val addresses: List<String>,
    private val rigQuiet: Boolean,
    private val poolBlock: Boolean,
) {
    fun run(): Boolean {
        val body = JSONObject()
            .put("endpoint", endpoint)
            .put("addresses", JSONArray(addresses))
            .put("platform", "android")
            .put("push_provider", "unifiedpush")
            .put("preferences", JSONObject().put("rig_quiet", rigQuiet).put("pool_block", poolBlock))
            .toString()
        val url = "https://b.node-host.example:8443/api/app/push/register.php?chain=blake2b"
        return runCatching {
            val request = Request.Builder().url(url).post(body.toRequestBody(BlakeApi.jsonMediaType)).build()
            BlakeApi.applyTorRoute(BlakeApi.httpClient, url).newCall(request).execute().use { it.isSuccessful }
        }.getOrDefault(false)
    }
}
