package com.dalvitor.pyblock

import android.app.Activity
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.dm.GiftWrap
import app.dm.NostrEvents
import app.zaldanix.PoolCrypto
import com.dalvitor.pyblock.data.mesh.Curve25519Key
import com.dalvitor.pyblock.data.mesh.FrameQueue
import com.dalvitor.pyblock.data.mesh.HandlerScheduler
import com.dalvitor.pyblock.data.mesh.MeshCodec2
import com.dalvitor.pyblock.data.mesh.MeshCodec3
import com.dalvitor.pyblock.data.mesh.MeshDispatch
import com.dalvitor.pyblock.data.mesh.MeshEnvelope
import com.dalvitor.pyblock.data.mesh.MeshManager
import com.dalvitor.pyblock.data.mesh.MeshMessage
import com.dalvitor.pyblock.data.mesh.MeshRegistry
import com.dalvitor.pyblock.data.mesh.MeshRouter2
import com.dalvitor.pyblock.data.mesh.MeshRuntime
import com.dalvitor.pyblock.data.mesh.MeshSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandIn
import java.security.SecureRandom
import java.time.Duration
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The mesh chat from the start: the chat tab's mesh mode, the mesh switch (its intro asks for the
 * Bluetooth permissions; then the GATT server, scan, and advertising once the service is added), a nearby peer found by the scan that completes the
 * Noise handshake over the link, a text from the mesh panel to the peer (shown as sent) and its reply, and with the
 * panel's bridge switch on, a gift wrap from the peer published to the relay stand-in.
 *
 * The peer is a second MeshRouter2 on its own thread. The test plays the radio between the two:
 * the app connects as central through Robolectric's BluetoothGatt shadow; what the app writes goes
 * to the peer's router, and the peer's frames come back as notifications.
 */
@RunWith(RobolectricTestRunner::class)
class MeshChatTest {
    private val remoteThread = HandlerThread("remote-peer").apply { start() }
    private val remoteHandler = Handler(remoteThread.looper)
    private var activity: Activity? = null

    @Before
    fun resetUiDispatcher() = MainActivityStartTest().resetUiDispatcher()

    @After
    fun tearDown() {
        MeshRuntime.setEnabled(false)
        remoteThread.quitSafely()
    }

    @Test
    fun meshSwitchLinksPeerAndChats() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // Notifications allowed, so the start asks for nothing: Android runs one permission request at a time.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(true)

