/*
 * AES-GCM cipher with a counter nonce that, when explicitNonce is set, prefixes each ciphertext
 * with a 4-byte big-endian nonce and keeps a 1024-entry sliding window that refuses repeated or
 * too-old nonces. encrypt2 and decrypt2 both read sendNonce and advance it after a successful
 * call. reset drops the key, after which both methods throw until a new key is assigned.
 */
package com.dalvitor.pyblock.data.mesh;

import arrays.ByteArrays;
import crypto.AesGcm;
import intrinsics.NullChecks;
import iteration.IntRangeIterator;
import androidx.compose.foundation.ColorUtil;

public final class ReplayProtectedCipher {
    public final boolean explicitNonce;
    public byte[] key;
    /**
     * Counter for outgoing nonces; in implicit mode decrypt2 also takes its nonce from here.
     */
    public long sendNonce;
    /**
     * Largest nonce accepted so far in explicit mode; replayWindow offsets count back from it.
     */
    public long highestReceived;
    /** Bitmap of the last 1024 received nonces; bit 0 is the highest one seen. */
    public final byte[] replayWindow = new byte[128];

    public ReplayProtectedCipher(byte[] key, boolean explicitNonce) {
        this.key = key;
        this.explicitNonce = explicitNonce;
    }

    public final void reset() {
        // Only the key and sendNonce are reset; highestReceived and replayWindow keep their
        // values.
        byte[] oldKey = this.key;
        if (oldKey != null) {
            ByteArrays.wipe(oldKey);
        }
        this.key = null;
        this.sendNonce = 0L;
    }

    public final byte[] decrypt2(byte[] ciphertext, byte[] ad) throws MeshException2 {
        NullChecks.checkParameter("ciphertext", ciphertext);
        NullChecks.checkParameter("ad", ad);
        byte[] cipherKey = this.key;
        if (cipherKey == null) {
            throw new MeshException2("uninitialized cipher");
        }
        if (ciphertext.length < 16) {
            throw new MeshException2("invalid ciphertext");
        }
        byte[] body = ciphertext;
        long nonce = this.sendNonce;
        if (this.explicitNonce) {
            if (ciphertext.length < 4) {
                throw new MeshException2("invalid ciphertext");
            }
            // The first four bytes carry the big-endian nonce.
            IntRangeIterator iterator = ColorUtil.until(0, 4).iterator();
            long counter = 0L;
            while (iterator.hasNext) {
                counter = (counter << 8) | (ciphertext[iterator.nextInt()] & 255L);
            }
            nonce = counter;
        }
        if (this.explicitNonce) {
            long highest = this.highestReceived;
            // Nonces 1024 or more below the highest fall outside the window and are refused. With
            // highest 2000, nonce 976 is refused and 977 is checked against the bitmap.
            if (highest >= 1024 && nonce <= highest - 1024) {
                throw new MeshException2("replay");
            }
            if (nonce <= highest) {
                // Offset 0 is the highest nonce itself; with highest 10 and nonce 7 the offset is
                // 3, which is bit 3 of byte 0.
                int offset = (int) (highest - nonce);
                if (((1 << (offset % 8)) & this.replayWindow[offset / 8]) != 0) {
                    throw new MeshException2("replay");
                }
            }
            body = ByteArrays.copyOfRange(ciphertext, 4, ciphertext.length);
            // Once the prefix is stripped, the body must still be at least 16 bytes long.
            if (body.length < 16) {
                throw new MeshException2("invalid ciphertext");
            }
        }
        byte[] plaintext;
        try {
            // The IV holds the nonce little-endian in bytes 4 to 11, with bytes 0 to 3 zero, the
            // same layout encrypt2 uses; the big-endian prefix only carries the nonce inside the
            // message.
            byte[] iv = new byte[12];
            for (int i = 0; i < 8; i++) {
                iv[i + 4] = (byte) (nonce >>> (i * 8));
            }
            plaintext = new AesGcm(0, cipherKey).decrypt(iv, body, ad);
            NullChecks.checkExpression("decrypt(...)", plaintext);
        } catch (Exception e) {
            throw new MeshException2("authentication failure");
        }
        if (this.explicitNonce) {
            long highest = this.highestReceived;
            byte[] bitmap = this.replayWindow;
            // A newer nonce shifts the window by the distance advanced, capped at 1024 bits, so
            // older entries move to higher offsets; bit 0 is then set for the new highest.
            if (nonce > highest) {
                long advance = nonce - highest;
                int shift = advance >= 1024 ? 1024 : (int) advance;
                if (shift >= 1024) {
                    // Advancing by 1024 or more would shift every bit out, so the window is handed
                    // to ByteArrays.wipe instead.
                    ByteArrays.wipe(bitmap);
                } else {
                    // Walks from the last byte down because each byte reads only from itself and
                    // lower bytes, which are not yet shifted. For a shift of 10, byte i becomes
                    // byte i-1 shifted left 2 plus the top 2 bits of byte i-2.
                    for (int index = bitmap.length - 1; -1 < index; index--) {
                        int source = index - (shift / 8);
                        int value = 0;
                        if (source >= 0) {
                            int bits = shift % 8;
                            value = ((bitmap[source] & 255) << bits) & 255;
                            if (source > 0 && bits != 0) {
                                value |= (bitmap[source - 1] & 255) >>> (8 - bits);
                            }
                        }
                        bitmap[index] = (byte) value;
                    }
                }
                this.highestReceived = nonce;
                bitmap[0] = (byte) (bitmap[0] | 1);
            } else {
                // An older nonce inside the window only sets its own bit.
                int offset = (int) (highest - nonce);
                bitmap[offset / 8] = (byte) ((1 << (offset % 8)) | bitmap[offset / 8]);
            }
        }
        // The counter advances after every successful decryption, in both modes.
        this.sendNonce++;
        return plaintext;
    }

    public final byte[] encrypt2(byte[] plaintext, byte[] ad) throws MeshException2 {
        NullChecks.checkParameter("plaintext", plaintext);
        NullChecks.checkParameter("ad", ad);
        byte[] cipherKey = this.key;
        if (cipherKey == null) {
            throw new MeshException2("uninitialized cipher");
        }
        long nonce = this.sendNonce;
        // The last usable nonce is 4294967294, which still fits the 4-byte prefix.
        if (nonce > 4294967294L) {
            throw new MeshException2("nonce exceeded");
        }
        byte[] iv = new byte[12];
        for (int i = 0; i < 8; i++) {
            iv[i + 4] = (byte) (nonce >>> (i * 8));
        }
        byte[] encrypted = new AesGcm(0, cipherKey).encrypt(iv, plaintext, ad);
        NullChecks.checkExpression("encrypt(...)", encrypted);
        this.sendNonce++;
        if (!this.explicitNonce) {
            return encrypted;
        }
        // The prefix holds the low 32 bits of the nonce, big-endian, and goes in front of the
        // encrypted output.
        byte[] prefix = {(byte) (nonce >>> 24), (byte) (nonce >>> 16), (byte) (nonce >>> 8), (byte) nonce};
        return ByteArrays.concat(prefix, encrypted);
    }
}
