package com.dalvitor.pyblock

import app.apk.AppUpdater
import app.apk.FailStatus

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.dalvitor.pyblock.data.model.AndroidVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The app's self-update (job 18): the main screen starts the update check on ON_START, and
 * verifyApk refuses an APK that the pinned release key did not sign.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @Test
    fun mainScreenChecksForUpdateOnStart() {
        val dispatcher = AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as AndroidUiDispatcher
        fun set(target: Any, name: String, value: Any) =
            target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
        set(dispatcher, "choreographer", Choreographer.getInstance())
        set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
        AppUpdater.job = null
        StartApp.launch(Intent(Intent.ACTION_MAIN), 1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(AppUpdater.job)
    }

    @Test
    fun apkSignedByAnotherKeyIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        val pm = shadowOf(app.packageManager)
        // The installed app and the download carry the same signer, which is not the release key.
        val signer = SigningInfo(3, listOf(Signature("3082010a0282010100c0ffee".toByteArray())), emptyList(), null)
        pm.getInternalMutablePackageInfo(app.packageName).signingInfo = signer
        val apk = File(app.cacheDir, "update.apk").apply { writeBytes(ByteArray(64)) }
        pm.setPackageArchiveInfo(apk.path, PackageInfo().apply {
            packageName = app.packageName
            longVersionCode = 215
            signingInfo = signer
        })
        val offered = AndroidVersion(ok = true, available = true, latestVersionCode = 215)
        assertEquals(FailStatus.NOT_OUR_APP, AppUpdater.verifyApk(app, apk, offered))
    }
}
