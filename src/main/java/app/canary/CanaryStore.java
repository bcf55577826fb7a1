/*
 * Keeps one fixed-size record in a named slot of a StorageInitializer: kind 0 works on the
 * 4096-byte "canary" slot, any other kind on the 1024-byte "notice" slot. readRecord is the single
 * read path: it returns null for a failed read, an empty slot or a wrong size, and the writers
 * treat that null as failure. writeCanary and storeNotice follow each write with a read-back and
 * report success only if that read-back still decrypts or matches byte for byte. Most methods lock
 * the shared store object, and because Java monitors are reentrant, ensureSlot can run inside
 * writeRecord's lock.
 */
package app.canary;

import com.dalvitor.pyblock.data.space.CanaryRecord;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;

import app.collections.ByteArrays;

public final class CanaryStore {

    /**
     * The methods here lock this object, so stores built on the same instance exclude one another
     * while reading and writing slots.
     */
    public final StorageInitializer store;
    // 0 keeps the "canary" slot, any other value the "notice" slot.
    public final int kind;

    public CanaryStore(StorageInitializer store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    /**
     * Writes only if the notice slot can be read at the moment (empty counts); storeNotice then
     * writes the composed notice and confirms it.
     */
    public boolean writeNoticeHash(byte[] noticeHash) {
        synchronized (this.store) {
            if (this.store.read("notice").ok) {
                return storeNotice(NoticeCrypto.compose(noticeHash));
            }
        }
        return false;
    }

    /**
     * Encrypts content under key, writes it to the canary slot, then reads it back and decrypts
     * with the same key; true only when that round trip yields content, so bytes that land but
     * cannot be opened still give false.
     */
    public boolean writeCanary(byte[] key, CanaryRecord.Content content) {
        synchronized (this.store) {
            boolean ok = this.store.read("canary").ok;
            boolean written = false;
            if (ok) {
                byte[] encoded = CanaryCodec.encrypt(key, content);
                // A null encoding means encryption failed, and nothing is written.
                if (encoded == null) {
                    return false;
                }
                if (this.store.write(encoded, "canary")) {
                    byte[] record = readRecord();
                    if ((record != null ? CanaryCodec.decrypt(key, record) : null) != null) {
                        written = true;
                    }
                }
                return written;
            }
        }
        return false;
    }

    /**
     * Compares the record's first 33 bytes with digest via MessageDigest.isEqual, which is false
     * on a length mismatch; a missing or wrong-sized record is also false. Takes no store lock.
     */
    public boolean matchesDigest(byte[] digest) {
        byte[] record = readRecord();
        boolean matches = false;
        if (record != null) {
            if (MessageDigest.isEqual(ByteArrays.copyRange(record, 0, 33), digest)) {
                matches = true;
            }
        }
        return matches;
    }

    /**
     * Builds a fresh 1024-byte notice from the current record: its 33-byte prefix, a sealed stamp
     * over that prefix, 13 shares drawn from the record and 11 random bytes, then stores it with a
     * read-back check.
     */
    public boolean writeRecord(MeshService service, long timestamp) {
        synchronized (this.store) {
            // A failed read or wrong-sized slot makes ensureSlot false, and the method returns
            // false without writing.
            boolean ready = ensureSlot();
            if (ready) {
                byte[] record = readRecord();
                if (record == null) {
                    return false;
                }
                byte[] stamp = NoticeCrypto.seal(ByteArrays.copyRange(record, 0, 33), service, timestamp);
                // When sealing yields null, filler bytes take the stamp's place so the notice is
                // still built.
                byte[] body = stamp == null ? NoticeCrypto.filler() : stamp;
                // ByteBuffer.allocate zero-fills, so any of the 1024 bytes the puts below don't
                // reach stay zero.
                ByteBuffer buffer = ByteBuffer.allocate(1024).put(ByteArrays.copyRange(record, 0, 33)).put(body);
                for (int index = 0; index < 13; index++) {
                    buffer.put(NoticeCrypto.share(index, record));
                }
                buffer.put(CryptoHelper.randomBytes(11));
                // array() hands back the whole 1024-byte backing array, whatever the buffer's
                // position.
                byte[] notice = buffer.array();
                return storeNotice(notice);
            }
        }
        return false;
    }

    /**
     * Overwrites this store's slot with random bytes of its size (4096 canary, 1024 notice), which
     * no key opens: the record is gone (the panic wipe, BackgroundTask 0).
     */
    public boolean flush() {
        synchronized (this.store) {
            return this.kind == 0
                    ? this.store.write(CryptoHelper.randomBytes(4096), "canary")
                    : this.store.write(CryptoHelper.randomBytes(1024), "notice");
        }
    }

    /**
     * A valid record is written back unchanged to the canary slot; only when none is readable does
     * ensureSlot check or seed the slot.
     */
    public void ensureRecords() {
        synchronized (this.store) {
            byte[] record = readRecord();
            if (record != null) {
                this.store.write(record, "canary");
                return;
            }
            ensureSlot();
        }
    }

    // Checks the slot has the expected size, filling an empty slot with a fresh value.
    public final boolean ensureSlot() {
        boolean ok = false;
        switch (this.kind) {
            case 0:
                synchronized (this.store) {
                    SealedBytes slot = this.store.read("canary");
                    // ok stays false when the read fails; a present slot of the wrong size also
                    // gives false and is left untouched, and only an empty (null) slot is filled.
                    if (slot.ok) {
                        byte[] data = slot.bytes;
                        if (data != null) {
                            ok = data.length == 4096;
                        } else {
                            ok = this.store.write(CryptoHelper.randomBytes(4096), "canary");
                        }
                    }
                }
                return ok;
            default:
                synchronized (this.store) {
                    SealedBytes slot = this.store.read("notice");
                    if (slot.ok) {
                        byte[] data = slot.bytes;
                        if (data != null) {
                            ok = data.length == 1024;
                        } else {
                            // An empty notice slot is seeded with a notice composed from no hash.
                            ok = this.store.write(NoticeCrypto.compose(null), "notice");
                        }
                    }
                }
                return ok;
        }
    }

    /**
     * Null when no correctly sized record exists; otherwise whatever decrypting it with key
     * returns, both steps done under the store lock.
     */
    public CanaryRecord.Content readContent(byte[] key) {
        CanaryRecord.Content content;
        synchronized (this.store) {
            byte[] record = readRecord();
            if (record != null) {
                content = CanaryCodec.decrypt(key, record);
            } else {
                content = null;
            }
        }
        return content;
    }

    /**
     * Gives the slot bytes only when the read succeeds and the length is exactly 4096 (kind 0) or
     * 1024 (other kinds), else null. Takes no lock itself, so callers wanting a consistent view
     * hold the store lock.
     */
    public final byte[] readRecord() {
        switch (this.kind) {
            case 0:
                {
                    SealedBytes slot = this.store.read("canary");
                    byte[] record = null;
                    if (slot.ok) {
                        byte[] data = slot.bytes;
                        if (data != null && data.length == 4096) {
                            record = data;
                        }
                    }
                    return record;
                }
            default:
                {
                    SealedBytes slot = this.store.read("notice");
                    byte[] record = null;
                    if (slot.ok) {
                        byte[] data = slot.bytes;
                        if (data != null && data.length == 1024) {
                            record = data;
                        }
                    }
                    return record;
                }
        }
    }

    /**
     * Writes expected to the notice slot and confirms through readRecord that the stored bytes
     * equal it exactly; takes no lock itself, and writeNoticeHash and writeRecord call it while
     * holding the store lock.
     */
    public boolean storeNotice(byte[] expected) {
        if (this.store.write(expected, "notice")) {
            byte[] record = readRecord();
            if (record != null && Arrays.equals(record, expected)) {
                return true;
            }
        }
        return false;
    }
}
