package com.dalvitor.pyblock.ui.blake

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.app.ActivityManager
import android.app.KeyguardManager
import app.assistant.AssistantModelFiles
import app.assistant.AssistantModelManager
import app.assistant.ShieldPrefs
import com.dalvitor.pyblock.data.assistant.NativeModelRuntime
import org.robolectric.shadows.ShadowBuild
import java.io.File
import androidx.compose.runtime.mutableStateOf
import fr.acinq.bitcoin.Bitcoin
import fr.acinq.bitcoin.Block
import fr.acinq.bitcoin.Script
import fr.acinq.bitcoin.Transaction
import kotlinx.coroutines.runBlocking
import android.graphics.Bitmap
import android.os.Looper
import android.view.Choreographer
import android.view.View
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.vault.SeedStore
import app.vault.VaultKeys
import app.vault.WalletStore
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.MainActivity
import com.dalvitor.pyblock.Screen
import com.dalvitor.pyblock.StartApp
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import standin.StandIn
import java.time.Duration

/**
 * The wallet tab (jobs 1–4 and 6 of gaps/JOBS.md) as a user reaches it from the start: restore a seed from its
 * words and see its balance and coins, send from it, the same coins in chain-only mode, import a WIF, make a
 * wallet and show its receive card, the privacy note of a payment (job 14) and a scanned address (job 16). ActionButton draws its label, so buttons are
 * found by their place among a screen's unlabelled clickable nodes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WalletTabTest {
    private val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
    /** The README's seed, whose first receive address the stand-in's data funds. */
    private val readmeWords = "absurd page matrix wonder mirror pitch immune eager behind cereal develop verify"
    private val funded = "bc1ql8nckl4zreefuy2smyem9a0hw7zyga5lpm9t25"

    private var controller: ActivityController<MainActivity>? = null

    /** Starts the stand-ins afresh (unless [again]) and MainActivity as StartApp.launch does, keeping its controller so that [close] ends it. */
    private fun launch(again: Boolean = false) {
        if (!again) StandIn.start()
        com.dalvitor.pyblock.StartApp.endPreviousRun()
        // a new process's application reads the vault's flags (PyBlockApp.onCreate)
        if (again) VaultKeys.initFlags(app())
        earlier = windows()
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        settle(1000)
    }

    /** The camera stand-in's image is this test's own. */
    @After
    fun end() {
        System.clearProperty("pyblock.camera.image")
    }

    /** Ends the activity (its compositions, their effects and dialogs). */
    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        resetVault()
    }

    /** The vault's key and flags live in the process: a start after [close] finds them unset, as a new process would. */
    private fun resetVault() {
        VaultKeys.lock()
        VaultKeys.hasPasswordFlow.value = false
        VaultKeys::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(VaultKeys, false)
    }

    /** The spent coins' marks, the node and its partial scan live in the process: each test starts as a new process with new data. */
    @Before
    fun resetWallet() {
        synchronized(BlakeWalletSync.localMarks) { BlakeWalletSync.localMarks.clear() }
        BlakeWalletSync.spentUtxoIdsState.value = emptySet()
        BlakeWalletSync.partialState.value = false
        com.dalvitor.pyblock.data.chain.NeutrinoManager.stopScan()
    }

    @Before
    fun resetUiDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as AndroidUiDispatcher
        fun set(target: Any, name: String, value: Any) =
            target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
        set(dispatcher, "choreographer", Choreographer.getInstance())
        set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
        // frames come as the looper's clock passes each vsync, so that a running animation can't
        // advance the clock from within an idle step
        ShadowChoreographer.setPaused(true)
    }

    @Test
    fun restoreFromTwelveWordsFindsTheFundedAddressWithItsBalanceAndCoins() {
        launch()
        restore(readmeWords)
        assertEquals(readmeWords.split(" ").mapIndexed { i, w -> "${i + 1}. $w" }, review())
        // the scan asks the wallet server (the stand-in) for the seed's addresses: the first receive address is funded
        val seed = SeedStore.seedsFlow.value.last { SeedStore.loadSecret(app(), it.id)?.words == readmeWords }
        assertTrue(tabTexts().toString(), seed.label in tabTexts())
        // its wallet row: the balance of the stand-in's two coins (1.5 and 0.25)
        waitFor { if ("1.75 \u16d2" in tabTexts()) true else null }
        // the coins list, then a coin's detail
        click(buttons(tab())[COINS])
        waitFor { if (dialogTexts().containsAll(listOf("1.5", "0.25"))) true else null }
        click(nodes(dialog()).first { it.text() == "0.25" })
        assertTrue(dialogTexts().toString(), "0.25 \u16d2" in dialogTexts() && shortAddress(funded) in dialogTexts())
    }

    @Test
    fun walletDetailsListTheReceivedCoinsAsHistoryRows() {
        launch()
        restore(readmeWords)
        review()
        waitFor { if ("1.75 \u16d2" in tabTexts()) true else null }
        click(clickableAround(tab(), shortAddress(funded)))
        // one row a coin the stand-in's data gave the address (TxRowContent), its status and block height
        val received = app().getString(com.dalvitor.pyblock.R.string.blake_unconfirmed)
        waitFor { if (dialogTexts().containsAll(listOf("\u22121.5 \u16d2", "\u22120.25 \u16d2"))) true else null }
        assertEquals(dialogTexts().toString(), 2, dialogTexts().count { it == received })
        assertTrue(dialogTexts().toString(), dialogTexts().any { it.contains(Regex("height \\d+")) })
        // a row's tap opens its transaction detail: the coin's transaction id
        click(clickableAround(dialog(), "\u22120.25 \u16d2"))
        assertTrue(dialogTexts().toString(), dialogTexts().any { Regex("[0-9a-f]{64}").matches(it) })
    }

    @Test
    fun seedImageImportStoresTheHiddenWordsAndFindsTheirCoins() {
        // the user's earlier backup: the README's words hidden in a PNG under a password
        val password = "Kestrel-ingot-47-harbour-lantern"
        val png = app.mnemonic.ImageCodec.encryptWithPhrase(app.mnemonic.ImageCodec.generateImage(java.security.SecureRandom()),
            SettingsDialogs.loadMnemonicEncoder(app()), app.mnemonic.SeedRequest(false, 0, readmeWords, "", password))
        val file = File(app().cacheDir, "backup.png").apply { writeBytes(png) }
        launch()
        click(buttons(tab())[IMPORT_SEED])
        val fields = edits(dialog()).size
        click(clickableAround(dialog(), app().getString(com.dalvitor.pyblock.R.string.seed_image_import)))
        val activity = controller!!.get()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            Intent().setData(android.net.Uri.fromFile(file)))
        // the image read, its password is asked
        waitFor { if (edits(dialog()).size > fields) true else null }
        type(edits(dialog()).last(), password)
        click(clickableAround(dialog(), app().getString(com.dalvitor.pyblock.R.string.blake_import)))
        waitFor { if (app().getString(com.dalvitor.pyblock.R.string.blake_imported) in dialogTexts()) true else null }
        assertEquals(readmeWords, SeedStore.loadSecret(app(), SeedStore.seedsFlow.value.last().id)?.words)
        // the scan finds the funded address: the tab shows its balance
        click(nodes(dialog()).first { it.text() == "\u2715" })
        waitFor { if ("1.75 \u16d2" in tabTexts()) true else null }
    }

    @Test
    fun sendReachesTheNodeAndTheNextSyncShowsTheChange() {
        // a device with a screen lock
        shadowOf(app().getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        launch()
        restore(readmeWords)
        review()
        waitFor { if ("1.75 \u16d2" in tabTexts()) true else null }
        // an app password, with which the payment is confirmed
        val password = "correct horse 42"
        runBlocking { PasswordChangeAction(app(), mutableStateOf(password), mutableStateOf(null), mutableStateOf(password), mutableStateOf(false)).run() }
        // the wallet's details, its Send: 0.5 to another address
        click(clickableAround(tab(), shortAddress(funded)))
        click(buttons(dialog())[1])
        val to = "bc1qxy2kgdygjrsqtzq2n0yrf2493p83kkfjhx0wlh"
        pay(to, "50000000", password)
        val pushed = waitFor { StandIn.get()!!.callsTo("/api/pushtx.php").firstOrNull() }
        val tx = Transaction.read(pushed.json().get("rawtx").asString)
        val toScript = Script.write(Bitcoin.addressToPublicKeyScript(Block.LivenetGenesisBlock.hash, to).right!!)
        assertEquals(50_000_000L, tx.txOut.single { it.publicKeyScript.toByteArray().contentEquals(toScript) }.amount.sat)
        // the wizard's result shows the sent transaction's id
        waitFor { if (tx.txid.toString() in dialogTexts()) true else null }
        // a block confirms it; the app's next start syncs: the wallet holds the change alone
        val change = formatAmount(tx.txOut.single { !it.publicKeyScript.toByteArray().contentEquals(toScript) }.amount.sat)
        StandIn.get()!!.chain.mine()
        close()
        launch(again = true)
        waitFor { if ("$change \u16d2" in tabTexts()) true else null }
        click(buttons(tab())[COINS])
        waitFor { if (change in dialogTexts()) true else null }
        assertTrue(dialogTexts().toString(), "1.5" !in dialogTexts() && "0.25" !in dialogTexts())
        click(nodes(dialog()).first { it.text() == "\u2715" })
        // the change is spendable: the details' Balance and Spendable, and their Send
        click(clickableAround(tab(), shortAddress(funded)))
        assertEquals(dialogTexts().toString(), 2, dialogTexts().count { it == "$change \u16d2" })
        click(buttons(dialog())[1])
        assertTrue(dialogTexts().toString(), "Address" in dialogTexts())
        // a second send from the change, the vault locked since the restart: the payment's password opens it
        pay(to, "10000000", password)
        val second = Transaction.read(waitFor { StandIn.get()!!.callsTo("/api/pushtx.php").getOrNull(1) }.json().get("rawtx").asString)
        assertEquals(tx.txid, second.txIn.single().outPoint.txid)
        waitFor { if (second.txid.toString() in dialogTexts()) true else null }
        // nothing leaks: threads and open files stay level while the app runs on
        settle(5000)
        val threads = Thread.activeCount()
        val files = File("/proc/self/fd").list()!!.size
        settle(15000)
        assertTrue("threads $threads -> ${Thread.activeCount()}", Thread.activeCount() <= threads + 10)
        assertTrue("open files $files -> ${File("/proc/self/fd").list()!!.size}", File("/proc/self/fd").list()!!.size <= files + 20)
    }

    @Test
    fun sendRefusesABadAddressAndAnAmountAboveTheBalance() {
        shadowOf(app().getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        launch()
        restore(readmeWords)
        review()
        waitFor { if ("1.75 \u16d2" in tabTexts()) true else null }
        val password = "correct horse 42"
        runBlocking { PasswordChangeAction(app(), mutableStateOf(password), mutableStateOf(null), mutableStateOf(password), mutableStateOf(false)).run() }
        fun refused(reason: String) = waitFor { dialogTexts().firstOrNull { it == app().getString(com.dalvitor.pyblock.R.string.blake_send_failed, reason) } }
        // a bech32 address whose checksum fails (its last letter changed)
        click(clickableAround(tab(), shortAddress(funded)))
        click(buttons(dialog())[1])
        pay("bc1qxy2kgdygjrsqtzq2n0yrf2493p83kkfjhx0wlx", "1000", password)
        refused("InvalidAddressException")
        click(clickableAround(dialog(), "\u2715"))
        // 2 coins to a good address, above the wallet's 1.75
        click(clickableAround(tab(), shortAddress(funded)))
        click(buttons(dialog())[1])
        pay("bc1qxy2kgdygjrsqtzq2n0yrf2493p83kkfjhx0wlh", "200000000", password)
        refused("InsufficientFunds")
        assertTrue(StandIn.get()!!.callsTo("/api/pushtx.php").isEmpty())
    }

    @Test
    fun sendWizardShowsThePaymentsPrivacyNote() {
        // an x86_64 device with 4 GiB holding the assistant's model as the downloader leaves it
        ShadowBuild.setSupportedAbis(arrayOf("x86_64"))
        shadowOf(app().getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4096L shl 20 })
        NativeModelRuntime.nativeSupported = null
        AssistantModelManager.appContext = app()
        val manifest = AssistantModelFiles.loadManifest(app())!!
        AssistantModelFiles.getModelFile(app(), manifest).apply { parentFile!!.mkdirs() }
            .writeBytes(ByteArray(manifest.size.toInt()) { 'm'.code.toByte() })
        File(AssistantModelFiles.getAssistantDir(app()), manifest.file + ".verified").writeText(manifest.sha256)
        ShieldPrefs.initialized = false // the switches read afresh, as a new process does
        launch()
        // Settings › ASSISTANT › Privacy notes: the first tap asks for the assistant's consent, whose OK turns them on
        click(clickableAround(tab(), app().getString(com.dalvitor.pyblock.R.string.actions_details)))
        click(clickableAround(tab(), "ASSISTANT"))
        val title = app().getString(com.dalvitor.pyblock.R.string.blake_privacy_notes)
        fun switch() = nodes(tab()).let { n -> n.drop(n.indexOfFirst { it.text() == title }).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }
        click(switch())
        click(clickableAround(dialog(), app().getString(android.R.string.ok)))
        assertEquals(androidx.compose.ui.state.ToggleableState.On, switch().config[SemanticsProperties.ToggleableState])
        click(nodes(tab()).first { app().getString(com.dalvitor.pyblock.R.string.actions_done) in (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) })
        restore(readmeWords)
        review()
        waitFor { if ("1.75 \u16d2" in tabTexts()) true else null }
        // the wallet's Send: 0.5 of its two coins (one address), a round amount with change, up to the review
        click(clickableAround(tab(), shortAddress(funded)))
        click(buttons(dialog())[1])
        type(edits(dialog())[0], "bc1qxy2kgdygjrsqtzq2n0yrf2493p83kkfjhx0wlh")
        click(clickableAround(dialog(), app().getString(com.dalvitor.pyblock.R.string.blake_next)))
        type(edits(dialog())[0], "50000000")
        click(clickableAround(dialog(), app().getString(com.dalvitor.pyblock.R.string.blake_next)))
        // the model runtime's note on the plan's factors (CHANGE_REUSED, ROUND_AMOUNT)
        waitFor { dialogTexts().firstOrNull { it.endsWith("links some of your coins together.") } }
        assertTrue(dialogTexts().toString(), "The round amount shows which output is your change." in dialogTexts())
    }

    @Test
    fun scannedQrCodeFillsTheSendAddressAndAnImageWithoutOneNothing() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA)
        launch()
        restore(readmeWords)
        review()
        // the wallet's details, its Send
        click(clickableAround(tab(), shortAddress(funded)))
        click(buttons(dialog())[1])
        fun address() = edits(dialog())[0].config.getOrNull(SemanticsProperties.EditableText)?.text
        // the camera sees a pattern without a code: the scanner reads nothing, its close leaves the field empty
        camera { x, y -> (x / 20 + y / 30) % 2 == 0 }
        click(clickableAround(dialog(), app().getString(com.dalvitor.pyblock.R.string.blake_scan)))
        settle(3000)
        click(nodes(dialog()).first { it.text() == "\u2715" })
        assertEquals("", address())
        // a QR code of a payment URI, read by the payment scanner: its address and amount land in the fields
        val to = "bc1qxy2kgdygjrsqtzq2n0yrf2493p83kkfjhx0wlh"
        val matrix = QRCodeWriter().encode("blake2b:$to?amount=0.0421&label=x", BarcodeFormat.QR_CODE, 300, 300)
        camera { x, y -> matrix[x, y] }
        click(clickableAround(dialog(), app().getString(com.dalvitor.pyblock.R.string.blake_scan_pay)))
        waitFor { if (address() == to) true else null }
        click(clickableAround(dialog(), app().getString(com.dalvitor.pyblock.R.string.blake_next)))
        assertEquals("4210000", edits(dialog())[0].config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /** The camera stand-in's image: 300 px square, dark where [dark]. */
    private fun camera(dark: (Int, Int) -> Boolean) {
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 300) for (x in 0 until 300) image.setRGB(x, y, if (dark(x, y)) 0 else 0xffffff)
        val file = java.io.File.createTempFile("camera", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        System.setProperty("pyblock.camera.image", file.path)
    }

    @Test
    fun chainOnlyRestoreAndSyncGetTheSameCoinsThroughTheNodeAndASendGoesToItsPeer() {
        shadowOf(app().getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        launch()
        val password = "correct horse 42"
        runBlocking { PasswordChangeAction(app(), mutableStateOf(password), mutableStateOf(null), mutableStateOf(password), mutableStateOf(false)).run() }
        // the settings page's WALLET section: the block-filter client, then chain-only
        val screen = Screen(controller!!)
        screen.click(app().getString(com.dalvitor.pyblock.R.string.actions_details))
        screen.click("WALLET")
        screen.toggle(app().getString(com.dalvitor.pyblock.R.string.settings_neutrino))
        screen.toggle(app().getString(com.dalvitor.pyblock.R.string.settings_chain_only))
        screen.click(app().getString(com.dalvitor.pyblock.R.string.actions_back_3))
        screen.click(app().getString(com.dalvitor.pyblock.R.string.actions_done))
        waitFor { if (com.dalvitor.pyblock.data.chain.NeutrinoManager.isRunning()) true else null }
        val asked = StandIn.get()!!.callsTo("/api/wallet_utxos.php").size
        restore(readmeWords)
        review()
        waitFor { if ("1.75 \u16d2" in tabTexts()) true else null }
        click(buttons(tab())[COINS])
        waitFor { if (dialogTexts().containsAll(listOf("1.5", "0.25"))) true else null }
        // the coins came from the node's scans of the chain's blocks; the wallet server was not asked since
        assertTrue(StandIn.get()!!.callsTo("/p2p/blocks").isNotEmpty())
        assertEquals(asked, StandIn.get()!!.callsTo("/api/wallet_utxos.php").size)
        click(nodes(dialog()).first { it.text() == "\u2715" })
        // a send goes to the chain as a peer relays it (the node's broadcast), not to the wallet server
        click(clickableAround(tab(), shortAddress(funded)))
        click(buttons(dialog())[1])
        pay("bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq", "50000000", password)
        val tx = Transaction.read(waitFor { StandIn.get()!!.callsTo("/p2p/tx").firstOrNull() }.text().trim())
        waitFor { if (tx.txid.toString() in dialogTexts()) true else null }
        assertTrue(StandIn.get()!!.callsTo("/api/pushtx.php").isEmpty())
    }

    @Test
    fun restoreRefusesWordsWhoseChecksumFails() {
        launch()
        val before = SeedStore.seedsFlow.value.size
        restore(words.replace("about", "above"))
        assertTrue(dialogTexts().toString(), app().getString(com.dalvitor.pyblock.R.string.error_invalid_seed_words) in dialogTexts())
        assertEquals(before, SeedStore.seedsFlow.value.size)
    }

    @Test
    fun createThroughTheWizardAsksWordsBackRefusesAWrongOneAndStoresTheSeed() {
        launch()
        fun s(id: Int) = app().getString(id)
        click(buttons(tab())[CREATE_SEED])
        // the set-up wizard's new words, numbered
        val words = waitFor { dialogTexts().filter { Regex("\\d+\\. .+").matches(it) }.takeIf { it.size == 12 } }.map { it.substringAfter(". ") }
        click(clickableAround(dialog(), s(com.dalvitor.pyblock.R.string.blake_next_4)))
        // four of them asked back by number: a wrong word is refused
        val asked = dialogTexts().mapNotNull { Regex("Word #(\\d+)").matchEntire(it)?.groupValues?.get(1)?.toInt() }
        assertEquals(4, asked.size)
        asked.forEachIndexed { i, n -> type(edits(dialog())[i], if (i == 0) "wrong" else words[n - 1]) }
        val verify = s(com.dalvitor.pyblock.R.string.actions_unlock)
        click(clickableAround(dialog(), verify))
        assertTrue(dialogTexts().toString(), s(com.dalvitor.pyblock.R.string.blake_that_word_not_right) in dialogTexts())
        type(edits(dialog())[0], words[asked[0] - 1])
        click(clickableAround(dialog(), verify))
        // the password, twice, then the seed is stored
        val password = "correct horse 42"
        type(edits(dialog())[0], password)
        type(edits(dialog())[1], password)
        click(clickableAround(dialog(), s(com.dalvitor.pyblock.R.string.blake_skip_password)))
        waitFor { if (s(com.dalvitor.pyblock.R.string.blake_wallet_ready) in dialogTexts()) true else null }
        val seed = SeedStore.seedsFlow.value.last()
        assertEquals(words.joinToString(" "), SeedStore.loadSecret(app(), seed.id)?.words)
        click(clickableAround(dialog(), s(com.dalvitor.pyblock.R.string.blake_finish)))
        assertEquals(1, roots().size)
    }

    @Test
    fun importWifAddsItsWallet() {
        launch()
        click(buttons(tab())[WIF_FORM])
        type(edits(tab())[0], "KwDiBf89QgGbjEhKnhXJuH7LrciVrZi3qYjgd9M7rFU73sVHnoWn")
        click(buttons(tab())[WIF_FORM + 1])
        // no coins tell its address type apart (no server): the type is asked
        waitFor { if (roots().size > 1) true else null }
        click(buttons(dialog())[0])
        val address = "1BgGZ9tcN4rm9KBzDn7KprQz87SZ26SAMH"
        assertTrue(WalletStore.wallets.value.toString(), WalletStore.wallets.value.any { it.address == address })
        assertTrue(tabTexts().toString(), shortAddress(address) in tabTexts())
    }

    @Test
    fun receiveCardShowsTheAddressWithItsPaymentUriAndQr() {
        launch()
        val before = WalletStore.wallets.value.size
        click(buttons(tab())[NEW_WALLET])
        // the address-type card: SegWit
        click(buttons(dialog())[0])
        assertEquals(before + 1, WalletStore.wallets.value.size)
        click(buttons(tab())[RECEIVE])
        val card = waitFor { roots().drop(1).lastOrNull()?.let { r -> texts(r).firstOrNull { it.length >= 26 && WalletStore.wallets.value.any { w -> w.address == it } } } }
        val uri = "blake2b:$card?c=b2b"
        assertEquals(uri, qrText(dialog()))
        // Copy link
        click(buttons(dialog())[3])
        val clip = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertEquals(uri, clip!!.getItemAt(0).text.toString())
        // Share
        click(buttons(dialog())[2])
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(uri, shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun app() = RuntimeEnvironment.getApplication()

    /** The seed restore dialog (AuthorizationContent) with [phrase] typed and its Create wallet tapped. */
    private fun restore(phrase: String) {
        click(buttons(tab())[IMPORT_SEED])
        type(edits(dialog())[0], phrase)
        click(clickableAround(dialog(), app().getString(com.dalvitor.pyblock.R.string.blake_create_wallet)))
    }

    /** The seed review: its words shown (returned), the tick and Confirm; the closing view's button closes the dialog. */
    private fun review(): List<String> {
        click(clickableAround(dialog(), app().getString(com.dalvitor.pyblock.R.string.blake_show_all)))
        val shown = dialogTexts().filter { Regex("\\d+\\. .+").matches(it) }
        click(clickableAround(dialog(), "\u2610 " + app().getString(com.dalvitor.pyblock.R.string.blake_write_words_down_before)))
        click(clickableAround(dialog(), app().getString(com.dalvitor.pyblock.R.string.blake_confirm_4)))
        val finish = app().getString(com.dalvitor.pyblock.R.string.blake_finish)
        waitFor { if (finish in dialogTexts()) true else null }
        click(clickableAround(dialog(), finish))
        return shown
    }

    /** Runs the main looper for [ms] in steps; each step lays the windows out, as a frame would (Robolectric draws none). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun settle(ms: Long = 1000) {
        var left = ms
        while (left > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            roots().forEach { it.measureAndLayoutForTest() }
            left -= 100
        }
    }

    /** Settles until [probe] gives a value (up to 60 s). */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(120) {
            probe()?.let { return it }
            settle(500)
        }
        throw AssertionError("not reached: " + roots().map { texts(it) })
    }

    /** The compose roots of every window: the activity's, then each dialog's. */
    /** The windows listed before this test's start. */
    private var earlier: List<View> = emptyList()

    private fun windows(): List<View> {
        val wmg = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return ArrayList(wmg.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(wmg) as List<View>)
    }

    private fun roots(): List<ViewRootForTest> {
        val views = windows()
        // this test's windows: an earlier test's may still be listed
        return views.filter { v -> earlier.none { it === v } }.flatMap { StartApp.composeRoots(it) }
    }

    private fun tab() = roots().first()
    private fun dialog() = roots().last()
    private fun tabTexts() = texts(tab())
    private fun dialogTexts() = texts(dialog())

    private fun nodes(root: ViewRootForTest): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out.add(n); n.children.forEach { walk(it) } }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun texts(root: ViewRootForTest) = nodes(root).mapNotNull { it.text() }

    private fun hasText(n: SemanticsNode): Boolean = n.text() != null || n.children.any { hasText(it) }

    /** The shown clickable nodes without a text or an editor (the ActionButtons), top to bottom. */
    private fun buttons(root: ViewRootForTest) = nodes(root).filter {
        it.size.width > 0 && it.size.height > 0 && it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsActions.SetText) == null && !hasText(it)
    }.sortedWith(compareBy({ it.positionInRoot.y }, { it.positionInRoot.x }))

    /** The innermost clickable node whose subtree shows [text]. */
    private fun clickableAround(root: ViewRootForTest, text: String): SemanticsNode {
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) }
            ?: n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
        return roots().firstNotNullOfOrNull { if (it === root) find(it.semanticsOwner.unmergedRootSemanticsNode) else null }
            ?: throw AssertionError("nothing clickable shows $text: " + texts(root))
    }

    private fun texts(n: SemanticsNode): List<String> = listOfNotNull(n.text()) + n.children.flatMap { texts(it) }

    private fun edits(root: ViewRootForTest) = nodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    /** The send wizard's steps: the address, Next, the amount in sats, Next, its CONFIRM SEND, then the payment's password in its confirmation's window. */
    private fun pay(to: String, amount: String, password: String) {
        type(edits(dialog())[0], to)
        click(clickableAround(dialog(), app().getString(com.dalvitor.pyblock.R.string.blake_next)))
        type(edits(dialog())[0], amount)
        click(clickableAround(dialog(), app().getString(com.dalvitor.pyblock.R.string.blake_next)))
        val windows = roots().size
        click(clickableAround(dialog(), "CONFIRM SEND"))
        waitFor { if (roots().size > windows) true else null }
        type(edits(dialog())[0], password)
        click(clickableAround(dialog(), app().getString(0x7f1000f6)))
    }

    private fun click(n: SemanticsNode) {
        n.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun type(n: SemanticsNode, text: String) {
        n.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** Decodes the QR code the root draws: the bitmap of the image modifier in its layout tree. */
    private fun qrText(root: ViewRootForTest): String {
        fun children(node: Any): List<Any> {
            val m = node.javaClass.methods.first { it.name.startsWith("getFoldedChildren") }
            @Suppress("UNCHECKED_CAST")
            return (m.invoke(node) as List<Any>)
        }
        fun bitmaps(node: Any): List<Bitmap> {
            val here = (node as androidx.compose.ui.layout.LayoutInfo).getModifierInfo().mapNotNull { info ->
                val painter = runCatching { info.modifier.javaClass.getDeclaredField("painter").apply { isAccessible = true }.get(info.modifier) }.getOrNull()
                (painter as? androidx.compose.ui.graphics.painter.BitmapPainter)?.let { p ->
                    val image = p.javaClass.getDeclaredField("image").apply { isAccessible = true }.get(p)
                    image.javaClass.getDeclaredField("bitmap").apply { isAccessible = true }.get(image) as Bitmap
                }
            }
            return here + children(node).flatMap { bitmaps(it) }
        }
        val layoutRoot = root.javaClass.getMethod("getRoot").invoke(root)!!
        val bitmap = bitmaps(layoutRoot).single()
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // a quiet zone around the modules, as a scanner expects
        val pad = 8
        val w = bitmap.width + 2 * pad
        val padded = IntArray(w * w) { -1 }
        for (y in 0 until bitmap.height) System.arraycopy(pixels, y * bitmap.width, padded, (y + pad) * w + pad, bitmap.width)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(w, w, padded)))).text
    }

    private companion object {
        // the tab's buttons: Receive, Coins, then WalletImportContent's new wallet, import or create,
        // WIF form (its import button follows it when open), create seed, import seed
        const val RECEIVE = 0
        const val COINS = 1
        const val NEW_WALLET = 2
        const val WIF_FORM = 4
        const val CREATE_SEED = 5
        const val IMPORT_SEED = 6
    }
}
