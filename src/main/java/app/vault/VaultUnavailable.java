package app.vault;

import app.util.AppUtils;

/**
 * The vault state when no biometric key can be had: the key is missing or was invalidated
 * (BiometricVault.loadCipher's default result, beside LockedVault and UnlockedCipher).
 */
public final class VaultUnavailable extends AppUtils {

    public static final VaultUnavailable INSTANCE = new VaultUnavailable();
}
