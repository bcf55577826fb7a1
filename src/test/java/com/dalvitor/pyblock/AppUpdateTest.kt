package com.dalvitor.pyblock

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import com.dalvitor.pyblock.data.model.AndroidVersion
import app.apk.AppUpdater
import app.apk.Cancelled
import app.apk.Failed
import app.apk.FailStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandIn
import java.io.File
import java.util.jar.JarFile

/**
 * The app's self-update (job 18) from the start: the main screen reads the update manifest on
 * ON_START (the stand-in serves it, with the hash and size of the APK it names), the settings'
 * ABOUT section offers the newer version, its download is checked against the manifest's SHA-256,
 * and verifyApk refuses the APK because the pinned release key did not sign it.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @Test
    fun updateOfferedOnStartIsDownloadedCheckedAndRefusedWithoutTheReleaseKey() {
        val app = RuntimeEnvironment.getApplication()
        val standIn = StandIn.start()
        standIn.section("update").apply {
            addProperty("latestVersionCode", 215)
            addProperty("latestVersionName", "2.1.5")
            addProperty("apk", "updates.example/apk/pyblock-215.apk")
        }
        // The APK's signer (a key of the test's, not the release key), as the JDK's jar verifier reads
        // it; the installed app carries the same signer. Robolectric's package manager has no APK
        // signature reader, so the archive's facts (this package, version 215, that signer) are
        // handed to it for the file the download writes.
        val apk = File("src/test/resources/update/pyblock-215.apk")
        val cert = JarFile(apk, true).use { jar ->
            val entry = jar.getJarEntry("AndroidManifest.xml")
            jar.getInputStream(entry).use { it.readBytes() }
            entry.codeSigners!!.single().signerCertPath.certificates.first().encoded
        }
        val signer = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature(cert))) }
        val pm = shadowOf(app.packageManager)
        pm.getInternalMutablePackageInfo(app.packageName).signingInfo = signer
        val download = AppUpdater.partFile(app, AndroidVersion(latestVersionCode = 215, variant = "universal"))
        pm.setPackageArchiveInfo(download.path, PackageInfo().apply {
            packageName = app.packageName
            longVersionCode = 215
            signingInfo = signer
        })
        AppUpdater.job = null
        AppUpdater.state.k(null, Cancelled.INSTANCE)

        val screen = Screen.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        screen.waitFor("the header") { app.getString(R.string.actions_details) in it }
        screen.click(app.getString(R.string.actions_details))
        screen.click("ABOUT")
        screen.waitFor("the offer") { app.getString(R.string.update_available, "2.1.5 (215)") in it }
        screen.click(app.getString(R.string.settings_update_download))
        screen.waitFor("the refusal") { app.getString(R.string.update_failed, FailStatus.NOT_OUR_APP.name) in it }

        assertEquals(1, standIn.callsTo("/apk/pyblock-215.apk").size)
        val failed = AppUpdater.state.value as Failed
        // the hash matched (else CHECKSUM); the signer is this app's but not the pinned release key
        assertEquals(FailStatus.NOT_OUR_APP, failed.reason)
        val refusal = org.robolectric.shadows.ShadowLog.getLogsForTag("AppUpdater").map { it.msg }.last { it.startsWith("APK refused") }
        assertTrue(refusal, refusal.endsWith("isn't the release key"))
        screen.close()
    }
}
