/*
 * Reads and writes one named text file. When SpaceRegistry is open and lists the name among its
 * outbox names, the file goes through the registry; otherwise it is a file under baseDir. baseDir
 * is volatile and assigned from outside, as PeerPool.setBaseDir does, so every call sees the
 * latest directory. Without a directory, reads return null and writes return false. writeText is
 * synchronized, so two writes never share the temporary file at once, but readText is not
 * synchronized.
 */
package com.dalvitor.pyblock.data.chain;

import app.canary.SpaceRegistry;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PendingRemovals {
    /**
     * Stored as Object and cast to File when used. Null means no directory has been chosen yet.
     */
    public volatile Object baseDir;
    /**
     * Holds a file name when built with a String. The no-argument constructor stores a
     * CopyOnWriteArraySet here instead.
     */
    public final Serializable name;

    public PendingRemovals() {
        this.name = new CopyOnWriteArraySet<>();
    }

    public PendingRemovals(String name) {
        this.name = name;
    }

    public String readText() {
        // Names in SpaceRegistry.outboxNames take this path and never touch baseDir.
        if (SpaceRegistry.isOpen() && SpaceRegistry.outboxNames.contains((String) this.name)) {
            byte[] bytes = SpaceRegistry.readFileBytes((String) this.name);
            // A null byte array from the registry is returned as null.
            if (bytes != null) {
                // Decoded with the charset in f4.a_2.a, the same charset writeText encodes with.
                return new String(bytes, f4.a_2.a);
            }
            return null;
        }
        Object text;
        try {
            File file = (File) this.baseDir;
            if (file != null) {
                File file2 = new File(file, (String) this.name);
                // A file that does not exist gives null rather than an error.
                if (!file2.exists()) {
                    file2 = null;
                }
                if (file2 != null) {
                    text = T3.k_2.i0(file2);
                } else {
                    text = null;
                }
            } else {
                text = null;
            }
        } catch (Throwable th) {
            text = a.a_2.q(th);
        }
        // If the try or catch left an I3.m_2 here, the caller gets null instead of a string.
        if (text instanceof I3.m_2) {
            return null;
        }
        return (String) text;
    }

    // Writes to a temporary file first and then renames it over the target.
    public synchronized boolean writeText(String str) {
        if (SpaceRegistry.isOpen() && SpaceRegistry.outboxNames.contains((String) this.name)) {
            byte[] getBytes = str.getBytes(f4.a_2.a);
            X3.j_2.e("getBytes(...)", getBytes);
            return SpaceRegistry.writeFileBytes(getBytes, (String) this.name);
        }
        File dir = (File) this.baseDir;
        // No base directory means nothing is written and the method reports false.
        if (dir == null) {
            return false;
        }
        File file;
        FileOutputStream fileOutputStream;
        try {
            // The return value of mkdirs is ignored. The temporary file sits beside the target as
            // name.tmp, for example fork-verdicts.v1.json.tmp.
            dir.mkdirs();
            file = new File(dir, ((String) this.name).concat(".tmp"));
            fileOutputStream = new FileOutputStream(file);
        } catch (Exception unused) {
            return false;
        }
        try {
            byte[] getBytes = str.getBytes(f4.a_2.a);
            X3.j_2.e("getBytes(...)", getBytes);
            fileOutputStream.write(getBytes);
            // Syncing forces the bytes to the device before the rename, so the renamed file
            // already holds the full content.
            fileOutputStream.getFD().sync();
        } catch (Throwable th) {
            // On a write or sync failure, the stream and the error go to Y0.c_2.m and the error is
            // rethrown. An Exception then becomes false, while an Error is not caught and
            // propagates.
            try {
                Y0.c_2.m(fileOutputStream, th);
                throw th;
            } catch (Exception unused) {
                return false;
            }
        }
        try {
            Y0.c_2.m(fileOutputStream, null);
            // If renameTo fails, the temporary file is deleted and false is returned.
            if (!file.renameTo(new File(dir, (String) this.name))) {
                file.delete();
                return false;
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
