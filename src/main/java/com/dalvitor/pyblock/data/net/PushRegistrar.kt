/*
 * Registers the device for push: it posts a signed identity event for the current chat key, and
 * sends the deduplicated wallet addresses with the stored endpoint. Work runs on the object's own
 * IO scope, where the SupervisorJob keeps one failed launch from cancelling others. The identity
 * event goes through sendPushRequest, which executes it or, while NetCache has no client, queues a
 * retry block. The "pyblock_push" preferences hold the endpoint and the last send stamp.
 */
package com.dalvitor.pyblock.data.net

import android.content.Context
import app.account.DeviceAuth
import app.canary.SpaceRegistry
import app.dm.ChatOps
import app.dm.GiftWrap
import app.vault.WalletStore
import com.dalvitor.pyblock.data.wallet.VanityWallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

object PushRegistrar {

    private val httpClient = A4.y_2()
    @JvmField val jsonMediaType = "application/json".toMediaType()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Skipped when the stored "deviceId|pubkey|millis" stamp matches this device and key and is
     * under 12 hours old, e.g. "7|abc|1000" with now 5000 returns. A new device id or key changes
     * the prefix, and an unparsable time counts as 0, so both resend.
     */
    @JvmStatic suspend fun sendIdentityEvent(context: Context, creds: Pair<Int, String>) {
        val pubkey = ChatOps.getPublicKey(context) ?: return
        val prefs = context.getSharedPreferences("pyblock_push", 0)
        val prefix = "${creds.first}|$pubkey|"
        val stored = prefs.getString("identity_event_stamp", null)
        if (stored != null && stored.startsWith(prefix)) {
            val now = System.currentTimeMillis()
            val stamp = stored.substringAfter(prefix).toLongOrNull()
            // sent for this device and key within the last 12 hours
            if (now - (stamp ?: 0L) < 43_200_000L) return
        }
        val ts = System.currentTimeMillis() / 1000
        val dmKey = ChatOps.getDmKey(context)
        val tags = listOf(
            listOf("u", "https://api.example:8443/api/app/identity_event.php"),
            listOf("method", "POST"),
            listOf("device", creds.first.toString()),
            listOf("ts", ts.toString()),
            listOf("dm_key", dmKey)
        )
        // signed HTTP auth event (kind 27235)
        val event = ChatOps.signEvent(context, 27235, "", tags, ts, false) ?: return
        val body = JSONObject().put("event", JSONObject(GiftWrap.toJson(event))).toString()
        val bytes = body.toByteArray()
        // These exact body bytes are signed, so they must be the ones posted.
        val signature = RequestSigner.sign("POST", "/api/app/identity_event.php", bytes, creds.second)
        val requestBuilder = Request.Builder()
        requestBuilder.url("https://api.example:8443/api/app/identity_event.php")
        requestBuilder.post(bytes.toRequestBody(jsonMediaType))
        requestBuilder.header("Content-Type", "application/json")
        requestBuilder.header("X-PyBLOCK-Device-Id", creds.first.toString())
        requestBuilder.header("X-PyBLOCK-Timestamp", signature.timestamp)
        requestBuilder.header("X-PyBLOCK-Nonce", signature.nonce)
        requestBuilder.header("X-PyBLOCK-Signature", signature.signature)
        val request = requestBuilder.build()
        // The retry block reads credentials when it runs, not the ones passed in.
        val ok = sendPushRequest(request, "identity_event") {
            DeviceAuth.getCredentials()?.let { sendIdentityEvent(context, it) }
        }
        // A queued or failed send leaves the stamp unchanged, so the next call tries again.
        if (ok) {
            prefs.edit().putString("identity_event_stamp", prefix + System.currentTimeMillis()).apply()
        }
    }

    /**
     * The application context is used because the coroutines can outlive the caller.
     */
    @JvmStatic fun startPushSync(context: Context) {
        val app = context.applicationContext
        scope.launch {
            DeviceAuth.getCredentials()?.let { sendIdentityEvent(app, it) }
        }
        val prefs = app.getSharedPreferences("pyblock_push", 0)
        val endpoint = prefs.getString("endpoint", null)
        if (endpoint != null && !endpoint.isBlank()) {
            scope.launch {
                syncPendingWallets(app)
            }
        }
    }

    /**
     * Does nothing while SpaceRegistry.isOpen() is true, without an endpoint, or with no non-blank
     * address. The reply is ignored, so a failed registration is not retried here.
     */
    suspend fun syncPendingWallets(context: Context) {
        if (SpaceRegistry.isOpen()) return
        val prefs = context.getSharedPreferences("pyblock_push", 0)
        val endpoint = prefs.getString("endpoint", null) ?: return
        if (endpoint.isBlank()) return
        WalletStore.loadWallets(context)
        val walletAddresses = WalletStore.walletsHolder.value.map { wallet: VanityWallet ->
            wallet.address
        }
        // E.g. ["a", "", "a", "b"] becomes ["a", "b"].
        val deduped = walletAddresses.filter { !it.isBlank() }.distinct()
        if (deduped.isEmpty()) return
        withContext(Dispatchers.IO) {
            val payload = JSONObject()
                .put("endpoint", endpoint)
                .put("addresses", JSONArray(deduped))
                .toString()
                .toByteArray()
            ApiClient.sendRequest("POST", "/api/app/push_register.php", payload)
        }
    }

    @JvmStatic fun schedulePushRegistration(context: Context) {
        if (SpaceRegistry.isOpen()) return
        val app = context.applicationContext
        scope.launch {
            syncPendingWallets(app)
        }
    }

    /**
     * True only for an executed 2xx call; anything thrown gives false. The client comes from
     * NetCache.awaitDefault, not TorManager.clientFor.
     */
    suspend fun sendPushRequest(request: Request, name: String, block: suspend () -> Unit): Boolean {
        val client = NetCache.awaitDefault(httpClient)
        if (client == null) {
            // no client yet: queue the block and make sure the pending queue gets run
            NetCache.pending.put("push.$name", block)
            synchronized(NetCache) {
                // The ready flag makes only the first caller that queues a block launch
                // closeAll.
                if (!NetCache.ready) {
                    NetCache.ready = true
                    NetCache.scope.launch {
                        NetCache.closeAll()
                    }
                }
            }
            // False lets callers treat the queued request as not yet sent.
            return false
        }
        val result = runCatching {
            val call = client.newCall(request)
            val response = call.execute()
            response.use { it.isSuccessful }
        }
        return result.getOrDefault(false)
    }
}