        val activity = StartApp.launch(Intent(Intent.ACTION_MAIN), 1000).also { this.activity = it }
        click(activity, activity.getString(0x7f1000e0))
        click(activity, activity.getString(R.string.actions_mesh))
        click(activity, activity.getString(R.string.blake_mesh_chat))
        // Without the Bluetooth permissions the switch shows the mesh's intro (ActionButtonsContent:
        // private, carried, paid); "Turn on mesh" asks for them, and once they are granted the mesh goes on.
        assertTrue(find(activity) { activity.getString(R.string.blake_carried_2) in texts(it) } != null)
        click(activity, activity.getString(R.string.blake_turn_mesh))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(MeshRuntime.requiredPermissions().toList(), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))

        // The switch opened the GATT server with the mesh service; advertising waits for it.
        val service = waitFor("GATT server") { MeshRuntime.link?.gattServer?.getService(MeshManager.SERVICE_UUID) }
        val radio = MeshRuntime.link
        val advertiser = shadowOf(adapter.bluetoothLeAdvertiser)
        assertEquals(0, advertiser.advertisementRequestCount)
        shadowOf(radio.gattServer).gattServerCallback.onServiceAdded(BluetoothGatt.GATT_SUCCESS, service)
        waitFor("advertising") { advertiser.advertisementRequestCount.takeIf { it == 1 } }
        val scan = waitFor("scan") { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.firstOrNull() }

        // The peer: its own router, keys and thread, and the link the app's central connects to.
        val random = SecureRandom()
        val keys = Curve25519Key(ByteArray(32).also { random.nextBytes(it) }, ByteArray(32).also { random.nextBytes(it) })
        val heard = LinkedBlockingQueue<ByteArray>()
        val registry = MeshRegistry().apply { listener = PayloadListener(heard) }
        val stored = HashMap<String, ByteArray>()
        val settings = object : MeshSettings {
            override fun load(str: String): ByteArray? = stored[str]
            override fun store(value: ByteArray, key: String) { stored[key] = value }
        }
        val remote = MeshRouter2(keys, "peer", HandlerScheduler(remoteHandler), registry, settings).apply { started = true }
        val remoteSide = MeshManager(app, remoteHandler, remote, null, true).apply { running = true }
        val peerService = BluetoothGattService(MeshManager.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val characteristic = BluetoothGattCharacteristic(MeshManager.CHARACTERISTIC_UUID, 30, 17)
        characteristic.addDescriptor(BluetoothGattDescriptor(MeshManager.CLIENT_CONFIG_DESCRIPTOR_UUID, 17))
        peerService.addCharacteristic(characteristic)
        val device = adapter.getRemoteDevice("4E:50:45:45:52:01")
        var appGatt: BluetoothGatt? = null
        var appCallback: BluetoothGattCallback? = null
        val toApp = object : FrameQueue(remoteSide, "p:app") {
            override fun flush() {}
            override fun mtuPayloadSize() = 512
            override fun writeFrame(frame: ByteArray): Boolean {
                appCallback!!.onCharacteristicChanged(appGatt!!, characteristic, frame)
                remoteHandler.post { awaitingDelivery = false; drainQueue() }
                return true
            }
        }
        var linked = false
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            val shadowGatt = shadowOf(gatt)
            val callback = shadowGatt.gattCallback
            appGatt = gatt
            appCallback = callback
            shadowGatt.setGattCallback(object : BluetoothGattCallback() {
                override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = callback.onConnectionStateChange(g, status, newState)
                override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = callback.onMtuChanged(g, mtu, status)
                override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = callback.onServicesDiscovered(g, status)
                override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = callback.onDescriptorWrite(g, d, status)
                override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                    val frame = c.value.copyOf()
                    remoteHandler.post {
                        if (!linked) {
                            linked = true
                            remote.addLink(toApp)
                        }
                        parse(frame)?.let { remote.receiveFrame(toApp.id, it, frame) }
                    }
                    callback.onCharacteristicWrite(g, c, status)
                }
            })
            shadowGatt.addDiscoverableService(peerService)
            shadowGatt.allowCharacteristicNotification(characteristic)
            shadowGatt.notifyConnection(device.address)
        }
        scan.onScanResult(1, ScanResult(device, null, -50, 0L))

        // The app's radio probes the linked peer: both ends finish the Noise handshake.
        val node = MeshRuntime.meshNode
        waitFor("handshake") {
            (onThread(remoteHandler) { remote.sessions.isEstablished(node.localPeerId) }
                && onThread(MeshRuntime.handler) { node.sessions.isEstablished(remote.localPeerId) }).takeIf { it }
        }

        // A text from the panel's chat with the peer reaches it, and its reply shows.
        click(activity, NostrEvents.shortenKey(remote.localPeerId))
        val field = waitFor("message field") { find(activity) { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("hello over the mesh"))
        settle()
        click(activity, activity.getString(R.string.mesh_send_dm))
        // A private message with its id (payload 1: field 0 the id, field 1 the text), shown as sent.
        val text = waitFor("text at the peer") { heard.poll()?.takeIf { it[0] == 1.toByte() } }
        assertEquals("hello over the mesh", String(text, 5 + text[2], text[4 + text[2]].toInt(), Charsets.UTF_8))
        waitFor("the sent message's label") { StartApp.screenTexts(activity).takeIf { "hello over the mesh" in it && "✓ Sent" in it } }
        remoteHandler.post { remote.encryptAndSend(byteArrayOf(49) + "hi from the peer".toByteArray(), node.localPeerId) }
        // The reply comes below the sent message: the chat's list is scrolled down to it.
        waitFor("reply on screen") {
            find(activity) { it.config.getOrNull(SemanticsActions.ScrollBy) != null }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 2000f)
            StartApp.screenTexts(activity).takeIf { "hi from the peer" in it }
        }

        // With the bridge switched on, a gift wrap the peer hands over the mesh goes to the relay
        // as the peer sent it, and the peer hears that the relay took it (status 0).
        click(activity, activity.getString(R.string.blake_close_3))
        find(activity) { it.config.getOrNull(SemanticsActions.ScrollBy) != null }!!.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 2000f)
        settle()
        click(activity, activity.getString(R.string.actions_bridge_internet))
        // The bridge carries only while the chat's relay socket is open (it retries with a growing wait).
        waitFor("the chat connected", steps = 1800) { MeshDispatch.isConnected().takeIf { it } }
        val sender = ByteArray(32).also { random.nextBytes(it) }
        val recipient = PoolCrypto.toHex(PoolCrypto.compressedPubKey(ByteArray(32).also { random.nextBytes(it) }))
        val now = System.currentTimeMillis() / 1000
        val rumor = GiftWrap.createRumor(14, now, PoolCrypto.toHex(PoolCrypto.compressedPubKey(sender)), recipient, "over the bridge", emptyList())
        val wrap = GiftWrap.unwrap(now, GiftWrap.wrap(rumor, recipient, sender, now, emptyList()).id)
        remoteHandler.post { remote.encryptAndSend(MeshCodec2.buildHeader(1, 7) + GiftWrap.toJson(wrap).toByteArray(), node.localPeerId) }
        val published = waitFor("the wrap at the relay", {
            "bridge on " + MeshDispatch.isRelayEnabled() + ", chat connected " + MeshDispatch.isConnected() + ", waiting " + MeshRuntime.transfers.pendingEvents.keys
        }, steps = 1800) { StandIn.get().relay.published.firstOrNull { it["id"].asString == wrap.id } }
        assertEquals(com.google.gson.JsonParser.parseString(GiftWrap.toJson(wrap)), published)
        val answer = waitFor("the bridge's answer") { heard.poll()?.takeIf { it.size == 8 && it[0] == 56.toByte() && it[2] == 2.toByte() } }
        assertEquals(listOf<Byte>(0, 0, 0, 7, 0), answer.drop(3))
    }

    /** The peer's listener: keeps the typed payloads the app sends it. */
    private class PayloadListener(val heard: LinkedBlockingQueue<ByteArray>) : MeshRouter2.Listener {
        override fun onPeers(peers: MutableList<Any?>?) {}
        override fun onAnnounce(peerId: String?, fingerprint: String?, flags: Long) {}
        override fun onMetrics(peerId: String?, hops: Int?, rssi: Int?) {}
        override fun onPublicMessage(message: MeshMessage?) {}
        override fun onPayload(peerId: String?, fingerprint: String?, payload: ByteArray) { heard.add(payload) }
        override fun onPacket(packet: MeshEnvelope?, peerId: String?) {}
    }

    /** A frame as the app wrote it, with its trailing padding (each byte the padding's length) if any. */
    private fun parse(frame: ByteArray): MeshEnvelope? {
        MeshCodec3.parsePacket(frame)?.let { return it }
        val pad = frame.last().toInt() and 0xff
        if (pad == 0 || pad > frame.size || (frame.size - pad until frame.size).any { frame[it] != frame.last() }) return null
        return MeshCodec3.parsePacket(frame.copyOf(frame.size - pad))
    }

    private fun <T> onThread(handler: Handler, get: () -> T): T {
        val result = ArrayBlockingQueue<Any>(1)
        handler.post { result.put(get() as Any) }
        @Suppress("UNCHECKED_CAST")
        return result.poll(5, TimeUnit.SECONDS) as T
    }

    private fun settle() = repeat(10) { step() }

    /**
     * Lets the app's threads run, then the main looper for 100 ms of its clock, and lays the
     * composition out as a frame would (Robolectric draws no frames, so lazy lists would not
     * compose their items).
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun step() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        activity?.let { a -> roots(a).forEach { it.measureAndLayoutForTest() } }
    }

    /** Runs the app's threads and the main looper (100 ms of its clock a step) until [get] gives a value. */
    private fun <T : Any> waitFor(what: String, describe: () -> Any = { "" }, steps: Int = 600, get: () -> T?): T {
        repeat(steps) {
            get()?.let { return it }
            step()
        }
        fail("timed out waiting for $what ${describe()}")
        throw AssertionError()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** The compose roots of the activity and of the dialog it shows, if any. */
    private fun roots(activity: Activity) = StartApp.composeRoots(activity.window.decorView) +
        (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { StartApp.composeRoots(it) } ?: emptyList())

    /** The innermost node that [match] accepts, in tree order. */
    private fun find(activity: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun walk(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull { walk(it) } ?: node.takeIf(match)
        return roots(activity).firstNotNullOfOrNull { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Clicks the clickable node labelled [label] or holding it as text, as a user's tap. */
    private fun click(activity: Activity, label: String) {
        val node = waitFor(label, { StartApp.screenTexts(activity) }) {
            find(activity) {
                val click = it.config.getOrNull(SemanticsActions.OnClick)
                click != null && (click.label == label || label in texts(it))
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }
}
