/*
 * Singleton marker that loadCipher returns when no blob is usable or key setup fails.
 */
package app.vault;

import app.util.AppUtils;

public final class LockedVault extends AppUtils {

    public static final LockedVault INSTANCE = new LockedVault();
}
