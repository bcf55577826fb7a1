/*
 * Checks whether the wallet preference stores already on disk can still be opened with the current
 * keystore, and returns a MigrationStatus. A marker file in no-backup storage records a confirmed
 * result, so any later call returns OK at once. Each wallet store found under shared_prefs is
 * opened through SecurePrefsStore.getEncryptedPrefs, which also caches every store it opens
 * successfully. Each failure is sorted by its cause chain into FOREIGN or UNKNOWN. The marker is
 * written only when no wallet store exists or every store opened.
 */
package app.account;

import android.content.Context;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyStoreException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class KeystoreMigration {
    /**
     * Base names of the wallet stores; each is looked for as shared_prefs/<name>.xml.
     */
    public static final List walletPrefNames = Z3.a_2.E(new String[]{"pyblock_wallets", "pyblock_vault"});

    public static MigrationStatus migrateKeystore(Context ctx) {
        X3.j_2.f("ctx", ctx);
        if (new File(ctx.getNoBackupFilesDir(), "keystore-home.v1").exists()) {
            return MigrationStatus.OK;
        }
        // Android keeps SharedPreferences files as <dataDir>/shared_prefs/<name>.xml, so file
        // existence tells which stores were ever created.
        File file = new File(ctx.getApplicationInfo().dataDir, "shared_prefs");
        ArrayList arrayList = new ArrayList();
        Iterator it = walletPrefNames.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (new File(file, ((String) next) + ".xml").exists()) {
                arrayList.add(next);
            }
        }
        // With no wallet store on disk nothing can be unreadable. An error while writing the
        // marker goes to a.a_2.q and OK is still returned, so the next call just repeats the scan.
        if (arrayList.isEmpty()) {
            try {
                File file2 = new File(ctx.getNoBackupFilesDir(), "keystore-home.v1");
                File parentFile = file2.getParentFile();
                if (parentFile != null) parentFile.mkdirs();
                T3.k_2.k0(file2, "1");
            } catch (Throwable th) {
                a.a_2.q(th);
            }
            return MigrationStatus.OK;
        }
        Iterator it2 = arrayList.iterator();
        int foreign = 0;
        int unknown = 0;
        // A decryption failure anywhere in the first ten causes marks the store as foreign
        loop1: while (it2.hasNext()) {
            String str = (String) it2.next();
            try {
                // shouldBackup is false, so an unreadable store is not reset here; the error
                // arrives wrapped in a CameraException, which is why the cause chain is walked
                // below.
                SecurePrefsStore.getEncryptedPrefs(ctx, str, str + "_legacy", false).getAll();
            } catch (Throwable th2) {
                Throwable cause = th2;
                for (int i = 0; cause != null && i < 10; i++) {
                    String name = cause.getClass().getName();
                    if (f4.r_2.c0(name, "AEADBadTagException") || f4.r_2.c0(name, "InvalidProtocolBufferException")) {
                        foreign = 1;
                        continue loop1;
                    } else if ((cause instanceof GeneralSecurityException) && !(cause instanceof KeyStoreException)) {
                        String message = ((GeneralSecurityException) cause).getMessage();
                        if (f4.k_2.r0(message == null ? "" : message, "decrypt", true)) {
                            foreign = 1;
                            continue loop1;
                        }
                    }
                    cause = cause.getCause();
                }
                // Reached after ten links or the end of the chain with no match; the loop goes on,
                // so a later store can still set foreign.
                unknown = 1;
            }
        }
        // FOREIGN wins over UNKNOWN, and neither writes the marker, so the check runs again on the
        // next call.
        if (foreign != 0) return MigrationStatus.FOREIGN;
        if (unknown != 0) return MigrationStatus.UNKNOWN;

        try {
            File file3 = new File(ctx.getNoBackupFilesDir(), "keystore-home.v1");
            File parentFile = file3.getParentFile();
            if (parentFile != null) parentFile.mkdirs();
            T3.k_2.k0(file3, "1");
        } catch (Throwable th3) {
            a.a_2.q(th3);
        }

        return MigrationStatus.OK;
    }
}
