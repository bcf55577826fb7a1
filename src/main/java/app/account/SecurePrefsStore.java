/*
 * Opens encrypted preference stores by name and keeps each one open for the life of the process,
 * shared by all callers. getEncryptedPrefs sends redirected names to SpaceRegistry. Otherwise it
 * checks prefsCache, then re-checks under a per-name lock from lockMap, opens the store, copies in
 * any plain legacy entries and caches the result. deletePrefs takes the same lock, so a delete and
 * an open of one name never overlap. An unreadable store may be copied into no-backup "securebak"
 * before it is reset. wipeBackups later overwrites and removes those copies.
 */
package app.account;

import app.canary.SelectingFileFilter;
import app.canary.SpaceRegistry;
import app.mesh.task.CameraException;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.MasterKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SecurePrefsStore {

    public static final l4.W_2 availability = l4.n_2.b(Boolean.FALSE);
    /**
     * Maps a store name to its opened store. An entry is added only after a successful open and
     * legacy copy, and deletePrefs removes it.
     */
    public static final ConcurrentHashMap prefsCache = new ConcurrentHashMap();
    /**
     * One lock object per name. The shown code never removes one, so a name keeps the same lock
     * for the whole process.
     */
    public static final ConcurrentHashMap lockMap = new ConcurrentHashMap();

    /** Other names the files read the cache by (MeshTask, GroupSession2). */
    public static final ConcurrentHashMap cache = prefsCache;
    /**
     * cache and INSTANCES point to the same map object, so a change made through any of the three
     * names shows through all of them.
     */
    public static final ConcurrentHashMap INSTANCES = prefsCache;

    // Copies an unreadable preferences file into no-backup storage before it is reset
    public static void backupPrefsFile(Context ctx, String str) throws IOException {
        File file;
        File file2 = new File(ctx.getApplicationInfo().dataDir, "shared_prefs");
        File file3 = new File(file2, str + ".xml");
        if (file3.exists()) {
            File backupDir = new File(ctx.getNoBackupFilesDir(), "securebak");
            backupDir.mkdirs();
            // Files that CorruptBackupFilter accepts for this name are deleted before the new copy
            // is written.
            File[] backups = backupDir.listFiles(new CorruptBackupFilter(str));
            if (backups != null) {
                for (File fileToDel : backups) {
                    fileToDel.delete();
                }
            }
            // For store w the copy is named w.corrupt-<current millis>.bak inside securebak.
            file = new File(backupDir, str + ".corrupt-" + System.currentTimeMillis() + ".bak");
            // Checked again because the source can disappear after the first check.
            if (!file3.exists()) {
                throw new T3.a_2(file3, null, "The source file doesn't exist.");
            }
            if (!(!file.exists() || file.delete())) {
                throw new T3.a_2(file3, file, "Tried to overwrite the destination, but failed to delete it.");
            }
            // A directory source is not copied; only an empty target directory is made.
            if (!file3.isDirectory()) {
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileInputStream fileInputStream = new FileInputStream(file3);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        I4.l_2.k(fileInputStream, fileOutputStream, 8192);
                    } catch (Throwable th) {
                        Y0.c_2.m(fileOutputStream, th);
                        throw th;
                    }
                    Y0.c_2.m(fileOutputStream, null);
                } catch (Throwable th2) {
                    Y0.c_2.m(fileInputStream, th2);
                    throw th2;
                }
                Y0.c_2.m(fileInputStream, null);
                return;
            } else if (!file.mkdirs()) {
                throw new T3.b_2(file3, file, "Failed to create target directory.");
            }
        }
    }

    /**
     * On failure with shouldBackup, the unreadable file is copied aside, deleted and reopened once
     * with a fresh master key, and a second failure propagates. Without shouldBackup the error
     * becomes the cause of a CameraException.
     */
    public static m2.b_2 openEncryptedPrefs(Context ctx, String str, boolean shouldBackup) {
        try {
            // The retry below builds a new MasterKey.Builder with the same AES256_GCM scheme.
            MasterKey.Builder key = new MasterKey.Builder(ctx);
            key.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            return m2.b_2.a(ctx, str, key);
        } catch (Throwable th) {
            if (shouldBackup) {
                try {
                    backupPrefsFile(ctx, str);
                } catch (Throwable th2) {
                    // A failed backup does not stop the reset; the store file is deleted either
                    // way.
                    a.a_2.q(th2);
                }
            }
            if (shouldBackup) {
                // Deleting the file drops every entry, so the reopened store starts empty and the
                // caller's data in it is gone.
                ctx.deleteSharedPreferences(str);
                MasterKey.Builder key2 = new MasterKey.Builder(ctx);
                key2.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
                return m2.b_2.a(ctx, str, key2);
            }
            throw new CameraException("secure store '" + str + "' unavailable", th);
        }
    }

    /**
     * Removes the cache entry first, so the next getEncryptedPrefs opens the store again instead
     * of returning the old object. Returns true whenever the XML file is absent afterwards,
     * including when it never existed.
     */
    public static boolean deletePrefs(Context context, String name) {
        ConcurrentHashMap locks = lockMap;
        Object lock = locks.get(name);
        if (lock == null) {
            Object obj2 = new Object();
            lock = locks.putIfAbsent(name, obj2);
            if (lock == null) {
                lock = obj2;
            }
        }
        synchronized (lock) {
            Context appContext = context.getApplicationContext();
            prefsCache.remove(name);
            try {
                // An error here goes to a.a_2.q, and the result then comes only from the file
                // check.
                appContext.deleteSharedPreferences(name);
            } catch (Throwable th) {
                a.a_2.q(th);
            }

            return !new File(new File(appContext.getApplicationInfo().dataDir, "shared_prefs"), name + ".xml").exists();
        }
    }

    // Overwrites each backup with random bytes (at most 4 MiB) before deleting it
    public static void wipeBackups(Context ctx) {
        X3.j_2.f("ctx", ctx);
        File[] backups = new File(ctx.getApplicationContext().getNoBackupFilesDir(), "securebak").listFiles(new SelectingFileFilter(2));
        if (backups != null) {
            for (File backupFile : backups) {
                try {
                    int length = I4.d_2.y((int) backupFile.length(), 0, 4194304);
                    // An empty file skips the overwrite but is still deleted below.
                    if (length > 0) {
                        RandomAccessFile randomAccessFile = new RandomAccessFile(backupFile, "rw");
                        try {
                            byte[] noise = new byte[length];
                            new SecureRandom().nextBytes(noise);
                            randomAccessFile.write(noise);
                            // Syncs the noise to storage before the delete.
                            randomAccessFile.getFD().sync();
                        } catch (Throwable th) {
                            Y0.c_2.m(randomAccessFile, th);
                            throw th;
                        }
                        Y0.c_2.m(randomAccessFile, null);
                    }
                } catch (Throwable th2) {
                    // Overwrite and delete fail separately, so a file that could not be
                    // overwritten is still deleted, and one bad file does not stop the rest.
                    a.a_2.q(th2);
                }

                try {
                    backupFile.delete();
                } catch (Throwable th3) {
                    a.a_2.q(th3);
                }
            }
        }
    }

    /**
     * Copies plain legacy entries into the encrypted store only when the legacy file has entries
     * and the encrypted store is empty; an encrypted store that has data is never overwritten, and
     * the legacy file is then left as it is.
     */
    public static void migrateLegacyPrefs(Context context, String prefid, m2.b_2 prefs) {
        SharedPreferences preferences = context.getSharedPreferences(prefid, 0);
        Map allData = preferences.getAll();
        if (!allData.isEmpty() && prefs.getAll().isEmpty()) {
            SharedPreferences.Editor saveTxid = prefs.edit();
            for (Object item : allData.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // String, int, long, boolean and float values are copied with their own type.
                if (value instanceof String)
                    ((m2.a_2) saveTxid).putString(key, (String) value);
                else if (value instanceof Integer)
                    ((m2.a_2) saveTxid).putInt(key, ((Number) value).intValue());
                else if (value instanceof Long)
                    ((m2.a_2) saveTxid).putLong(key, ((Number) value).longValue());
                else if (value instanceof Boolean)
                    ((m2.a_2) saveTxid).putBoolean(key, ((Boolean) value).booleanValue());
                else if (value instanceof Float) ((m2.a_2) saveTxid).putFloat(key, ((Number) value).floatValue());
            }

            ((m2.a_2) saveTxid).apply();
            // Clearing the legacy file afterwards means a later open finds it empty and does not
            // copy again.
            preferences.edit().clear().apply();
        }
    }

    /** The name PyBlockApp and MainActivity open stores under; see getEncryptedPrefs. */
    public static SharedPreferences open(Context ctx, String encPrefId, String legacyId, boolean shouldBackup) {
        return getEncryptedPrefs(ctx, encPrefId, legacyId, shouldBackup);
    }

    /** GroupStateCodec's name of getEncryptedPrefs. */
    public static SharedPreferences rawPrefs(Context ctx, String encPrefId, String legacyId, boolean shouldBackup) {
        return getEncryptedPrefs(ctx, encPrefId, legacyId, shouldBackup);
    }

    /** PaynymUtils' name of getPaynymPrefs (it reads the public key "paynym-pub-v1" there). */
    public static SharedPreferences getDefault(Context ctx) {
        return getPaynymPrefs(ctx);
    }

    public static SharedPreferences getEncryptedPrefs(Context ctx, String encPrefId, String legacyId, boolean shouldBackup) {
        X3.j_2.f("ctx", ctx);
        X3.j_2.f("encName", encPrefId);
        X3.j_2.f("legacyName", legacyId);
        // Redirected names skip the cache, the locks and the legacy copy entirely.
        if (SpaceRegistry.isRedirected(encPrefId)) {
            return SpaceRegistry.getPrefs(encPrefId);
        }

        // Fast path without locking; most calls after the first end here.
        SharedPreferences preferences = (SharedPreferences)prefsCache.get(encPrefId);
        if (preferences == null) {
            // one lock object per preferences name
            Object lockEntry = lockMap.get(encPrefId);
            if (lockEntry == null) {
                Object obj = new Object();
                lockEntry = lockMap.putIfAbsent(encPrefId, obj);
                if (lockEntry == null) lockEntry = obj;
            }
            synchronized (lockEntry) {
                // Re-checked under the lock because another thread may have opened and cached the
                // store while this one waited; without it the store would be opened twice and the
                // legacy copy could run twice.
                preferences = (SharedPreferences)prefsCache.get(encPrefId);
                if (preferences == null) {
                    Context applicationContext = ctx.getApplicationContext();
                    X3.j_2.e("getApplicationContext(...)", applicationContext);
                    // The application context is used so the cached store never holds a
                    // short-lived context such as an Activity.
                    m2.b_2 prefs = openEncryptedPrefs(applicationContext, encPrefId, shouldBackup);
                    migrateLegacyPrefs(ctx, legacyId, prefs);
                    // Cached only after the open and copy succeed; if either throws, no entry is
                    // stored and the next call tries again.
                    prefsCache.put(encPrefId, prefs);
                    preferences = prefs;
                }
            }
        }
        return preferences;
    }

    /**
     * Same locked open-and-cache steps for the fixed name "pyblock_paynym", with no SpaceRegistry
     * check. shouldBackup is false, so an unreadable store throws a CameraException instead of
     * being reset.
     */
    public static SharedPreferences getPaynymPrefs(Context ctx) {
        X3.j_2.f("ctx", ctx);
        SharedPreferences preferences = (SharedPreferences)prefsCache.get("pyblock_paynym");
        if (preferences == null) {
            Object lockEntry = lockMap.get("pyblock_paynym");
            if (lockEntry == null) {
                Object obj = new Object();
                lockEntry = lockMap.putIfAbsent("pyblock_paynym", obj);
                lockEntry = lockEntry == null ? obj : lockEntry;
            }
            synchronized (lockEntry) {
                preferences = (SharedPreferences)prefsCache.get("pyblock_paynym");
                if (preferences == null) {
                    Context applicationContext = ctx.getApplicationContext();
                    X3.j_2.e("getApplicationContext(...)", applicationContext);
                    m2.b_2 openEncryptedPrefs = openEncryptedPrefs(applicationContext, "pyblock_paynym", false);
                    migrateLegacyPrefs(ctx, "pyblock_paynym_legacy", openEncryptedPrefs);
                    prefsCache.put("pyblock_paynym", openEncryptedPrefs);
                    preferences = openEncryptedPrefs;
                }
            }
        }
        return preferences;
    }

}
