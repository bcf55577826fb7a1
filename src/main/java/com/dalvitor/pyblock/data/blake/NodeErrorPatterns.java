/*
 * Static methods that classify node reply text and compare wallet addresses, working on strings
 * lowercased with Locale.ROOT. isRetriable builds on isTxConflict and the disconnect list, while
 * the other checks match fixed phrases.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.List;
import java.util.Locale;

public abstract class NodeErrorPatterns {
    public static final List rejectPatterns = Z3.a_2.E(new String[]{"txn-mempool-conflict", "missingorspent", "missing-inputs", "bad-txns", "non-mandatory-script-verify", "mandatory-script-verify", "min relay fee", "mempool min fee", "insufficient fee", "dust", "too-long-mempool-chain", "non-final", "non-bip68-final", "absurdly-high-fee", "max-fee-exceeded", "scriptsig", "scriptpubkey", "tx-size", "version", "coinbase", "premature", "already known", "txn-already", "already in block chain", "conflict", "replacement", "rejected", "decode failed", "tx decode", "invalid rawtx", "witness"});
    /**
     * These are matched as plain substrings, so broad entries such as "loading", "timeout" or
     * "unavailable" also hit longer messages that merely contain them.
     */
    public static final List disconnectPatterns = Z3.a_2.E(new String[]{"node down", "node is down", "node unavailable", "node not available", "rpc unavailable", "rpc error: connection", "rpc down", "couldn't connect", "could not connect", "connection refused", "connection reset", "not connected", "no connection", "unavailable", "service unavailable", "bad gateway", "gateway timeout", "timed out", "timeout", "loading block index", "loading", "warming", "warmup", "verifying blocks", "rewinding", "temporarily", "try again later"});

    public static String normalizeAddress(String dest) {
        String trimmed = f4.k_2.Z0(dest).toString();
        String removePrefix = f4.k_2.J0(trimmed, "bitcoin:");
        String removePrefix2 = f4.k_2.J0(removePrefix, "BITCOIN:");
        String removePrefix3 = f4.k_2.J0(removePrefix2, "blake2b:");
        String removePrefix4 = f4.k_2.J0(removePrefix3, "BLAKE2B:");
        Locale locale = Locale.ROOT;
        // The four prefix strings are applied in order, each to the previous output. Lowercasing
        // with Locale.ROOT comes last, so the result does not depend on the device language.
        String lowerCase = removePrefix4.toLowerCase(locale);
        return lowerCase;
    }

    public static boolean isAlreadyKnown(String text) {
        Locale locale = Locale.ROOT;
        String lowerCase = text.toLowerCase(locale);
        // Returns true at the first of the four phrases that f4.k_2.r0 reports for the lowercased
        // text.
        if (f4.k_2.r0(lowerCase, "txn-already-known", false) || f4.k_2.r0(lowerCase, "already known", false) || f4.k_2.r0(lowerCase, "already in block chain", false) || f4.k_2.r0(lowerCase, "already in the block chain", false)) {
            return true;
        }
        return false;
    }

    public static boolean isTxConflict(String text) {
        Locale locale = Locale.ROOT;
        String lowerCase = text.toLowerCase(locale);
        if (f4.k_2.r0(lowerCase, "txn-mempool-conflict", false) || f4.k_2.r0(lowerCase, "missingorspent", false)) {
            return true;
        }
        return false;
    }

    /** A reject that may pass on a retry: a conflict, or a node that could not be reached. */
    public static boolean isRetriable(String text) {
        String lowerCase = text.toLowerCase(Locale.ROOT);
        // isTxConflict lowercases again, which changes nothing here. A conflict counts as
        // retriable before the disconnect list is scanned.
        if (isTxConflict(lowerCase)) {
            return true;
        }
        for (Object pattern : disconnectPatterns) {
            // String.contains runs on the lowercased text. For example, "Connection Refused by
            // peer" becomes "connection refused by peer" and matches "connection refused".
            if (lowerCase.contains((String) pattern)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSameAddress(String remote, String local) {
        // A null remote gives false without looking at local. Otherwise both sides go through
        // f4.k_2.Z0 and are compared by f4.r_2.d0 with true as its flag.
        return remote != null && f4.r_2.d0(true, f4.k_2.Z0(remote).toString(), f4.k_2.Z0(local).toString());
    }
}
