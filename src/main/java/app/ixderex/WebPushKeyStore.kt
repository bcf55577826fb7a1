/*
 * Keeps per-instance web push keys in shared preferences and uses them to decrypt incoming web
 * push payloads. decrypt loads the auth secret and key pair through keyHolder and parses the
 * payload header (salt, record size, sender public key). It then runs ECDH with the stored private
 * key, derives an AES key and nonce, opens the AES-GCM ciphertext and strips the padding. If no
 * keys are stored it returns null; malformed input throws. deleteKeys removes the same instance's
 * stored entries.
 */
package app.ixderex

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.crypto.Curve25519
import app.crypto.EngineFactory
import app.ec.EcChecks
import app.util2.CommonUtils
import app.util5.TaggedHolder
import app.webpush.WebPushParams
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECPublicKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A key store for webpush crypto
 */
class WebPushKeyStore(val preferences: SharedPreferences) {
    /**
     * Opens the private preferences file that holds the connector data, including the keys read by
     * decrypt.
     */
    constructor(context: Context) : this(context.getSharedPreferences("unifiedpush.connector", Context.MODE_PRIVATE))

    fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    fun putString(key: String, value: String): Boolean {
        return preferences.edit().putString(key, value).commit()
    }

    fun keyHolder(instance: String): TaggedHolder {
        return TaggedHolder(preferences, instance)
    }

    fun decrypt(payload: ByteArray, instance: String): ByteArray? {
        // With no stored keys for the instance there is nothing to decrypt, so null is returned
        // instead of an exception.
        val keys = CommonUtils.getOrNullWebPushKeys(keyHolder(instance))
            ?: return null
        
        val authKey = (keys.first as ByteArray).clone()
        val keypair = keys.second as KeyPair
        val publicKey = keypair.public as ECPublicKey
        val curveParams = WebPushParams.CURVE_TYPE
        val ecPoint = publicKey.w
        val rawPublicKeyBytes = Curve25519.encodePoint(curveParams, WebPushParams.POINT_FORMAT, ecPoint)
        val privKey = keypair.private as ECPrivateKey
        // Both public keys must be 65 bytes, the same length the payload header's key-length byte
        // must carry.
        require(rawPublicKeyBytes.size == 65) { "recipient public key must have 65 bytes" }
        require(authKey.size == 16) { "auth secret must have 16 bytes" }
        
        // The header is 16 salt + 4 record size + 1 key length + 65 key = 86 bytes, and 103 adds
        // at least 17 bytes for the 16-byte GCM tag and one delimiter byte.
        if (payload.size < 103) {
            throw GeneralSecurityException("ciphertext too short")
        }
        if (payload.size > 4096) {
            throw GeneralSecurityException("ciphertext too long")
        }
        
        val byteBuffer = ByteBuffer.wrap(payload)
        val salt = ByteArray(16)
        byteBuffer.get(salt)
        val recordSize = byteBuffer.getInt()
        
        val maxRecordSize = 4096
        // The whole ciphertext must fit in one record: a 200-byte payload leaves 114 ciphertext
        // bytes, so recordSize must lie between 114 and 4096.
        val minRecordSize = payload.size - 86
        if (recordSize > maxRecordSize || recordSize < minRecordSize) {
            throw GeneralSecurityException("invalid record size: ${recordSize}")
        }
        
        val pubKeyLength = byteBuffer.get()
        if (pubKeyLength != 65.toByte()) {
            throw GeneralSecurityException("invalid ephemeral public key size: ${pubKeyLength}")
        }
        
        val senderPubKeyBytes = ByteArray(65)
        byteBuffer.get(senderPubKeyBytes)
        val senderPubKey = Curve25519.decodePoint(senderPubKeyBytes, WebPushParams.CURVE_TYPE, WebPushParams.POINT_FORMAT)
        
        // Everything after the 86-byte header, including the GCM tag, is the ciphertext.
        val remainingDataSize = payload.size - 86
        val encryptedData = ByteArray(remainingDataSize)
        byteBuffer.get(encryptedData)
        
        // The sender point is checked against the private key's curve so that an invalid point
        // fails before key agreement.
        EcChecks.checkPointOnCurve(senderPubKey, privKey.params.curve)
        val keySpec = ECPublicKeySpec(senderPubKey, privKey.params)
        val keyFactory = EngineFactory.KEY_FACTORY.policy.getInstance("EC") as KeyFactory
        val publicKey2 = keyFactory.generatePublic(keySpec)
        
        val keyAgreement = EngineFactory.KEY_AGREEMENT.policy.getInstance("ECDH") as KeyAgreement
        keyAgreement.init(privKey)
        
        val sharedSecret: ByteArray
        try {
            keyAgreement.doPhase(publicKey2, true)
            sharedSecret = keyAgreement.generateSecret()
            val curve = privKey.params.curve
            val secretValue = BigInteger(1, sharedSecret)
            
            // Rejects a shared secret below zero or at or above the field modulus, then validates
            // it as a curve coordinate.
            if (secretValue.signum() == -1 || secretValue.compareTo(EcChecks.modulus(curve)) >= 0) {
                throw GeneralSecurityException("shared secret is out of range")
            }
            Curve25519.validateCoordinate(secretValue, true, curve)
        } catch (e: IllegalStateException) {
            throw GeneralSecurityException(e)
        }
            
        // The info binds both public keys, recipient first and then sender, so swapping them
        // yields different keys.
        val keyInfo = Curve25519.concat(WebPushParams.IKM_INFO, rawPublicKeyBytes, senderPubKeyBytes)
        // A 32-byte key from the shared secret and auth secret feeds the 16-byte AES key and the
        // 12-byte GCM nonce, both salted with the payload salt.
        val prk = Curve25519.deriveKey(32, sharedSecret, authKey, keyInfo)
        val cek = Curve25519.deriveKey(16, prk, salt, WebPushParams.CEK_INFO)
        val nonce = Curve25519.deriveKey(12, prk, salt, WebPushParams.NONCE_INFO)
            
        val cipher = EngineFactory.CIPHER.policy.getInstance("AES/GCM/NoPadding") as Cipher
        val gcmSpec = GCMParameterSpec(128, nonce)
        val secretKeySpec = SecretKeySpec(cek, "AES")
            
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, gcmSpec)
        // doFinal verifies the 128-bit tag and throws if the ciphertext or the derived keys do not
        // match.
        val decrypted = cipher.doFinal(encryptedData)
            
