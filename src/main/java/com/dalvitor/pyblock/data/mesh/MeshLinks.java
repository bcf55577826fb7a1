/*
 * Builds pyblock: URI strings for transaction acknowledgements, receipts and relay requests, and
 * validates lowercase hex ids and hex payloads. The link builders lowercase the transaction id,
 * and buildTxAckLink URL-encodes its free-text reason through urlEncode. Hex checks accept only
 * the characters 0-9 and a-f, so callers must lowercase input first.
 */
package com.dalvitor.pyblock.data.mesh;

import collections.ByteArrays;
import collections.Sets;
import com.dalvitor.pyblock.data.blake.BlakeActivation;
import hashing.HashMix;
import app.payment.PayProfile;
import app.payment.PaymentUris;
import strings.Strings;
import text.StringReplace;
import text.StringTake;
import app.vault.WalletScanner;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Builds pyblock: links and checks hex ids and payloads. */
public final class MeshLinks {
    /**
     * Set of status words; the link builders here do not check status against it.
     */
    public static final Set STATUSES = Sets.setOf(new String[]{"broadcast", "rejected", "queued"});

    public static String buildTxAckLink(String txId, String status, String reason, String chain, Integer hops, int mask) {
        // Mask bit 4 blanks the reason, bit 8 forces chain "b2b" and bit 16 drops hops; for
        // example, mask 12 sends an empty reason on chain b2b.
        String reason2 = (mask & 4) != 0 ? "" : reason;
        String chain2 = (mask & 8) != 0 ? "b2b" : chain;
        Integer hops2 = (mask & 16) != 0 ? null : hops;
        String lowerTxId = txId.toLowerCase(Locale.ROOT);
        String encodedReason = urlEncode(StringTake.take(80, reason2));
        // A hops parameter is added only for values 1 to 7; null, 0 or 8 leave it out.
        String hopsParam = hops2 != null ? (1 <= hops2.intValue() && hops2.intValue() < 8 ? "&hops=" + hops2 : "") : "";
        return Strings.builder("pyblock:txack?v=2&c=", chain2, "&id=", lowerTxId, "&status=").append(status).append("&reason=").append(encodedReason).append(hopsParam).toString();
    }

    public static String urlEncode(String s) {
        try {
            String encode = URLEncoder.encode(s, "UTF-8");
            // URLEncoder writes spaces as "+", which this turns into %20; a literal "+" in the
            // input is already %2B, so it is not changed.
            return StringReplace.replace(encode, "+", "%20");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Lowercase hex digit. */
    public static boolean isHexChar(char c) {
        // ':' follows '9' and 'g' follows 'f', so the ranges are 0-9 and a-f, and uppercase is
        // rejected.
        return '0' <= c && c < ':' || 'a' <= c && c < 'g';
    }

    public static boolean isShortHexId(String s) {
        int length = s.length();
        // Accepts 8 to 64 hex characters inclusive.
        if (8 <= length && length < 65) {
            for (int i = 0; i < s.length(); i++) {
                if (!isHexChar(s.charAt(i))) return false;
            }
            return true;
        }
        return false;
    }

    public static boolean isHash64(String s) {
        if (s.length() != 64) return false;
        for (int i = 0; i < s.length(); i++) {
            if (!isHexChar(s.charAt(i))) return false;
        }
        return true;
    }

    public static String randomHexId() {
        byte[] arr = new byte[8];
        new SecureRandom().nextBytes(arr);
        // Eight random bytes are joined into a string by MeshStepMapper with argument 28.
        return ByteArrays.joinToString(arr, new MeshStepMapper(28));
    }

    /** True when the hex decodes to chunks that are all non-empty and hold only the value 33. */
    public static boolean isPaddedPayload(String hexStr) {
        PayProfile profile = PaymentUris.DEFAULT_PROFILE;
        byte[] bytes = WalletScanner.hexToBytes(hexStr);
        // Invalid hex or a failed chunk parse counts as not padded.
        if (bytes == null) return false;
        ArrayList chunks = BlakeActivation.INSTANCE.parseChunks(bytes);
        if (chunks == null) return false;
        // Hex that parses to no chunks at all counts as padded.
        if (chunks.isEmpty()) return true;
        Iterator iter = chunks.iterator();
        while (iter.hasNext()) {
            List chunk = (List) iter.next();
            if (chunk.isEmpty()) return false;
            Iterator chunkIter = chunk.iterator();
            while (chunkIter.hasNext()) {
                if (((Number) chunkIter.next()).intValue() != 33) return false;
            }
        }
        return true;
    }

    public static String buildReceiptLink(String txId, String status, Long height) {
        String lowerTxId = txId.toLowerCase(Locale.ROOT);
        // With no height the h parameter is left out entirely.
        String confirmParam = height != null ? HashMix.formatParam(height.longValue(), "&h=") : null;
        return Strings.join("pyblock:receipt?v=2&c=b2b&id=", lowerTxId, "&st=", status, confirmParam != null ? confirmParam : "");
    }

    /** an offline relay-submit instruction. Includes the payload hex. */
    public static String buildRelayLink(int hops, String txId, String txHex) {
        String lowerTxId = txId.toLowerCase(Locale.ROOT);
        String lowerHex = txHex.toLowerCase(Locale.ROOT);
        // Both the id and the raw payload hex are lowercased, and the hop count is appended
        // unchanged.
        return Strings.builder("pyblock:txrelay?v=2&c=b2b&id=", lowerTxId, "&hex=", lowerHex, "&hop=").append(hops).toString();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
