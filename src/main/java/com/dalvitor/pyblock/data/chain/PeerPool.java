/*
 * Holds a map of fork verdicts keyed by UTXO id, loaded from a JSON file under a base directory
 * and rewritten when it changes. setBaseDir points the store at a directory and replaces
 * knownVerdicts with the file's decoded contents, falling back to J3.v_2.b when there is no text
 * or decoding fails. updateVerdicts drops each stored verdict whose address was answered, adds the
 * fresh ones and saves. Both methods lock the single instance.
 */
package com.dalvitor.pyblock.data.chain;

import com.dalvitor.pyblock.data.blake.BlakeApi;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PeerPool {
    public static final PeerPool INSTANCE = new PeerPool();
    public static final PendingRemovals verdictsStore = new PendingRemovals("fork-verdicts.v1.json");
    public static final w4.F_2 verdictsSerializer = i1.a_2.c(w4.h0_2.a, Known.Companion.serializer());
    public static Map knownVerdicts = J3.v_2.b;

    public final synchronized void setBaseDir(File baseDir) {
        PendingRemovals pendingRemovals = verdictsStore;
        // A repeat call with the same directory neither rereads the file nor replaces the verdicts
        // in memory.
        if (X3.j_2.a((File) pendingRemovals.baseDir, baseDir)) {
            return;
        }
        pendingRemovals.baseDir = baseDir;
        String readText = pendingRemovals.readText();
        Map map;
        if (readText != null) {
            Object decoded;
            try {
                // Any decode error is caught, and a result that is an I3.m_2 counts as null, so a
                // bad file yields the default map instead of throwing.
                decoded = (Map) NeutrinoCodec.json.b(readText, verdictsSerializer);
            } catch (Throwable th) {
                decoded = a.a_2.q(th);
            }
            if (decoded instanceof I3.m_2) {
                decoded = null;
            }
            map = (Map) decoded;
            if (map == null) {
                map = J3.v_2.b;
            }
        } else {
            map = J3.v_2.b;
        }
        knownVerdicts = map;
    }

    public final synchronized void updateVerdicts(Map answered) {
        X3.j_2.f("answered", answered);
        // Empty input returns early, leaving memory and file untouched.
        if (answered.isEmpty()) {
            return;
        }
        Set set = answered.keySet();
        Map map = knownVerdicts;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String address = ((Known) entry.getValue()).getAddress();
            // Verdicts without an address compare as the empty string.
            if (address == null) {
                address = "";
            }
            // For example, if address A was answered, old entries for A are dropped, so an A coin
            // missing from the reply loses its verdict.
            if (!set.contains(address)) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        HashMap hashMap = new HashMap(linkedHashMap);
        Iterator it2 = answered.entrySet().iterator();
        while (it2.hasNext()) {
            // A later UTXO with the same id overwrites an earlier one.
            for (BlakeApi.Utxo blakeApi$Utxo : (List<BlakeApi.Utxo>) ((Map.Entry) it2.next()).getValue()) {
                hashMap.put(blakeApi$Utxo.getId(), new Known(blakeApi$Utxo.getForkNativeSaid(), blakeApi$Utxo.getForkNativeVia(), blakeApi$Utxo.getAddress(), Boolean.valueOf(blakeApi$Utxo.getSpentInMempool())));
            }
        }
        // An unchanged map skips both reassignment and the file write.
        if (hashMap.equals(knownVerdicts)) {
            return;
        }
        knownVerdicts = hashMap;
        PendingRemovals pendingRemovals = verdictsStore;
        pendingRemovals.writeText(NeutrinoCodec.json.d(verdictsSerializer, hashMap));
    }
}
