/*
 * Holds data from a WrappedKey's content in memory as named sections of key-value maps and writes
 * it back through a KeyStore2. The constructor splits content into sections. Entries under
 * "android" become typed values, and the top-level "wallets", "keys", "seeds" and "backedUp"
 * entries are re-encoded into the "pyblock_wallets" and "pyblockb.backup.v1" sections. When the
 * occupied slots do not match config.version, it marks the store dirty and schedules one delayed
 * task. saveIfChanged merges a copy of the sections into content through
 * WalletStateMigrator.migrate, evaluates the result with the database and keeps it only when the
 * status is Coin.READY.
 */
package app.canary;

import app.norravio.KeyStore2;

import com.dalvitor.pyblock.data.wallet.SeedInfo;
import com.dalvitor.pyblock.data.wallet.SeedVault;
import com.dalvitor.pyblock.data.wallet.VanityWallet;

import app.dm.NamedThreadFactory;
import app.save.SaveResult;
import app.tasks.DelayedTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class WalletStore {
    public final KeyStore2 database;
    public final WrappedKey config;
    /**
     * Guards the whole body of saveIfChanged; the constructor runs without it.
     */
    public final Object lock;
    /**
     * Starts as config.content and is replaced by the migrated value after each save that returns
     * Coin.READY.
     */
    public x4.y_2 content;
    /**
     * Maps each section name to its key-value map; filled in the constructor and copied, not
     * changed, by saveIfChanged.
     */
    public final HashMap<String, Map<String, Object>> sections;
    public final HashMap<String, Object> cache;
    public final ScheduledExecutorService scheduler;
    /**
     * Starts false; each save of valid content sets it to whether the final status was
     * Coin.PENDING.
     */
    public final l4.W_2 loaded;
    /**
     * Set by the constructor on a slot mismatch and cleared only after a save returns Coin.READY.
     */
    public volatile boolean dirty;
    public volatile boolean saveScheduled;

    public WalletStore(KeyStore2 database, WrappedKey config) {
        this.database = database;
        this.config = config;
        this.lock = new Object();
        x4.y_2 content = config.content;
        this.content = content;
        x4.r_2 codec = WalletStateMigrator.textCodec;
        X3.j_2.f("content", content);
        HashMap<String, Map<String, Object>> map = new HashMap<>();
        // Every key under "android" becomes a section even when its value is not an x4.y_2, and
        // such a section stays empty.
        Object obj = content.get("android");
        x4.y_2 jsonObject = obj instanceof x4.y_2 ? (x4.y_2) obj : null;
        if (jsonObject != null) {
            for (Map.Entry entry : (Set<Map.Entry>) jsonObject.b.entrySet()) {
                String str = (String) entry.getKey();
                x4.m_2 jsonElement = (x4.m_2) entry.getValue();
                HashMap map2 = new HashMap();
                x4.y_2 jsonObject2 = jsonElement instanceof x4.y_2 ? (x4.y_2) jsonElement : null;
                if (jsonObject2 != null) {
                    for (Map.Entry entry2 : (Set<Map.Entry>) jsonObject2.b.entrySet()) {
                        String str2 = (String) entry2.getKey();
                        x4.m_2 jsonElement2 = (x4.m_2) entry2.getValue();
                        x4.e jsonArray = jsonElement2 instanceof x4.e ? (x4.e) jsonElement2 : null;
                        Object objOrNull = null;
                        // Each stored value is a pair of [type tag, value].
                        if (jsonArray != null && jsonArray.b.size() == 2) {
                            x4.m_2 jsonElement3 = jsonArray.get(0);
                            x4.D_2 jsonPrimitive = jsonElement3 instanceof x4.D_2 ? (x4.D_2) jsonElement3 : null;
                            if (jsonPrimitive != null) {
                                String str3 = x4.n_2.f(jsonPrimitive);
                                if (str3 != null) {
                                    x4.m_2 jsonElement4 = jsonArray.get(1);
                                    switch (str3) {
                                        case "b":
                                            x4.D_2 jsonPrimitive2 = jsonElement4 instanceof x4.D_2 ? (x4.D_2) jsonElement4 : null;
                                            if (jsonPrimitive2 != null) {
                                                objOrNull = x4.n_2.e(jsonPrimitive2);
                                            }
                                            break;
                                        case "f":
                                            x4.D_2 jsonPrimitive3 = jsonElement4 instanceof x4.D_2 ? (x4.D_2) jsonElement4 : null;
                                            if (jsonPrimitive3 != null) {
                                                // f4.q_2.b0 yields a Double that is narrowed to
                                                // Float; when it yields null the key is dropped.
                                                Double d = f4.q_2.b0(jsonPrimitive3.a());
                                                if (d != null) {
                                                    objOrNull = Float.valueOf((float) d.doubleValue());
                                                }
                                            }
                                            break;
                                        case "i":
                                            x4.D_2 jsonPrimitive4 = jsonElement4 instanceof x4.D_2 ? (x4.D_2) jsonElement4 : null;
                                            if (jsonPrimitive4 != null) {
                                                objOrNull = x4.n_2.h(jsonPrimitive4);
                                            }
                                            break;
                                        case "l":
                                            x4.D_2 jsonPrimitive5 = jsonElement4 instanceof x4.D_2 ? (x4.D_2) jsonElement4 : null;
                                            if (jsonPrimitive5 != null) {
                                                objOrNull = x4.n_2.m(jsonPrimitive5);
                                            }
                                            break;
                                        case "s":
                                            x4.D_2 jsonPrimitive6 = jsonElement4 instanceof x4.D_2 ? (x4.D_2) jsonElement4 : null;
                                            if (jsonPrimitive6 != null) {
                                                objOrNull = x4.n_2.f(jsonPrimitive6);
                                            }
                                            break;
                                        case "ss":
                                            x4.e jsonArray2 = jsonElement4 instanceof x4.e ? (x4.e) jsonElement4 : null;
                                            if (jsonArray2 != null) {
                                                ArrayList arrayList = new ArrayList();
                                                // Elements that are not x4.D_2, or for which
                                                // x4.n_2.f gives null, are left out. The rest go
                                                // through J3.m_2.i1, whose result is used as a Set
                                                // for backedUp below.
                                                for (x4.m_2 jsonElement5 : (List<x4.m_2>) jsonArray2.b) {
                                                    x4.D_2 jsonPrimitive7 = jsonElement5 instanceof x4.D_2 ? (x4.D_2) jsonElement5 : null;
                                                    String strStringOrNull = jsonPrimitive7 != null ? x4.n_2.f(jsonPrimitive7) : null;
                                                    if (strStringOrNull != null) {
                                                        arrayList.add(strStringOrNull);
                                                    }
                                                }
                                                objOrNull = J3.m_2.i1(arrayList);
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                        if (objOrNull != null) {
                            map2.put(str2, objOrNull);
                        }
                    }
                }
                map.put(str, map2);
            }
        }
        // The wallets section is created when "android" had none, so the writes below always have
        // a target. Top-level values are put after the "android" ones and overwrite keys with the
        // same name.
        Map mapMutableMap = (Map) map.get("pyblock_wallets");
        if (mapMutableMap == null) {
            mapMutableMap = new HashMap();
            map.put("pyblock_wallets", mapMutableMap);
        }
        Object obj2 = content.get("wallets");
        x4.e jsonArray3 = obj2 instanceof x4.e ? (x4.e) obj2 : null;
        Iterable listEmptyList = jsonArray3 == null ? J3.u_2.b : jsonArray3;
        ArrayList arrayList3 = new ArrayList();
        Iterator it2 = listEmptyList.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            x4.m_2 next = (x4.m_2) it2.next();
            x4.y_2 jsonObject3 = next instanceof x4.y_2 ? (x4.y_2) next : null;
            // Entries that are not x4.y_2, or that parseVanityWallet turns into null, are skipped.
            VanityWallet vanityWallet = jsonObject3 == null ? null : WalletStateMigrator.parseVanityWallet(jsonObject3);
            if (vanityWallet != null) {
                arrayList3.add(vanityWallet);
            }
        }
        // Written when any wallet parsed or the key exists at all. A present key with only
        // unparseable entries still writes the empty arrayList3, replacing any value taken from
        // "android".
        if (!arrayList3.isEmpty() || content.containsKey("wallets")) {
            x4.c_2 json = WalletStateMigrator.json;
            mapMutableMap.put("wallets-json", json.d(new w4.c_2(VanityWallet.Companion.serializer(), 0), arrayList3));
        }
        Object obj3 = content.get("keys");
        x4.y_2 jsonObject4 = obj3 instanceof x4.y_2 ? (x4.y_2) obj3 : null;
        // Each entry whose value is an x4.D_2 with a non-null x4.n_2.f result is stored under
        // "wif-" plus its name, so a key named main lands under "wif-main".
        if (jsonObject4 != null) {
            for (Map.Entry entry3 : (Set<Map.Entry>) jsonObject4.b.entrySet()) {
                String str4 = (String) entry3.getKey();
                x4.m_2 jsonElement6 = (x4.m_2) entry3.getValue();
                x4.D_2 jsonPrimitive8 = jsonElement6 instanceof x4.D_2 ? (x4.D_2) jsonElement6 : null;
                if (jsonPrimitive8 != null) {
                    String str5 = x4.n_2.f(jsonPrimitive8);
                    if (str5 != null) {
                        mapMutableMap.put("wif-" + str4, str5);
                    }
                }
            }
        }
        Object obj4 = content.get("seeds");
        x4.e jsonArray4 = obj4 instanceof x4.e ? (x4.e) obj4 : null;
        Iterable listEmptyList2 = jsonArray4 == null ? J3.u_2.b : jsonArray4;
        ArrayList arrayList4 = new ArrayList();
        for (x4.m_2 jsonElement7 : (Iterable<x4.m_2>) listEmptyList2) {
            x4.y_2 jsonObject5 = jsonElement7 instanceof x4.y_2 ? (x4.y_2) jsonElement7 : null;
            if (jsonObject5 != null) {
                arrayList4.add(jsonObject5);
            }
        }
        ArrayList arrayList5 = new ArrayList();
        Iterator it3 = arrayList4.iterator();
        while (it3.hasNext()) {
            x4.y_2 jsonObject6 = (x4.y_2) it3.next();
            Object obj5 = jsonObject6.get("info");
            x4.y_2 jsonObject7 = obj5 instanceof x4.y_2 ? (x4.y_2) obj5 : null;
            SeedInfo seedInfoParseSeedInfo = jsonObject7 == null ? null : WalletStateMigrator.parseSeedInfo(jsonObject7);
            if (seedInfoParseSeedInfo != null) {
                // A seed is kept only when its "info" parses and "words" yields a string. Only
                // kept seeds appear in seeds-json and get a secret entry, and a missing passphrase
                // becomes the empty string.
                Object obj6 = jsonObject6.get("words");
                x4.D_2 jsonPrimitive9 = obj6 instanceof x4.D_2 ? (x4.D_2) obj6 : null;
                String str6 = jsonPrimitive9 == null ? null : x4.n_2.f(jsonPrimitive9);
                if (str6 != null) {
                    Object obj7 = jsonObject6.get("passphrase");
                    x4.D_2 jsonPrimitive10 = obj7 instanceof x4.D_2 ? (x4.D_2) obj7 : null;
                    String strOrEmpty;
                    if (jsonPrimitive10 == null || (strOrEmpty = x4.n_2.f(jsonPrimitive10)) == null) {
                        strOrEmpty = "";
                    }
                    arrayList5.add(seedInfoParseSeedInfo);
                    String strConcat = s.t_2.d("seed-", seedInfoParseSeedInfo.getId());
                    SeedVault.Secret seedVault$Secret = new SeedVault.Secret(str6, strOrEmpty);
                    x4.c_2 json2 = WalletStateMigrator.json;
                    // Words and passphrase are encoded together as a SeedVault.Secret under the
                    // seed's own key, separate from the info list.
                    mapMutableMap.put(strConcat, json2.d(s4.a_2.of(SeedVault.Secret.Companion.serializer()), seedVault$Secret));
                }
            }
        }
        if (!arrayList5.isEmpty() || content.containsKey("seeds")) {
            x4.c_2 json3 = WalletStateMigrator.json;
            mapMutableMap.put("seeds-json", json3.d(new w4.c_2(SeedInfo.Companion.serializer(), 0), arrayList5));
        }
        Object obj8 = content.get("backedUp");
        x4.e jsonArray5 = obj8 instanceof x4.e ? (x4.e) obj8 : null;
        Iterable listEmptyList3 = jsonArray5 == null ? J3.u_2.b : jsonArray5;
        ArrayList arrayList6 = new ArrayList();
        for (x4.m_2 jsonElement8 : (Iterable<x4.m_2>) listEmptyList3) {
            x4.D_2 jsonPrimitive11 = jsonElement8 instanceof x4.D_2 ? (x4.D_2) jsonElement8 : null;
            String strStringOrNull = jsonPrimitive11 != null ? x4.n_2.f(jsonPrimitive11) : null;
            if (strStringOrNull != null) {
                arrayList6.add(strStringOrNull);
            }
        }
        Set set2 = J3.m_2.i1(arrayList6);
        // backedUp goes to its own section, created on demand, under the same rule: it is written
        // when the set is non-empty or the key is present.
        if (!set2.isEmpty() || content.containsKey("backedUp")) {
            Map map3 = (Map) map.get("pyblockb.backup.v1");
            if (map3 == null) {
                map3 = new HashMap();
                map.put("pyblockb.backup.v1", map3);
            }
            map3.put("backedUp", set2);
        }
        this.sections = map;
        this.cache = new HashMap<>();
        // A single-thread scheduler runs the delayed task queued below, on a thread from
        // NamedThreadFactory(2).
        this.scheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(2));
        this.loaded = l4.n_2.b(Boolean.FALSE);
        // Only valid content whose occupied slots differ from those derived from config.version is
        // marked dirty. saveScheduled keeps a second delayed task from being queued while one is
        // pending, and the task runs 750 ms later.
        if (WalletStateMigrator.isValidContent(this.content)) {
            if (!WalletStateMigrator.getOccupiedSlots(this.content).equals(C.e.b0(this.config.version))) {
                this.dirty = true;
                if (!this.saveScheduled) {
                    this.saveScheduled = true;
                    this.scheduler.schedule(new DelayedTask(11, this), 750L, TimeUnit.MILLISECONDS);
                }
            }
        }
    }

    public final l4.W_2 getLoaded() {
        return this.loaded;
    }

    /**
     * Returns true only when the database reports Coin.READY, in which case content becomes the
     * migrated value and dirty is cleared. Invalid content returns false without touching the
     * database, loaded or dirty.
     */
    public final boolean saveIfChanged() {
        boolean x;
        synchronized (this.lock) {
            x4.r_2 codec = WalletStateMigrator.textCodec;
            if (WalletStateMigrator.isValidContent(this.content)) {
                // Each section is copied into a new HashMap before migration, so sections itself
                // is not handed to migrate; the values inside are shared, not copied.
                LinkedHashMap map = new LinkedHashMap(J3.D_2.Z(this.sections.size()));
                for (Map.Entry entry : this.sections.entrySet()) {
                    map.put(entry.getKey(), new HashMap((Map) entry.getValue()));
                }
                x4.y_2 y = WalletStateMigrator.migrate(this.content, map);
                SaveResult status = this.database.evaluate(this.config, y);
                // The second attempt drops sections whose names are in
                // SpaceRegistry.forkFileNames, and its value and status replace the first ones.
                if (status.equals(Coin.PENDING)) {
                    // Retry without the fork sections.
                    x4.y_2 jsonObject = this.content;
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    for (Map.Entry entry2 : (Set<Map.Entry>) map.entrySet()) {
                        if (!SpaceRegistry.forkFileNames.contains((String) entry2.getKey())) {
                            linkedHashMap.put(entry2.getKey(), entry2.getValue());
                        }
                    }
                    x4.y_2 y2 = WalletStateMigrator.migrate(jsonObject, linkedHashMap);
                    status = this.database.evaluate(this.config, y2);
                    y = y2;
                }
                l4.W_2 stateFlow = this.loaded;
                // loaded ends up true only when the last attempt still returns PENDING; READY or
                // any other status sets it false.
                Boolean boolValueOf = Boolean.valueOf(status.equals(Coin.PENDING));
                stateFlow.k(null, boolValueOf);
                x = status.equals(Coin.READY);
                // Any status other than READY leaves content and dirty as they were, so the merged
                // value is discarded.
                if (x) {
                    this.content = y;
                    this.dirty = false;
                }
            } else {
                x = false;
            }
        }
        return x;
    }
}
