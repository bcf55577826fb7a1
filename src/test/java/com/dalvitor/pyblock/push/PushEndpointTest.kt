package com.dalvitor.pyblock.push

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/**
 * Push notifications: the distributor's NEW_ENDPOINT broadcast reaches the manifest's
 * UnifiedPushReceiver, which remembers the endpoint for the registration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushEndpointTest {
    @Test
    fun newEndpointIsRemembered() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(
            Intent("org.unifiedpush.android.connector.NEW_ENDPOINT")
                .setPackage(app.packageName)
                .putExtra("endpoint", "https://push.invalid/up/abc"),
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            "https://push.invalid/up/abc",
            app.getSharedPreferences("pyblock_push", 0).getString("endpoint", null),
        )
    }
}
