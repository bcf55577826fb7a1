/*
 * Makes a wallet key pair in the test, builds a pairing link from it, parses the link and derives
 * payload keys from the connection. The wallet side encrypts to conn.appPubkey with walletSecret,
 * and the app side opens with conn.secretBytes and walletPubkey, so both reach the same shared
 * secret. Text is sealed once in each format and must open to the same answer. The second test
 * maps each bad link to its NwcParseError.
 */
package app.nwc

import app.crypto.AeadCipher
import app.norravio.AesCipher
import app.norravio.CipherType
import app.norravio.ErrorResult
import app.norravio.NwcParseError
import app.norravio.SuccessValue
import app.util.Hex
import com.dalvitor.pyblock.data.norravio.NorravioConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import java.util.Base64

/**
 * Wallet connect pairing: a link gives the connection, the connection gives the payload keys, and
 * what the wallet encrypts to the app's key (NIP-44 or NIP-04) opens with them (PayloadCipher, as
 * the answers to every request are opened).
 */
class WalletPairingTest {
    /**
     * A fixed secret of bytes 7 to 38 makes every run use the same keys.
     */
    private val walletSecret = ByteArray(32) { (it + 7).toByte() }
    private val appSecret = "11".repeat(32)

    @Test
    fun pairedKeysOpenTheWalletsAnswers() {
        val walletPubkey = Hex.encode(AeadCipher.pubkeyFor(walletSecret))
        // The relay and lud16 values are percent-encoded here and must come back decoded in the
        // connection.
        val link = "nostr+walletconnect://$walletPubkey?relay=wss%3A%2F%2Frelay.example%2Fv1&secret=$appSecret&lud16=me%40pay.example"
        val conn = (parseNwcUri(link) as SuccessValue).value as NorravioConnection
        assertEquals(NorravioConnection(walletPubkey, listOf("wss://relay.example/v1"), appSecret, "me@pay.example"), conn)

        // deriveCipher can return null, so the keys are checked before use.
        val keys = deriveCipher(conn.secretBytes, conn.walletPubkey)
        assertNotNull(keys)
        val answer = """{"result_type":"get_balance","result":{"balance":21000}}"""

        val nip44 = AeadCipher.encryptText(answer, conn.appPubkey, walletSecret)
        assertEquals(answer, keys!!.transform(nip44, CipherType.NIP44))

        // Builds a NIP-04 payload by hand: AES-256-CBC keyed by the ECDH secret, then the base64
        // body, "?iv=" and the base64 IV.
        val shared = AeadCipher.ecdh(walletSecret, conn.appPubkey)
        val iv = ByteArray(16) { it.toByte() }
        val body = AesCipher.aes256CbcCrypt(1, answer.toByteArray(), shared, iv)
        val nip04 = Base64.getEncoder().encodeToString(body) + "?iv=" + Base64.getEncoder().encodeToString(iv)
        assertEquals(answer, keys.transform(nip04, CipherType.NIP04))
    }

    @Test
    fun badLinksAreRefusedWithTheirReason() {
        val key = "ab".repeat(32)
        assertEquals(ErrorResult(NwcParseError.NOT_NWC), parseNwcUri("lightning:lnbc1"))
        // The other parts of this link are well formed, so only the short key can cause the
        // refusal.
        assertEquals(ErrorResult(NwcParseError.BAD_PUBKEY), parseNwcUri("nostr+walletconnect://abc?relay=wss://r.example&secret=$key"))
        assertEquals(ErrorResult(NwcParseError.NO_RELAY), parseNwcUri("nostr+walletconnect://$key?secret=$key"))
        // With the key and relay present, a missing secret gives BAD_SECRET.
        assertEquals(ErrorResult(NwcParseError.BAD_SECRET), parseNwcUri("nostr+walletconnect://$key?relay=wss://r.example"))
    }
}
