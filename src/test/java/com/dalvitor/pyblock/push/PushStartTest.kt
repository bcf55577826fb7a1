package com.dalvitor.pyblock.push

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import app.dm.ChatOps
import app.dm.GiftWrap
import app.vault.WalletStore
import com.dalvitor.pyblock.StartApp
import com.dalvitor.pyblock.data.wallet.VanityWallet
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Distributor
import standin.StandIn
import java.security.SecureRandom
import java.time.Duration

/**
 * Push from the start, with the distributor stand-in installed: the start registers with it, the
 * endpoint it hands the app reaches the backend with the wallets' addresses, the identity event
 * follows, and a DM pushed to the endpoint shows a notification that opens its conversation.
 */
@RunWith(RobolectricTestRunner::class)
class PushStartTest {
    @Before
    fun resetUiDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as AndroidUiDispatcher
        fun set(target: Any, name: String, value: Any) =
            target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
        set(dispatcher, "choreographer", Choreographer.getInstance())
        set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
        // the device's key store, which the app's encrypted stores need
        if (java.security.Security.getProvider("AndroidKeyStore") == null) java.security.Security.addProvider(keystore.AndroidKeyStoreProvider())
    }

    @Test
    fun endpointRegistersAndPushedDmOpensItsConversation() {
        val ctx = RuntimeEnvironment.getApplication()
        val server = StandIn.get() ?: StandIn.start()
        val distributor = Distributor.install(server, ctx)
        shadowOf(ctx).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val address = "bc1ql8nckl4zreefuy2smyem9a0hw7zyga5lpm9t25"
        WalletStore.addWallet(ctx, VanityWallet("push-test", "", address), "wif")
        StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)

        val endpoint = waitFor { distributor.endpoints.firstOrNull() }
        val registration = waitFor { server.account.pushes.firstOrNull { it.get("endpoint")?.asString == endpoint } }
        assertTrue(registration.toString(), registration.getAsJsonArray("addresses").any { it.asString == address })
        val me = ChatOps.getPublicKey(ctx)!!
        val identity = waitFor { server.callsTo("/api/app/identity_event.php").firstOrNull() }
        assertTrue(identity.text(), identity.text().contains(me))

        // a DM from another key, pushed to the endpoint as the backend does, after one addressed to a third key
        val peerSecret = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val peer = ChatOps.keyId(peerSecret)
        val now = System.currentTimeMillis() / 1000
        val elsewhere = GiftWrap.createGiftWraps("Not for you", ChatOps.keyId(ByteArray(32) { 5 }), peerSecret, now, emptyList(), emptyList(), 14).left
        val wrap = GiftWrap.createGiftWraps("Lunch at noon?", me, peerSecret, now, emptyList(), emptyList(), 14).left
        for (w in listOf(elsewhere, wrap)) {
            val post = Request.Builder().url(endpoint).post(GiftWrap.toJson(w).toRequestBody("application/json".toMediaType())).build()
            OkHttpClient().newCall(post).execute().use { assertEquals(201, it.code) }
        }
        val nm = ctx.getSystemService(NotificationManager::class.java)
        // the conversation's notification, under the sender's tag
        val shown = waitFor({ "no notification for $peer: " + shadowOf(nm).allNotifications.map { it.extras } }) { shadowOf(nm).getNotification("dm:$peer", 20557) }
        assertTrue(shown.toString(), androidx.core.app.NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(shown)!!.messages.any { it.text == "Lunch at noon?" })
        // the wrap to the third key showed nothing ("New message" neither)
        assertEquals(null, shadowOf(nm).getNotification("dm-any", 20557))

        // tapping it opens the app's chat with the sender's conversation
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(com.dalvitor.pyblock.MainActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.getBooleanExtra("pyblock_open_chat", false))
        assertEquals(peer, tap.getStringExtra("pyblock_open_peer"))
    }

    private fun <T> waitFor(why: () -> String = { "not reached" }, what: () -> T?): T {
        repeat(300) {
            what()?.let { return it }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        throw AssertionError(why())
    }
}
