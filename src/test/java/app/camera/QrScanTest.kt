package app.camera

import android.Manifest
import androidx.activity.compose.setContent
import app.activity.BaseActivity
import app.norravio.NorravioNodeCaps
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.Screen
import com.dalvitor.pyblock.ui.blake.BlakeComposables
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The camera scanner of the node page (the connect-peer page of the Lightning node dialog, the
 * first commit's scanner caller) with the camera stand-in looking at an image: a QR code's node URI
 * lands in the page's URI and is read as the peer; an image with no code gives nothing. The node
 * dialog has no entry on a screen the start reaches yet, so its page is hosted on its own here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class QrScanTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val host = "node.example:9735"
    private val nodeUri = "0279be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798@$host"

    private var screen: Screen? = null

    @After
    fun noCamera() {
        screen?.close()
        System.clearProperty("pyblock.camera.image")
    }

    /** The node page with a camera that sees [image], its scanner opened. */
    private fun scanWith(image: BufferedImage): Screen {
        val file = File.createTempFile("camera", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        System.setProperty("pyblock.camera.image", file.path)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = Screen.launch(BaseActivity::class.java).also { this.screen = it }
        (screen.activity as BaseActivity).setContent {
            BlakeComposables.showBlakeScreen(NorravioNodeCaps(setOf("norravio_connect_peer")), { error("no channel opens here") }, {}, {})
        }
        screen.settle()
        screen.click(app.getString(R.string.pyb_paste))
        return screen
    }

    @Test
    fun qrCodeLandsInTheNodePage() {
        val matrix = QRCodeWriter().encode(nodeUri, BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 300) for (x in 0 until 300) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
        scanWith(image).waitFor("the scanned node as the peer") { host in it }
    }

    @Test
    fun imageWithoutCodeIsReadAsNothing() {
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 300) for (x in 0 until 300) image.setRGB(x, y, if ((x / 20 + y / 30) % 2 == 0) 0x203040 else 0xe0d0c0)
        val screen = scanWith(image)
        screen.settle(30)
        assertFalse(screen.texts().toString(), screen.texts().any { host in it || "0279be" in it })
    }
}
