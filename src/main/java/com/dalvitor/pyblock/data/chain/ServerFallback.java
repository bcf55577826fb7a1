/*
 * Holds a fixed list of seven server endpoint paths and one shared ServerFallbackState. isBlocked
 * tells whether a URL targets one of those paths.
 */
package com.dalvitor.pyblock.data.chain;

import java.util.List;

public abstract class ServerFallback {
    public static final List paths = Z3.a_2.E(new String[]{"wallet_utxos.php", "wallet_mempool.php", "seed_scan.php", "tx_status.php", "blake2b_lineage.php", "blake2b_testtx.php", "app/merkle.php"});
    public static final ServerFallbackState state = new ServerFallbackState();

    // True when the URL, with its query string removed, ends with one of the endpoints above.
    public static boolean isBlocked(String url) {
        X3.j_2.f("url", url);
        String path = f4.k_2.V0(url, '?', url);
        List endpoints = paths;
        if (endpoints.isEmpty()) {
            return false;
        }
        for (String endpoint : (List<String>) endpoints) {
            // Both the bare path and the path with a leading slash are tried. For example, a URL
            // ending in app/merkle.php?x=1 matches once the query is cut off.
            if (f4.r_2.c0(path, endpoint) || f4.r_2.c0(path, "/".concat(endpoint))) {
                return true;
            }
        }
        return false;
    }
}
