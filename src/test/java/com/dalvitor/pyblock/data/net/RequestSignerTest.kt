package com.dalvitor.pyblock.data.net

import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Device-signed API calls: the headers are what the server recomputes from the request. */
class RequestSignerTest {

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }

    @Test
    fun signatureIsTheHmacOfTheCanonicalRequestInLowercaseHex() {
        val body = "{\"show_tier\":true}".toByteArray()
        val signed = RequestSigner.sign("POST", "/api/app/perks.php", body, "device-secret")

        assertTrue(signed.nonce, Regex("[0-9a-f]{32}").matches(signed.nonce))
        val canon = "POST\n/api/app/perks.php\n${signed.timestamp}\n${signed.nonce}\n" +
            hex(MessageDigest.getInstance("SHA-256").digest(body))
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("device-secret".toByteArray(), "HmacSHA256")) }
        assertEquals(hex(mac.doFinal(canon.toByteArray())), signed.signature)

        // A second request in the same second still differs by its nonce.
        assertNotEquals(signed.nonce, RequestSigner.sign("POST", "/api/app/perks.php", body, "device-secret").nonce)
    }
}
