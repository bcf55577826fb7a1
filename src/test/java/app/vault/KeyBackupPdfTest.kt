package app.vault

import android.content.ContextWrapper
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The key export (wallet screen): the backup PDF holds the keys and opens only with its password. */
class KeyBackupPdfTest {
    @Test
    fun backupOpensOnlyWithItsPassword() {
        val wif = "KwDiBf89QgGbjEhKnhXJuH7LrciVrZi3qYjgd9M7rFU73sVHnoWn"
        val pdf = ServiceStopper.restoreWallet(
            ContextWrapper(null), arrayListOf(WalletEntry("Main", "bc1qexample", wif, 1500L)), null,
            "2026-12-18 21:00", null, listOf(SeedCard("Seed 1", listOf("abandon", "about"), false, 0)), "pw1",
        )
        assertNotNull(pdf)
        assertTrue(runCatching { PdfReader(pdf) }.isFailure)
        val text = PdfTextExtractor(PdfReader(pdf, "pw1".toByteArray())).getTextFromPage(1)
        assertTrue(text, text.contains(wif) && text.contains("abandon about"))
    }
}
