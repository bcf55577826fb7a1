package com.dalvitor.pyblock.data.net

import android.content.Context
import app.account.DeviceAuth
import app.canary.SpaceRegistry
import app.dm.ChatOps as NotificationPrefs
import com.dalvitor.pyblock.data.blake.RegisterPushJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class PushRegistrationJob(private val endpoint: String, private val addresses: List<String>, private val context: Context) {
    suspend fun run(): Any? {
        // A null result skips signing and takes the fallback path below.
        val creds = DeviceAuth.getCredentials()
        if (creds != null) {
            val (deviceId, privKey) = creds
            val body = JSONObject()
                .put("endpoint", endpoint)
                .put("addresses", JSONArray(addresses))
                .put("platform", "android")
                .put("push_provider", "unifiedpush")
                .put("bundle", "YOUR_BUNDLE_ID")
                .put("preferences", JSONObject().put("rig_quiet", NotificationPrefs.isRigQuiet(context)).put("pool_block", NotificationPrefs.getPoolBlock(context)))
                .toString()
            val bodyBytes = body.toByteArray(Charsets.UTF_8)
            // The signature covers method, path and these exact body bytes, so the same bytes must
            // be posted.
            val signed = RequestSigner.sign("POST", "/api/app/push/register.php", bodyBytes, privKey)
            val request = Request.Builder().url("https://api.example:8443/api/app/push/register.php?chain=blake2b")
                .post(bodyBytes.toRequestBody(PushRegistrar.jsonMediaType))
                .header("Content-Type", "application/json")
                .header("X-PyBLOCK-Device-Id", deviceId.toInt().toString())
                .header("X-PyBLOCK-Timestamp", signed.timestamp)
                .header("X-PyBLOCK-Nonce", signed.nonce)
                .header("X-PyBLOCK-Signature", signed.signature)
                .build()
            // The lambda runs RegisterDeviceJob, which builds this job again with the same
            // endpoint and addresses.
            return PushRegistrar.sendPushRequest(request, "push_register") { RegisterDeviceJob(context, endpoint, addresses).run() }
        }
        // Without device credentials, register through the blake package instead.
        val rigQuiet = NotificationPrefs.isRigQuiet(context); val poolBlock = NotificationPrefs.getPoolBlock(context)
        // The fallback is skipped while SpaceRegistry is open, yet true is still returned.
        if (!SpaceRegistry.isOpen()) withContext(Dispatchers.IO) {
            RegisterPushJob(endpoint, addresses, rigQuiet, poolBlock).run()
        }
        return true
    }
}
