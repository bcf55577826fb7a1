package app.vault

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Process
import com.lowagie.text.Document
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import java.security.SecureRandom

/**
 * Stops the app's running services. stopAll is SpaceRegistry's scrub when a space is closed: every
 * service of this app that is running is stopped. stop(ctx) (ExportFileHandler, CleanupHandler
 * kind 6, TaskLambda kind 4) and run(ctx) (PyBlockApp.onCreate, so services a previous process
 * left running do not outlive it) do the same: the files don't say which one service they mean.
 * restoreWallet (TaskLambda kind 6, the wallet screen's key export) writes the key backup: a PDF
 * (OpenPDF) with the wallets' names, addresses, keys and balances and the seeds' words, opened only
 * with the password the user typed; null when it can't be written or comes out unencrypted.
 */
object ServiceStopper {
    @JvmStatic
    fun stop(context: Context) = stopAll(context)

    @JvmStatic
    fun run(context: Context) = stopAll(context)

    @JvmStatic
    fun stopAll(context: Context) {
        val manager = context.getSystemService(ActivityManager::class.java) ?: return
        @Suppress("DEPRECATION")
        for (info in manager.getRunningServices(Int.MAX_VALUE).orEmpty()) {
            if (info.uid == Process.myUid() && info.service.packageName == context.packageName) {
                context.stopService(Intent().setComponent(info.service))
            }
        }
    }

    fun restoreWallet(
        context: Context,
        wallets: List<*>,
        hops: List<*>?,
        timestamp: String,
        xpub: String?,
        seeds: List<*>,
        password: String,
    ): ByteArray? = runCatching {
        val out = PdfOutputBuffer(16384)
        val document = Document()
        val writer = PdfWriter.getInstance(document, out)
        val owner = ByteArray(16).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }
        writer.setEncryption(password.toByteArray(), owner.toByteArray(), PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128)
        document.open()
        document.add(Paragraph("PyBLOCK key backup $timestamp"))
        if (xpub != null) document.add(Paragraph("xpub: $xpub"))
        for (wallet in wallets.filterIsInstance<WalletEntry>()) {
            document.add(Paragraph("\n${wallet.label}\n${wallet.address}\n${wallet.wif}\n${wallet.balanceSats} sats"))
        }
        for (seed in seeds.filterIsInstance<SeedCard>()) {
            val passphrase = if (seed.hasPassphrase) " (with passphrase)" else ""
            document.add(Paragraph("\n${seed.label}, account ${seed.account}$passphrase\n${seed.words.orEmpty().joinToString(" ")}"))
        }
        document.close()
        out.takeIf { it.containsEncryptMarker() }?.toByteArray()
    }.getOrNull()
}
