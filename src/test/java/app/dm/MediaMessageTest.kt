package app.dm

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.dalvitor.pyblock.media.IsolatedDecodeService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ChatUploads
import standin.StandIn
import java.io.ByteArrayOutputStream
import java.io.File
import com.dalvitor.pyblock.ui.blake.cache

/** Media in a DM conversation from the start, on the stand-ins, with a second identity (Peer). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp", shadows = [OsPipes.PipeShadow::class, OsPipes.ParcelShadow::class, Microphone::class])
class MediaMessageTest {
    private lateinit var ui: ChatScreen

    /** The device's animator duration scale (0: animations off, so the stickers' frame loops stay still under the test's looper). */
    private fun animatorScale(scale: Float) =
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, scale)

    private var scale = 1f

    @Before
    fun reset() {
        ChatScreen.resetUiDispatcher()
        scale = android.animation.ValueAnimator.getDurationScale()
        animatorScale(0f)
    }

    @After
    fun close() {
        ui.close()
        animatorScale(scale)
    }

    private val ctx get() = RuntimeEnvironment.getApplication()

    private fun Peer.send(appKey: String, text: String) = assertTrue(publish(RelayPool.primaryRelay(ctx), seal(appKey, text)))

    private fun toPeer(e: com.google.gson.JsonObject, peer: Peer) = e["kind"].asInt == 1059 &&
        e.getAsJsonArray("tags").any { t -> t.asJsonArray.size() > 1 && t.asJsonArray[1].asString == peer.pubkey }

    /** A JPEG of [w] x [h] pixels. */
    private fun jpeg(w: Int, h: Int): ByteArray = ByteArrayOutputStream().also {
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it)
    }.toByteArray()

    /** [bytes] encrypted as a picture, uploaded to the stand-in as the peer would: its pyblock:eimg link. */
    private fun uploaded(bytes: ByteArray): String {
        val sealed = MediaCrypto.encryptMedia(bytes, null, 14)
        return MediaCrypto.buildMediaUrl(StandIn.get().chatUploads.store("api.example", sealed.ciphertext), sealed)
    }

    /** The isolated decode process: its service bound as the platform would (Robolectric's service binding). */
    private fun bindDecoder() {
        val service = Robolectric.setupService(IsolatedDecodeService::class.java)
        shadowOf(ctx).setComponentNameAndServiceForBindServiceForIntent(Intent(ctx, IsolatedDecodeService::class.java),
            ComponentName(ctx, IsolatedDecodeService::class.java), service.onBind(null))
    }

    @Test
    fun photoGoesAsEncryptedLinkAndPeersPhotoDecodesInIsolation() {
        bindDecoder()
        val peer = Peer()
        ui = ChatScreen.open().conversation(peer, "hello")

        // the user attaches a photo: the picker answers with a picture file
        ui.click("+")
        ui.click(ctx.getString(android.R.string.ok))
        val picked = File(ctx.cacheDir, "photo.jpg").apply { writeBytes(jpeg(64, 48)) }
        val request = shadowOf(ui.activity).nextStartedActivityForResult
        shadowOf(ui.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        ui.settle()
        ui.click(ctx.getString(0x7f1002ce))
        val wrap = ui.waitForEvent("the photo's gift wrap") { toPeer(it, peer) }
        val link = MediaCrypto.parseMediaUrl(peer.open(wrap)!!)
        assertNotNull("not an encrypted media link", link)
        assertTrue(StandIn.get().callsTo("/api/app/upload.php").isNotEmpty())
        val photo = MediaCrypto.decryptMedia(StandIn.get().chatUploads.blobs[ChatUploads.idOf(link!!.url)]!!, link.key, link.nonce, link.sha,
            MediaCrypto.AAD_IMAGE)
        assertEquals(app.media2.ImageFormat.JPEG, app.media2.MediaDetector.detectImageType(photo!!))

        // the peer's photo is downloaded, decrypted and decoded in the isolated decode process
        val peersPhoto = uploaded(jpeg(40, 30))
        peer.send(ChatOps.getNostrPubkey(ctx), peersPhoto)
        val url = MediaCrypto.parseMediaUrl(peersPhoto)!!.url
        val end = System.currentTimeMillis() + 30_000
        while (cache.store.get(url) == null && System.currentTimeMillis() < end) ui.settle(2)
        val shown = cache.store.get(url)
        assertNotNull("the peer's photo was not decoded: " + ui.texts(), shown)
        assertArrayEquals(intArrayOf(40, 30), intArrayOf(shown!!.thumbnail.width, shown.thumbnail.height))

        // a damaged picture is refused by the decoder
        peer.send(ChatOps.getNostrPubkey(ctx), uploaded(jpeg(40, 30).copyOf(40)))
        ui.waitFor("the damaged picture refused") { ctx.getString(com.dalvitor.pyblock.R.string.image_load_failed) in it }
    }

    /** A video message as a peer sends it: [poster]'s picture link, [video] encrypted and uploaded beside it (its stored copy [damaged] or not). */
    private fun videoLink(poster: String, video: ByteArray, damaged: Boolean): String {
        val sealed = MediaCrypto.encryptMedia(video, MediaCrypto.AAD_VIDEO, 0)
        val stored = sealed.ciphertext.copyOf().also { if (damaged) it[0] = (it[0] + 1).toByte() }
        return poster + "&t=vid&vu=" + StandIn.get().chatUploads.store("api.example", stored) + "&vk=" + MediaCrypto.base64UrlEncode(sealed.key) +
            "&vn=" + MediaCrypto.base64UrlEncode(sealed.nonce) + "&vh=" + MediaCrypto.sha256(sealed.ciphertext).joinToString("") { "%02x".format(it) } +
            "&vd=5&vs=" + sealed.ciphertext.size
    }

    @Test
    fun peersVideoDownloadsAndPlaysAndADamagedOneIsRefused() {
        bindDecoder()
        // the device's player: any source it is given lasts 3 s and prepares at once (Robolectric's MediaPlayer)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0) }
        val peer = Peer()
        // the activity is closed after the test even when the conversation does not open
        ui = ChatScreen.open()
        ui.conversation(peer, "hello")
        val video = "\u0000\u0000\u0000\u0018ftypmp42 a peer's clip".toByteArray()
        val poster = uploaded(jpeg(40, 30))
        peer.send(ChatOps.getNostrPubkey(ctx), videoLink(poster, video, false))
        val url = MediaCrypto.parseMediaUrl(poster)!!.url
        val end = System.currentTimeMillis() + 30_000
        while (cache.store.get(url) == null && System.currentTimeMillis() < end) ui.settle(2)

        // the user taps the poster, then the player's download: the video is fetched and opened
        ui.click(ctx.getString(com.dalvitor.pyblock.R.string.fp_image_open))
        ui.click(ctx.getString(com.dalvitor.pyblock.R.string.blake_download))
        var texture: android.view.TextureView? = null
        while (texture == null && System.currentTimeMillis() < end + 30_000) { ui.settle(2); texture = textureView() }
        assertNotNull("no video view: " + ui.texts(), texture)
        assertArrayEquals(video, app.media.Registry.passwordDigest)
        // the video view's surface comes up (the renderer's part): the player prepares and plays, its length shown
        texture!!.surfaceTextureListener!!.onSurfaceTextureAvailable(android.graphics.SurfaceTexture(0), 400, 300)
        ui.waitFor("the video playing") { "\u275a\u275a" in it && it.any { t -> t.endsWith(" / 0:03") } }
        ui.click("\u2715")

        // a video whose stored file was altered is refused
        peer.send(ChatOps.getNostrPubkey(ctx), videoLink(poster, video, true))
        ui.waitFor("the second video") { it.count { t -> t == ctx.getString(com.dalvitor.pyblock.R.string.fp_image_open) } == 2 }
        ui.click(ctx.getString(com.dalvitor.pyblock.R.string.fp_image_open))
        ui.click(ctx.getString(com.dalvitor.pyblock.R.string.blake_download))
        ui.waitFor("the damaged video refused") { ctx.getString(com.dalvitor.pyblock.R.string.blake_could_not_load_video) in it }
    }

    /** An MP4's boxes as the device records one: ftyp, then moov with its header ([seconds] long) and a [w] x [h] track. */
    private fun mp4(seconds: Int, w: Int, h: Int): ByteArray {
        fun box(type: String, body: ByteArray) = java.nio.ByteBuffer.allocate(8 + body.size).putInt(8 + body.size).put(type.toByteArray()).put(body).array()
        val mvhd = java.nio.ByteBuffer.allocate(100).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000).array()
        val tkhd = java.nio.ByteBuffer.allocate(84).apply { position(76); putInt(w shl 16); putInt(h shl 16) }.array()
        return box("ftyp", "isom\u0000\u0000\u0000\u0000".toByteArray()) + box("moov", box("mvhd", mvhd) + box("trak", box("tkhd", tkhd)))
    }

    @Test
    fun videoIsSentAndThePeerGetsItAndANonClipIsRefused() {
        val peer = Peer()
        ui = ChatScreen.open().conversation(peer, "hello")
        // the user picks a 4 s clip; the device's decoder gives its first frame for the poster (Robolectric's retriever)
        val clip = File(ctx.cacheDir, "clip.mp4").apply { writeBytes(mp4(4, 32, 24)) }
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(ctx, Uri.fromFile(clip), 0,
            android.graphics.Bitmap.createBitmap(32, 24, android.graphics.Bitmap.Config.ARGB_8888))
        fun pick(file: File) {
            val request = shadowOf(ui.activity).nextStartedActivityForResult
            assertEquals("video/*", request.intent.type)
            shadowOf(ui.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        // (the chat terms, accepted once) a file that is no clip is refused
        ui.click("\u25b6")
        ui.click(ctx.getString(android.R.string.ok))
        pick(File(ctx.cacheDir, "notes.mp4").apply { writeText("no clip") })
        ui.waitFor("the refusal") { ctx.getString(com.dalvitor.pyblock.R.string.blake_could_not_load_video) in it }
        ui.click("\u25b6")
        pick(clip)
        // the video message reaches the peer: its poster and the clip, each encrypted and uploaded
        val sent = app.media2.PyBlockMediaUtils.parseMediaUrl(peer.open(ui.waitForEvent("the video's gift wrap") { toPeer(it, peer) })!!)
        val video = (sent as app.media2.Video).video
        assertEquals(4, video.sizeSeconds)
        assertArrayEquals(clip.readBytes(), MediaCrypto.decryptMedia(StandIn.get().chatUploads.blobs[ChatUploads.idOf(video.id)]!!,
            video.digest, video.nonce, video.scope, MediaCrypto.AAD_VIDEO))
    }

    /** The TextureView shown in any window, or null. */
    private fun textureView(): android.view.TextureView? {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<android.view.View>
        fun find(v: android.view.View): android.view.TextureView? = v as? android.view.TextureView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return views.firstNotNullOfOrNull { find(it) }
    }

    @Test
    fun voiceClipIsRecordedAndSent() {
        shadowOf(ctx).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        Microphone.audio = ByteArray(2000) { it.toByte() }
        val peer = Peer()
        ui = ChatScreen.open().conversation(peer, "hello")

        // the voice button held for about a second (a note's length is measured in real time), then released
        val lift = ui.press("\uD83C\uDFA4")
        repeat(10) { Thread.sleep(100); ui.settle(1) }
        lift()
        ui.click(ctx.getString(android.R.string.ok))

        val wrap = ui.waitForEvent("the voice note's gift wrap") { toPeer(it, peer) }
        val note = app.media2.PyBlockMediaUtils.parseAudioUrl(peer.open(wrap)!!)
        assertNotNull("not a voice note link", note)
        val blob = StandIn.get().chatUploads.blobs[ChatUploads.idOf(note!!.url)]!!
        assertArrayEquals(Microphone.audio, MediaCrypto.decryptMedia(blob, note.key, note.nonce, note.sha, MediaCrypto.AAD_AUDIO))
        // recorded within the free tier's caps
        assertEquals(32000, Microphone.last!!.audioEncodingBitRate)
        assertEquals(120_000, Microphone.last!!.maxDuration)
    }

    @Test
    fun stickerIsSent() {
        val peer = Peer()
        ui = ChatScreen.open().conversation(peer, "hello")
        ui.click("\u263a")
        ui.clickFirstPicture()
        ui.click(ctx.getString(android.R.string.ok))
        val wrap = ui.waitForEvent("the sticker's gift wrap") { toPeer(it, peer) }
        assertNotNull("not a sticker code", app.media2.StickerUtils.parseStickerCode(peer.open(wrap)!!))
    }
}
