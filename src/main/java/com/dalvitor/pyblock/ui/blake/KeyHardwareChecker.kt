package com.dalvitor.pyblock.ui.blake

import android.os.Build
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import app.canary.SpacesKeyManager

/** Returns `true` when the stored key is known to live outside secure hardware, and `false`
 *  when it is hardware-backed, missing or cannot be inspected. A key loaded from the
 *  keystore is cached in [SpacesKeyManager.cachedKey].
 */
internal suspend fun KeyHardwareChecker(): Boolean = runCatching {
    // The cached key is reused when present. A keystore lookup that throws counts as no key, and
    // the return false exits the function directly.
    val key = SpacesKeyManager.cachedKey ?: run {
        runCatching {
            KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                .getKey("pyblockb_spaces_hw", null) as? SecretKey
        }.getOrNull()
    }?.also { SpacesKeyManager.cachedKey = it } ?: return false
    // If inspection throws here, getOrNull gives null, and null == false yields false.
    val factory = SecretKeyFactory.getInstance(key.algorithm, "AndroidKeyStore")
    val info = factory.getKeySpec(key, KeyInfo::class.java) as KeyInfo
    // securityLevel exists only from API 31; earlier versions fall through to
    // isInsideSecureHardware.
    val level: Int? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        info.securityLevel
    } else null
    @Suppress("DEPRECATION")
    val insideSecureHardware = info.isInsideSecureHardware
    // This yields true when the key is hardware-backed; the trailing == false inverts it, so a
    // software key returns true.
    when (level) {
        KeyProperties.SECURITY_LEVEL_STRONGBOX,
        KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT -> true
        KeyProperties.SECURITY_LEVEL_SOFTWARE -> false
        // no usable security level reported: fall back to the older flag
        else -> insideSecureHardware
    }
}.getOrNull() == false