        if (decrypted.isEmpty()) {
            throw GeneralSecurityException("decryption failed")
        }
            
        // Scans back over the zero padding; the loop stops at index 0, so a plaintext holding only
        // the delimiter yields an empty result.
        var paddingEnd = decrypted.size - 1
        while (paddingEnd > 0) {
            if (decrypted[paddingEnd].toInt() != 0) {
                break
            }
            paddingEnd--
        }
        // The last non-zero byte must be the final-record delimiter 2: for [h, i, 2, 0, 0] the
        // scan stops at index 2 and returns [h, i].
        if (decrypted[paddingEnd].toInt() == 2) {
            return decrypted.copyOf(paddingEnd)
        } else {
            throw GeneralSecurityException("decryption failed")
        }
    }

    /**
     * Delete keys associated with the instance
     */
    fun deleteKeys(instance: String) {
        val tagged = keyHolder(instance)
        Log.d("UnifiedPush", "Deleting webpush keys")
        val edit = (tagged.first as SharedPreferences).edit()
        val prefix = tagged.second as String
        // Removes the four entries under the instance prefix; apply writes asynchronously, unlike
        // putString's commit.
        edit.remove("%s/unifiedpush.webpush.auth".format(prefix))
            .remove("%s/unifiedpush.webpush.iv".format(prefix))
            .remove("%s/unifiedpush.webpush.pubkey".format(prefix))
            .remove("%s/unifiedpush.webpush.privkey".format(prefix))
            .apply()
    }
}
