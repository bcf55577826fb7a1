/*
 * Builds new backup content from earlier backup content and a map of preference files, and checks
 * whether a content object has the expected shape. migrate reads wallets, keys and seeds from the
 * previous content and the wallet and seed lists stored in the "pyblock_wallets" file, merges
 * them, and copies the leftover preferences into an "android" section as tagged pairs.
 * parseVanityWallet and parseSeedInfo rebuild stored entries and fill in defaults; migrate uses
 * their null results to tell malformed entries from well-formed ones. The getString, getInt,
 * getBoolean and getElement helpers read one key each and give null where the value has the wrong
 * kind. decodeContent, isValidContent and getOccupiedSlots read content without changing it.
 */
package app.canary;

import com.dalvitor.pyblock.data.wallet.SeedInfo;
import com.dalvitor.pyblock.data.wallet.SeedVault;
import com.dalvitor.pyblock.data.wallet.VanityWallet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WalletStateMigrator {
   /**
    * Built once, when the class loads, from i1.a_2.a with a D2.s_2. decodeContent applies its e
    * method to the byte text before calling x4.n_2.j.
    */
   public static final x4.r_2 textCodec = i1.a_2.a(new D2.s_2(27));
   /**
    * Shared decoder that migrate uses for the "wallets-json" and "seeds-json" lists and for each
    * "seed-" secret. Each json.b call sits in its own try, so a throw only marks that one value as
    * unusable.
    */
   public static final x4.b_2 json = x4.c_2.d;

   /**
    * Returns x4.n_2.e of the entry only when it is an x4.D_2. A missing key or any other element
    * gives null, which parseSeedInfo and parseVanityWallet replace with their own defaults, such
    * as true for "compressed".
    */
   public static Boolean getBoolean(String key, x4.y_2 object) {
      Object value = object.get(key);
      boolean isPrimitive = value instanceof x4.D_2;
      Boolean result = null;
      x4.D_2 primitive;
      if (isPrimitive) {
         primitive = (x4.D_2) value;
      } else {
         primitive = null;
      }

      return primitive != null ? x4.n_2.e(primitive) : result;
   }

   // Builds the backup content from the previous content and the Android shared preferences.
   public static x4.y_2 migrate(x4.y_2 previous, LinkedHashMap preferences) {
      // Whole seconds since the epoch, truncated by integer division, so 5999 ms gives 5. The same
      // value is the fallback createdAt for every wallet in one call, and it is the "created"
      // stamp when the previous content has none.
      long now = System.currentTimeMillis() / 1000;
      // A missing "pyblock_wallets" file falls back to J3.v_2.b. Every later walletPrefs.get then
      // finds nothing, so both list strings count as absent rather than invalid.
      Map walletPrefs = (Map) preferences.get("pyblock_wallets");
      Map emptyMap = J3.v_2.b;
      if (walletPrefs == null) {
         walletPrefs = emptyMap;
      }

      Object walletsValue = previous.get("wallets");
      Iterable previousWalletsOrNull;
      // A "wallets" value that is missing or not an x4.e is read as J3.u_2.b. Within the array,
      // only x4.y_2 entries are collected and other elements are skipped.
      if (walletsValue instanceof x4.e) {
         previousWalletsOrNull = (x4.e) walletsValue;
      } else {
         previousWalletsOrNull = null;
      }

      J3.u_2 emptyList = J3.u_2.b;
      Iterable previousWalletElements = previousWalletsOrNull == null ? emptyList : previousWalletsOrNull;
      ArrayList previousWalletObjects = new ArrayList<>();
      for (x4.m_2 element : (Iterable<x4.m_2>) previousWalletElements) {
         x4.y_2 walletObject;
         if (element instanceof x4.y_2) {
            walletObject = (x4.y_2) element;
         } else {
            walletObject = null;
         }

         if (walletObject != null) {
            previousWalletObjects.add(walletObject);
         }
      }

      // Keep the creation time of wallets already present in the previous content
      ArrayList createdAtPairs = new ArrayList<>();
      // Maps each previous wallet id to its stored createdAt, so rebuilt wallets keep that value.
      // Entries without a string id are skipped. When the value is absent, is not an x4.D_2, or
      // f4.q_2.b0 gives null for its text, now is used instead.
      for (x4.y_2 walletObject : (ArrayList<x4.y_2>) previousWalletObjects) {
         String id = getString("id", walletObject);
         I3.k_2 pair;
         if (id != null) {
            Object createdAtValue = walletObject.get("createdAt");
            x4.D_2 createdAtPrimitive;
            if (createdAtValue instanceof x4.D_2) {
               createdAtPrimitive = (x4.D_2) createdAtValue;
            } else {
               createdAtPrimitive = null;
            }

            double createdAt;
            if (createdAtPrimitive != null) {
               Double parsed = f4.q_2.b0(createdAtPrimitive.a());
               if (parsed != null) {
                  createdAt = parsed;
               } else {
                  createdAt = now;
               }
            } else {
               createdAt = now;
            }

            pair = new I3.k_2(id, Double.valueOf(createdAt));
         } else {
            pair = null;
         }

         if (pair != null) {
            createdAtPairs.add(pair);
         }
      }

      // Lookup from wallet id to createdAt. It is consulted only when building entries for wallets
      // decoded from "wallets-json".
      Map createdAtById = J3.C_2.n0(createdAtPairs);
      Object walletsJsonValue = walletPrefs.get("wallets-json");
      String walletsJson;
      if (walletsJsonValue instanceof String) {
         walletsJson = (String) walletsJsonValue;
      } else {
         walletsJson = null;
      }

      List androidWallets;
      // Any throw from building the serializer or from json.b is caught through a.a_2.q, and a
      // result that is an I3.m_2 becomes null.
      if (walletsJson != null) {
         Object decoded;
         try {
            s4.a_2 walletSerializer = s4.a_2.of(VanityWallet.Companion.serializer());
            decoded = (List) json.b(walletsJson, new w4.c_2(walletSerializer, 0));
         } catch (Throwable e) {
            decoded = a.a_2.q(e);
         }

         androidWallets = (List) (decoded instanceof I3.m_2 ? null : decoded);
      } else {
         androidWallets = null;
      }

      // Separates a broken list from an absent one: it is true only when a string was stored but
      // did not decode. In that case the previous wallets array and keys are written back as they
      // are, and every "wif-" preference is kept out of the android section.
      boolean walletsJsonInvalid = walletsJson != null && androidWallets == null;
      if (androidWallets == null) {
         androidWallets = emptyList;
      }

      Object seedsJsonValue = walletPrefs.get("seeds-json");
      String seedsJson;
      if (seedsJsonValue instanceof String) {
         seedsJson = (String) seedsJsonValue;
      } else {
         seedsJson = null;
      }

      List androidSeeds;
      // Decoded the same way as the wallets. seedsJsonInvalid below is true only for a stored but
      // undecodable string; the previous seeds array is then reused unchanged, and every "seed-"
      // preference is kept out of the android section.
      if (seedsJson != null) {
         Object decoded;
         try {
            s4.a_2 seedSerializer = s4.a_2.of(SeedInfo.Companion.serializer());
            decoded = (List) json.b(seedsJson, new w4.c_2(seedSerializer, 0));
         } catch (Throwable e) {
            decoded = a.a_2.q(e);
         }

         androidSeeds = (List) (decoded instanceof I3.m_2 ? null : decoded);
      } else {
         androidSeeds = null;
      }

      boolean seedsJsonInvalid = seedsJson != null && androidSeeds == null;
      if (androidSeeds == null) {
         androidSeeds = emptyList;
      }

      // Read again, as a List, for the later filters. A value that is absent or not an x4.e falls
      // back to J3.u_2.b, as above.
      Object walletsElement = previous.get("wallets");
      List previousWallets;
      if (walletsElement instanceof x4.e) {
         previousWallets = (x4.e) walletsElement;
      } else {
         previousWallets = null;
      }

      if (previousWallets == null) {
         previousWallets = emptyList;
      }

      Object keysElement = previous.get("keys");
      x4.y_2 keys;
      if (keysElement instanceof x4.y_2) {
         keys = (x4.y_2) keysElement;
      } else {
         keys = null;
      }

      // A missing or non-object "keys" becomes an x4.y_2 over the fallback map, so the later loop
      // over keys.b runs zero times.
      if (keys == null) {
         keys = new x4.y_2(emptyMap);
      }

      Object seedsElement = previous.get("seeds");
      List previousSeeds;
      if (seedsElement instanceof x4.e) {
         previousSeeds = (x4.e) seedsElement;
      } else {
         previousSeeds = null;
      }

      if (previousSeeds == null) {
         previousSeeds = emptyList;
      }

      // The "backedUp" set in the "pyblockb.backup.v1" file is the only source of the result's
      // "backedUp" array. Non-string items are dropped and the rest pass through J3.m_2.U0. If the
      // file or the set is missing, the array ends up empty and replaces whatever the previous
      // content had.
      Map backupPrefs = (Map) preferences.get("pyblockb.backup.v1");
      Object backedUpValue;
      if (backupPrefs != null) {
         backedUpValue = backupPrefs.get("backedUp");
      } else {
         backedUpValue = null;
      }

      Set backedUpSet;
      if (backedUpValue instanceof Set) {
         backedUpSet = (Set) backedUpValue;
      } else {
         backedUpSet = null;
      }

      Iterable backedUpIds;
      if (backedUpSet != null) {
         ArrayList backedUpStrings = new ArrayList<>();
         for (Object item : (Iterable) backedUpSet) {
            if (item instanceof String) {
               backedUpStrings.add(item);
            }
         }

         backedUpIds = J3.m_2.U0(backedUpStrings);
      } else {
         backedUpIds = emptyList;
      }

      // Preference keys that are not copied into the "android" section
      HashSet migratedKeys = new HashSet<>();
      // These two keys are always left out of the android section. "wif-" and "seed-" keys are
      // added below in two ways: all at once when their list failed to decode, or one at a time as
      // each is copied into keys or seeds.
      migratedKeys.add("wallets-json");
      migratedKeys.add("seeds-json");
      if (walletsJsonInvalid) {
         ArrayList wifKeys = new ArrayList<>();
         for (Object key : (Iterable) walletPrefs.keySet()) {
            // Each preference key is cast to String here, so the file is expected to hold only
            // string keys. Matching uses f4.r_2.l0 with the "wif-" prefix.
            if (f4.r_2.l0(false, (String) key, "wif-")) {
               wifKeys.add(key);
            }
         }

         J3.r_2.i0(migratedKeys, wifKeys);
      }

      if (seedsJsonInvalid) {
         ArrayList seedKeys = new ArrayList<>();
         for (Object key : (Iterable) walletPrefs.keySet()) {
            if (f4.r_2.l0(false, (String) key, "seed-")) {
               seedKeys.add(key);
            }
         }

         J3.r_2.i0(migratedKeys, seedKeys);
      }

      // Ids of the wallets decoded from "wallets-json". J3.n_2.f0 only supplies the list's
      // starting capacity.
      ArrayList androidWalletIdList = new ArrayList<>(J3.n_2.f0(androidWallets, 10));
      Iterator walletIterator = androidWallets.iterator();
      while (walletIterator.hasNext()) {
         androidWalletIdList.add(((VanityWallet) walletIterator.next()).getId());
      }

      Set androidWalletIds = J3.m_2.i1(androidWalletIdList);
      // First filter: keeps previous entries that are not objects, or that parseVanityWallet
      // rejects because "id" or "address" is not a string. Entries that parse fully are dropped
      // here, because the decoded list stands in for all well-formed wallets.
      ArrayList unparsedWallets = new ArrayList<>();
      for (Object item : previousWallets) {
         x4.m_2 element = (x4.m_2) item;
         x4.y_2 walletObject;
         if (element instanceof x4.y_2) {
            walletObject = (x4.y_2) element;
         } else {
            walletObject = null;
         }

         if ((walletObject != null ? parseVanityWallet(walletObject) : null) == null) {
            unparsedWallets.add(item);
         }
      }

      // Second filter: a malformed entry is kept only when J3.m_2.s0 does not find its id among
      // the decoded wallets' ids. Example: previous [{id a, address x}, {id b}, {id c, address y}]
      // with decoded wallets [a] keeps only {id b}. Entry c is dropped even though no decoded
      // wallet has that id.
      ArrayList keptWallets = new ArrayList<>();
      for (Object item : unparsedWallets) {
         x4.m_2 element = (x4.m_2) item;
         x4.y_2 walletObject;
         if (element instanceof x4.y_2) {
            walletObject = (x4.y_2) element;
         } else {
            walletObject = null;
         }

         x4.m_2 idElement;
         if (walletObject != null) {
            idElement = (x4.m_2) walletObject.get("id");
         } else {
            idElement = null;
         }

         x4.D_2 idPrimitive;
         if (idElement instanceof x4.D_2) {
            idPrimitive = (x4.D_2) idElement;
         } else {
            idPrimitive = null;
         }

         if (!J3.m_2.s0((Iterable) androidWalletIds, idPrimitive != null ? x4.n_2.f(idPrimitive) : null)) {
            keptWallets.add(item);
         }
      }

      // Ids of the kept malformed entries. Only these decide which previous "keys" entries
      // survive.
      ArrayList keptWalletIdList = new ArrayList<>();
      for (x4.m_2 element : (ArrayList<x4.m_2>) keptWallets) {
         x4.y_2 walletObject;
         if (element instanceof x4.y_2) {
            walletObject = (x4.y_2) element;
         } else {
            walletObject = null;
         }

         x4.m_2 idElement;
         if (walletObject != null) {
            idElement = (x4.m_2) walletObject.get("id");
         } else {
            idElement = null;
         }

         x4.D_2 idPrimitive;
         if (idElement instanceof x4.D_2) {
            idPrimitive = (x4.D_2) idElement;
         } else {
            idPrimitive = null;
         }

         String id;
         if (idPrimitive != null) {
            id = x4.n_2.f(idPrimitive);
         } else {
            id = null;
         }

         if (id != null) {
            keptWalletIdList.add(id);
         }
      }

      Set keptWalletIds = J3.m_2.i1(keptWalletIdList);
      x4.e walletsArray;
      // When the wallet list broke, the previous array is written back unchanged. Otherwise each
      // decoded wallet is rebuilt as an object, and the kept malformed entries are appended after
      // them in their old order.
      if (walletsJsonInvalid) {
         walletsArray = new x4.e(previousWallets);
      } else {
         ArrayList walletElements = new ArrayList<>();
         for (VanityWallet wallet : (List<VanityWallet>) androidWallets) {
            x4.z_2 builder = new x4.z_2();
            h2.c_2.q(builder, "id", wallet.getId());
            h2.c_2.q(builder, "address", wallet.getAddress());
            h2.c_2.q(builder, "label", wallet.getLabel());
            // createdAt comes from the previous entry with the same id when that entry had a
            // usable value; otherwise it is now.
            Double knownCreatedAt = (Double) createdAtById.get(wallet.getId());
            double createdAt;
            if (knownCreatedAt != null) {
               createdAt = knownCreatedAt;
            } else {
               createdAt = now;
            }

            h2.c_2.p(builder, "createdAt", createdAt);
            builder.b("compressed", x4.n_2.a(wallet.getCompressed()));
            // pubkeyHex, seedId and path are written only when non-null, so a missing value leaves
            // its key out instead of storing a null.
            String pubkeyHex = wallet.getPubkeyHex();
            if (pubkeyHex != null) {
               h2.c_2.q(builder, "pubkeyHex", pubkeyHex);
            }

            builder.b("segwit", x4.n_2.a(wallet.getSegwit()));
            String seedId = wallet.getSeedId();
            if (seedId != null) {
               h2.c_2.q(builder, "seedId", seedId);
            }

            String path = wallet.getPath();
            if (path != null) {
               h2.c_2.q(builder, "path", path);
            }

            h2.c_2.p(builder, "birthday", wallet.getBirthday());
            h2.c_2.p(builder, "cachedBalanceSats", wallet.getCachedBalanceSats());
            h2.c_2.p(builder, "cachedTip", wallet.getCachedTip());
            walletElements.add(builder.a());
         }

         for (x4.m_2 element : (ArrayList<x4.m_2>) keptWallets) {
            walletElements.add(element);
         }

         walletsArray = new x4.e(walletElements);
      }

      // keys is rebuilt only when the wallet list decoded. It first gets a "wif-<id>" string for
      // each decoded wallet that has one, then the previous entries whose id belongs to a kept
      // malformed wallet. Example: old keys {a, b, z}, decoded wallets [a] with no "wif-a", and
      // kept ids {b} give only {b}.
      if (!walletsJsonInvalid) {
         x4.z_2 keysBuilder = new x4.z_2();
         for (VanityWallet wallet : (List<VanityWallet>) androidWallets) {
            Object wifValue = walletPrefs.get("wif-" + wallet.getId());
            String wif;
            if (wifValue instanceof String) {
               wif = (String) wifValue;
            } else {
               wif = null;
            }

            if (wif != null) {
               h2.c_2.q(keysBuilder, wallet.getId(), wif);
               // Only a preference that was actually copied is removed from the android section. A
               // "wif-" entry whose id has no decoded wallet stays there.
               migratedKeys.add("wif-" + wallet.getId());
            }
         }

         for (Object item : keys.b.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            x4.m_2 value = (x4.m_2) entry.getValue();
            if (keptWalletIds.contains(key)) {
               keysBuilder.b(key, value);
            }
         }

         keys = keysBuilder.a();
      }

      HashSet migratedSeedIds = new HashSet<>();
      x4.e seedsArray;
      // Mirrors the wallet case: a broken seed list reuses the previous seeds array unchanged.
      if (seedsJsonInvalid) {
         seedsArray = new x4.e(previousSeeds);
      } else {
         ArrayList seedElements = new ArrayList<>();
         // A decoded seed is migrated only when "seed-<id>" holds a string that decodes to
         // SeedVault.Secret. Otherwise it is skipped here, any such preference stays in the
         // android section, and its previous entry may survive in the loop further down.
         for (SeedInfo info : (List<SeedInfo>) androidSeeds) {
            Object secretValue = walletPrefs.get("seed-" + info.getId());
            String secretJson;
            if (secretValue instanceof String) {
               secretJson = (String) secretValue;
            } else {
               secretJson = null;
            }

            if (secretJson == null) {
               continue;
            }

            Object decoded;
            try {
               decoded = (SeedVault.Secret) json.b(secretJson, s4.a_2.of(SeedVault.Secret.Companion.serializer()));
            } catch (Throwable e) {
               decoded = a.a_2.q(e);
            }

            if (decoded instanceof I3.m_2) {
               decoded = null;
            }

            SeedVault.Secret secret = (SeedVault.Secret) decoded;
            if (secret == null) {
               continue;
            }

            // Recorded only after a successful decode. migratedKeys keeps the preference out of
            // the android section, and migratedSeedIds makes the loop over previous seeds drop
            // older entries with this id.
            migratedKeys.add("seed-" + info.getId());
            migratedSeedIds.add(info.getId());
            x4.z_2 seedBuilder = new x4.z_2();
            x4.z_2 infoBuilder = new x4.z_2();
            h2.c_2.q(infoBuilder, "id", info.getId());
            h2.c_2.q(infoBuilder, "label", info.getLabel());
            // createdAt is stored here as a double, while parseSeedInfo truncates it back to a
            // long.
            h2.c_2.p(infoBuilder, "createdAt", (double) info.getCreatedAt());
            h2.c_2.p(infoBuilder, "wordCount", info.getWordCount());
            infoBuilder.b("hasPassphrase", x4.n_2.a(info.getHasPassphrase()));
            h2.c_2.p(infoBuilder, "account", info.getAccount());
            infoBuilder.b("createdHere", x4.n_2.a(info.getCreatedHere()));
            // nextIndex values are copied through x4.n_2.b under the same keys, into a map sized
            // with J3.D_2.Z.
            Map nextIndex = info.getNextIndex();
            Map nextIndexElements = new LinkedHashMap<>(J3.D_2.Z(nextIndex.size()));
            for (Object item : nextIndex.entrySet()) {
               Map.Entry entry = (Map.Entry) item;
               nextIndexElements.put(entry.getKey(), x4.n_2.b((Number) entry.getValue()));
            }

            infoBuilder.b("nextIndex", new x4.y_2(nextIndexElements));
            // Every seed migrated from preferences is marked as backed up, whatever the
            // "pyblockb.backup.v1" set contains.
            infoBuilder.b("backedUp", x4.n_2.a(Boolean.TRUE));
            seedBuilder.b("info", infoBuilder.a());
            h2.c_2.q(seedBuilder, "words", secret.getWords());
            h2.c_2.q(seedBuilder, "passphrase", secret.getPassphrase());
            seedElements.add(seedBuilder.a());
         }

         Iterable androidSeedInfos = androidSeeds;
         ArrayList androidSeedIdList = new ArrayList<>(J3.n_2.f0(androidSeedInfos, 10));
         for (SeedInfo info : (Iterable<SeedInfo>) androidSeedInfos) {
            androidSeedIdList.add(info.getId());
         }

         Set androidSeedIds = J3.m_2.i1(androidSeedIdList);
         // Decides which previous seed entries follow the migrated ones. An entry is valid when it
         // is an object whose "info" parses with parseSeedInfo and whose "words" is a primitive
         // for which x4.n_2.f gives a non-null value.
         for (x4.m_2 element : (List<x4.m_2>) previousSeeds) {
            boolean isObject = element instanceof x4.y_2;
            x4.y_2 seedObject;
            if (isObject) {
               seedObject = (x4.y_2) element;
            } else {
               seedObject = null;
            }

            // Id of a seed entry that parses and carries its words
            String validId;
            if (seedObject != null) {
               Object infoValue = seedObject.get("info");
               x4.y_2 infoObject;
               if (infoValue instanceof x4.y_2) {
                  infoObject = (x4.y_2) infoValue;
               } else {
                  infoObject = null;
               }

               if (infoObject != null) {
                  SeedInfo info = parseSeedInfo(infoObject);
                  if (info != null) {
                     Object wordsValue = seedObject.get("words");
                     x4.D_2 wordsPrimitive;
                     if (wordsValue instanceof x4.D_2) {
                        wordsPrimitive = (x4.D_2) wordsValue;
                     } else {
                        wordsPrimitive = null;
                     }

                     if (wordsPrimitive != null && x4.n_2.f(wordsPrimitive) != null) {
                        validId = info.getId();
                     } else {
                        validId = null;
                     }
                  } else {
                     validId = null;
                  }
               } else {
                  validId = null;
               }
            } else {
               validId = null;
            }

            x4.y_2 rawSeedObject;
            if (isObject) {
               rawSeedObject = (x4.y_2) element;
            } else {
               rawSeedObject = null;
            }

            x4.m_2 infoElement;
            if (rawSeedObject != null) {
               infoElement = (x4.m_2) rawSeedObject.get("info");
            } else {
               infoElement = null;
            }

            x4.y_2 rawInfoObject;
            if (infoElement instanceof x4.y_2) {
               rawInfoObject = (x4.y_2) infoElement;
            } else {
               rawInfoObject = null;
            }

            x4.m_2 idElement;
            if (rawInfoObject != null) {
               idElement = (x4.m_2) rawInfoObject.get("id");
            } else {
               idElement = null;
            }

            x4.D_2 idPrimitive;
            if (idElement instanceof x4.D_2) {
               idPrimitive = (x4.D_2) idElement;
            } else {
               idPrimitive = null;
            }

            String rawId;
            if (idPrimitive != null) {
               rawId = x4.n_2.f(idPrimitive);
            } else {
               rawId = null;
            }

            // Invalid entries are kept unless their raw info id was just migrated. Valid entries
            // are kept only when seeds-json also lists their id and no secret was migrated for it.
            // Example: previous a (valid), b (valid), a (no words) and d (valid), with the list
            // [a, b] and a secret only for a, give the new a followed by old b; both old a entries
            // and d are dropped.
            if (validId == null && (rawId == null || !migratedSeedIds.contains(rawId))) {
               seedElements.add(element);
               continue;
            }

            if (validId != null && androidSeedIds.contains(validId) && !migratedSeedIds.contains(validId)) {
               seedElements.add(element);
            }
         }

         seedsArray = new x4.e(seedElements);
      }

      // Remaining preferences, each value stored as [type tag, value]
      Map androidSection = new LinkedHashMap<>();
      // Walks every preference file through J3.D_2.c0. Entries are dropped when they are migrated
      // "pyblock_wallets" keys or the "backedUp" set, and a file with nothing left is omitted.
      for (Object fileItem : J3.D_2.c0(preferences).entrySet()) {
         Map.Entry fileEntry = (Map.Entry) fileItem;
         String fileName = (String) fileEntry.getKey();
         Map values = (Map) fileEntry.getValue();
         LinkedHashMap remaining = new LinkedHashMap<>();
         for (Object valueItem : values.entrySet()) {
            Map.Entry valueEntry = (Map.Entry) valueItem;
            String valueKey = (String) valueEntry.getKey();
            if ("pyblock_wallets".equals(fileName) && migratedKeys.contains(valueKey)
                    || "pyblockb.backup.v1".equals(fileName) && "backedUp".equals(valueKey)) {
               continue;
            }

            remaining.put(valueEntry.getKey(), valueEntry.getValue());
         }

         // The emptiness check runs before encoding. A file whose remaining values are all of
         // unlisted types therefore still appears, as an empty object.
         if (!remaining.isEmpty()) {
            Map encodedValues = new LinkedHashMap<>();
            for (Object remainingItem : J3.D_2.c0(remaining).entrySet()) {
               Map.Entry remainingEntry = (Map.Entry) remainingItem;
               String valueKey = (String) remainingEntry.getKey();
               Object value = remainingEntry.getValue();
               x4.e encoded;
               // Values are tagged by runtime type as "s", "i", "l", "f", "b", or "ss" for a set.
               // Any other type, such as a Double, is silently dropped. Example: an Integer 3
               // under "count" becomes "count": ["i", 3].
               if (value instanceof String) {
                  List pair = Z3.a_2.E(new x4.D_2[]{x4.n_2.c("s"), x4.n_2.c((String) value)});
                  encoded = new x4.e(pair);
               } else if (value instanceof Integer) {
                  List pair = Z3.a_2.E(new x4.D_2[]{x4.n_2.c("i"), x4.n_2.b((Number) value)});
                  encoded = new x4.e(pair);
               } else if (value instanceof Long) {
                  List pair = Z3.a_2.E(new x4.D_2[]{x4.n_2.c("l"), x4.n_2.b((Number) value)});
                  encoded = new x4.e(pair);
               } else if (value instanceof Float) {
                  List pair = Z3.a_2.E(new x4.D_2[]{x4.n_2.c("f"), x4.n_2.b((Number) value)});
                  encoded = new x4.e(pair);
               } else if (value instanceof Boolean) {
                  List pair = Z3.a_2.E(new x4.D_2[]{x4.n_2.c("b"), x4.n_2.a((Boolean) value)});
                  encoded = new x4.e(pair);
               } else if (value instanceof Set) {
                  x4.D_2 tag = x4.n_2.c("ss");
                  ArrayList strings = new ArrayList<>();
                  for (Object item : (Iterable) value) {
                     if (item instanceof String) {
                        strings.add(item);
                     }
                  }

                  Iterable sortedStrings = J3.m_2.U0(strings);
                  ArrayList stringElements = new ArrayList<>(J3.n_2.f0(sortedStrings, 10));
                  for (String item : (Iterable<String>) sortedStrings) {
                     stringElements.add(x4.n_2.c(item));
                  }

                  List pair = Z3.a_2.E(new x4.m_2[]{tag, new x4.e(stringElements)});
                  encoded = new x4.e(pair);
               } else {
                  encoded = null;
               }

               if (encoded != null) {
                  encodedValues.put(valueKey, encoded);
               }
            }

            androidSection.put(fileName, new x4.y_2(encodedValues));
         }
      }

      x4.y_2 android = new x4.y_2(androidSection);
      // Starts from a copy of every previous top-level entry, so unrelated fields carry over. "v",
      // "wallets", "keys", "seeds" and "backedUp" are then overwritten, and "created" is set only
      // when it is missing.
      LinkedHashMap result = new LinkedHashMap<>(previous);
      result.put("v", x4.n_2.b(1));
      if (!result.containsKey("created")) {
         result.put("created", x4.n_2.b(now));
      }

      result.put("wallets", walletsArray);
      result.put("keys", keys);
      result.put("seeds", seedsArray);
      ArrayList backedUpElements = new ArrayList<>(J3.n_2.f0(backedUpIds, 10));
      for (String id : (Iterable<String>) backedUpIds) {
         backedUpElements.add(x4.n_2.c(id));
      }

      result.put("backedUp", new x4.e(backedUpElements));
      // When the built android section has no entries, any "android" left in the previous content
      // is removed instead of storing an empty object.
      if (android.b.isEmpty()) {
         result.remove("android");
      } else {
         result.put("android", android);
      }

      return new x4.y_2(result);
   }

   /**
    * Tries x4.n_2.h first. When that gives null, the primitive's text is parsed with f4.q_2.b0 and
    * cast to int; the cast truncates toward zero and clamps to the int range, so 7.9 gives 7, -7.9
    * gives -7 and 3e10 gives 2147483647. Text that does not parse, a missing key or a
    * non-primitive give null.
    */
   public static Integer getInt(String key, x4.y_2 object) {
      Object value = object.get(key);
      boolean isPrimitive = value instanceof x4.D_2;
      Integer result = null;
      x4.D_2 primitive;
      if (isPrimitive) {
         primitive = (x4.D_2) value;
      } else {
         primitive = null;
      }

      if (primitive != null) {
         Integer intValue = x4.n_2.h(primitive);
         if (intValue == null) {
            Double parsed = f4.q_2.b0(primitive.a());
            if (parsed != null) {
               result = (int) parsed.doubleValue();
            }
         } else {
            result = intValue;
         }
      }

      return result;
   }

   /**
    * The "occupied" value and each of its elements are converted inside one try, so a single bad
    * element discards the whole set. A missing key and any throw both end in J3.w_2.b.
    */
   public static Set getOccupiedSlots(x4.y_2 content) {
      Object fallback = null;
      Object result;
      try {
         x4.m_2 occupied = (x4.m_2) content.get("occupied");
         if (occupied != null) {
            x4.e occupiedArray = x4.n_2.i(occupied);
            ArrayList slots = new ArrayList<>(J3.n_2.f0(occupiedArray, 10));
            for (x4.m_2 slot : (List<x4.m_2>) occupiedArray.b) {
               slots.add(Integer.valueOf(x4.n_2.g(x4.n_2.k(slot))));
            }

            result = J3.m_2.i1(slots);
         } else {
            result = null;
         }
      } catch (Throwable e) {
         result = a.a_2.q(e);
      }

      Set slots = (Set) (!(result instanceof I3.m_2) ? result : fallback);
      return slots == null ? J3.w_2.b : slots;
   }

   /**
    * The bytes are read as text with the charset f4.a_2.a, then passed through textCodec.e and
    * x4.n_2.j. A throw from any of these is caught, and the result then becomes null.
    */
   public static x4.y_2 decodeContent(byte[] bytes) {
      Object result;
      try {
         result = x4.n_2.j(textCodec.e(new String(bytes, f4.a_2.a)));
      } catch (Throwable e) {
         result = a.a_2.q(e);
      }

      return (x4.y_2) (result instanceof I3.m_2 ? null : result);
   }

   /**
    * Rebuilds a SeedInfo from a stored info object. Only "id" is required, and a missing one gives
    * null. Missing or unusable fields take defaults: label "", createdAt 0, wordCount 12,
    * hasPassphrase false, account 0 and createdHere false.
    */
   public static SeedInfo parseSeedInfo(x4.y_2 object) {
      String id = getString("id", object);
      x4.D_2 createdAtPrimitive = null;
      if (id == null) {
         return null;
      }

      Object nextIndexValue = object.get("nextIndex");
      x4.y_2 nextIndexObject;
      if (nextIndexValue instanceof x4.y_2) {
         nextIndexObject = (x4.y_2) nextIndexValue;
      } else {
         nextIndexObject = null;
      }

      Map nextIndex;
      if (nextIndexObject != null) {
         ArrayList pairs = new ArrayList<>();
         // A nextIndex entry is skipped, without failing the parse, when its value is not a
         // primitive or x4.n_2.h gives null. For example, {"0": 5, "1": {}} keeps only "0" mapped
         // to 5.
         for (Object item : nextIndexObject.b.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            x4.m_2 value = (x4.m_2) entry.getValue();
            x4.D_2 primitive;
            if (value instanceof x4.D_2) {
               primitive = (x4.D_2) value;
            } else {
               primitive = null;
            }

            Number number;
            I3.k_2 pair;
            if (primitive != null && (number = x4.n_2.h(primitive)) != null) {
               Integer index = number.intValue();
               pair = new I3.k_2(key, index);
            } else {
               pair = null;
            }

            if (pair != null) {
               pairs.add(pair);
            }
         }

         nextIndex = J3.C_2.n0(pairs);
      } else {
         nextIndex = J3.v_2.b;
      }

      String labelValue = getString("label", object);
      String label = labelValue == null ? "" : labelValue;
      Object createdAtValue = object.get("createdAt");
      if (createdAtValue instanceof x4.D_2) {
         createdAtPrimitive = (x4.D_2) createdAtValue;
      }

      long createdAt;
      if (createdAtPrimitive != null) {
         // The createdAt text is parsed as a double and truncated to a long, so 1.9 gives 1.
         Double parsed = f4.q_2.b0(createdAtPrimitive.a());
         if (parsed != null) {
            createdAt = (long) parsed.doubleValue();
         } else {
            createdAt = 0L;
         }
      } else {
         createdAt = 0L;
      }

      Integer wordCountValue = getInt("wordCount", object);
      int wordCount = wordCountValue != null ? wordCountValue.intValue() : 12;
      Boolean hasPassphraseValue = getBoolean("hasPassphrase", object);
      boolean hasPassphrase = hasPassphraseValue != null ? hasPassphraseValue.booleanValue() : false;
      Integer accountValue = getInt("account", object);
      int account = accountValue != null ? accountValue.intValue() : 0;
      Boolean createdHereValue = getBoolean("createdHere", object);
      boolean createdHere = createdHereValue != null ? createdHereValue.booleanValue() : false;
      return new SeedInfo(id, label, createdAt, wordCount, hasPassphrase, account, createdHere, nextIndex);
   }

   /**
    * Callers treat null as absent: parseVanityWallet and parseSeedInfo return null when the id is
    * missing, and migrate skips wallets that have none.
    */
   public static String getString(String key, x4.y_2 object) {
      Object value = object.get(key);
      boolean isPrimitive = value instanceof x4.D_2;
      String result = null;
      x4.D_2 primitive;
      if (isPrimitive) {
         primitive = (x4.D_2) value;
      } else {
         primitive = null;
      }

      if (primitive != null) {
         // Only string primitives count, not null or numbers
         if (primitive instanceof x4.v_2 || !primitive.c()) {
            primitive = null;
         }

         if (primitive != null) {
            result = x4.n_2.f(primitive);
         }
      }

      return result;
   }

   /**
    * Rebuilds a VanityWallet from a stored wallet object and returns null unless both "id" and
    * "address" are strings; migrate uses that null to mark an entry as malformed. Other fields
    * take defaults: label "", compressed true, birthday 961640, balance 0, cachedTip 0 and segwit
    * false. pubkeyHex, seedId and path stay null when absent.
    */
   public static VanityWallet parseVanityWallet(x4.y_2 object) {
      String id = getString("id", object);
      Long balance = null;
      if (id == null) {
         return null;
      }

      String address = getString("address", object);
      if (address == null) {
         return null;
      }

      String labelValue = getString("label", object);
      String label = labelValue == null ? "" : labelValue;
      Boolean compressedValue = getBoolean("compressed", object);
      boolean compressed = compressedValue != null ? compressedValue.booleanValue() : true;
      Integer birthdayValue = getInt("birthday", object);
      int birthday = birthdayValue != null ? birthdayValue.intValue() : 961640;
      Object balanceValue = object.get("cachedBalanceSats");
      x4.D_2 balancePrimitive;
      if (balanceValue instanceof x4.D_2) {
         balancePrimitive = (x4.D_2) balanceValue;
      } else {
         balancePrimitive = null;
      }

      // The balance goes through x4.n_2.m. Only when that gives null is the text parsed and
      // truncated to a long, so a parsed 1234.9 becomes 1234.
      if (balancePrimitive != null) {
         Long longValue = x4.n_2.m(balancePrimitive);
         if (longValue == null) {
            Double parsed = f4.q_2.b0(balancePrimitive.a());
            if (parsed != null) {
               balance = (long) parsed.doubleValue();
            }
         } else {
            balance = longValue;
         }
      }

      long cachedBalanceSats = balance != null ? balance.longValue() : 0L;
      Integer cachedTipValue = getInt("cachedTip", object);
      int cachedTip = cachedTipValue != null ? cachedTipValue.intValue() : 0;
      String pubkeyHex = getString("pubkeyHex", object);
      Boolean segwitValue = getBoolean("segwit", object);
      boolean segwit = segwitValue != null ? segwitValue.booleanValue() : false;
      String seedId = getString("seedId", object);
      String path = getString("path", object);
      return new VanityWallet(id, label, address, compressed, birthday, cachedBalanceSats, cachedTip, pubkeyHex, segwit, seedId, path);
   }

   /**
    * Checks only the fields that are present. getElement treats a missing entry or an x4.v_2 as
    * absent, so an empty content object passes. A present field of the wrong kind, or with a wrong
    * member, returns false at once.
    */
   public static boolean isValidContent(x4.y_2 content) {
      x4.m_2 version = (x4.m_2) content.get("v");
      // Stays null unless the "pub" bytes are exactly 33 long. A wrong length therefore gives
      // false without calling sharesMatch.
      byte[] pubBytes = null;
      // Read with get rather than getElement, so a present "v" goes straight to the primitive
      // check. It must convert through x4.n_2.h to exactly 1, the value migrate writes.
      if (version != null) {
         x4.D_2 versionPrimitive;
         if (version instanceof x4.D_2) {
            versionPrimitive = (x4.D_2) version;
         } else {
            versionPrimitive = null;
         }

         if (versionPrimitive == null) {
            return false;
         }

         Integer versionNumber = x4.n_2.h(versionPrimitive);
         if (versionNumber == null || versionNumber.intValue() != 1) {
            return false;
         }
      }

      // Every occupied element must be a primitive that x4.n_2.h converts; the check stops at the
      // first one that does not.
      x4.m_2 occupied = getElement("occupied", content);
      if (occupied != null) {
         if (!(occupied instanceof x4.e)) {
            return false;
         }

         for (x4.m_2 slot : (Iterable<x4.m_2>) occupied) {
            x4.D_2 slotPrimitive;
            if (slot instanceof x4.D_2) {
               slotPrimitive = (x4.D_2) slot;
            } else {
               slotPrimitive = null;
            }

            if ((slotPrimitive != null ? x4.n_2.h(slotPrimitive) : null) == null) {
               return false;
            }
         }
      }

      x4.m_2 wallets = getElement("wallets", content);
      if (wallets != null && !(wallets instanceof x4.e)) {
         return false;
      }

      x4.m_2 seeds = getElement("seeds", content);
      if (seeds != null && !(seeds instanceof x4.e)) {
         return false;
      }

      x4.m_2 keys = getElement("keys", content);
      if (keys != null) {
         if (!(keys instanceof x4.y_2)) {
            return false;
         }

         // Each keys value, and below each backedUp member, must be an x4.D_2 whose c() is true,
         // the same test getString applies.
         for (Object value : ((x4.y_2) keys).b.values()) {
            if (!(value instanceof x4.D_2 && ((x4.D_2) value).c())) {
               return false;
            }
         }
      }

      x4.m_2 backedUp = getElement("backedUp", content);
      if (backedUp != null) {
         if (!(backedUp instanceof x4.e)) {
            return false;
         }

         for (x4.m_2 value : (Iterable<x4.m_2>) backedUp) {
            if (!(value instanceof x4.D_2 && ((x4.D_2) value).c())) {
               return false;
            }
         }
      }

      x4.m_2 android = getElement("android", content);
      if (android != null && !(android instanceof x4.y_2)) {
         return false;
      }

      // A notice must be an object. Its "key" and "pub" are used only when they are primitives
      // whose c() is true; otherwise null is passed on to NoticeCrypto.hexToBytes.
      x4.m_2 notice = getElement("notice", content);
      if (notice != null) {
         if (!(notice instanceof x4.y_2)) {
            return false;
         }

         x4.y_2 noticeObject = (x4.y_2) notice;
         Object keyValue = noticeObject.get("key");
         x4.D_2 keyPrimitive;
         if (keyValue instanceof x4.D_2) {
            keyPrimitive = (x4.D_2) keyValue;
         } else {
            keyPrimitive = null;
         }

         String keyHex;
         if (keyPrimitive != null) {
            if (!keyPrimitive.c()) {
               keyPrimitive = null;
            }

            if (keyPrimitive != null) {
               keyHex = keyPrimitive.a();
            } else {
               keyHex = null;
            }
         } else {
            keyHex = null;
         }

         Object pubValue = noticeObject.get("pub");
         x4.D_2 pubPrimitive;
         if (pubValue instanceof x4.D_2) {
            pubPrimitive = (x4.D_2) pubValue;
         } else {
            pubPrimitive = null;
         }

         String pubHex;
         if (pubPrimitive != null) {
            if (!pubPrimitive.c()) {
               pubPrimitive = null;
            }

            if (pubPrimitive != null) {
               pubHex = pubPrimitive.a();
            } else {
               pubHex = null;
            }
         } else {
            pubHex = null;
         }

         // The notice needs a 32-byte key matching a 33-byte public key
         byte[] keyBytes = NoticeCrypto.hexToBytes(keyHex);
         boolean matches;
         if (keyBytes != null) {
            if (keyBytes.length != 32) {
               keyBytes = null;
            }

            if (keyBytes != null) {
               byte[] pubCandidate = NoticeCrypto.hexToBytes(pubHex);
               if (pubCandidate != null) {
                  if (pubCandidate.length == 33) {
                     pubBytes = pubCandidate;
                  }

                  if (pubBytes != null) {
                     // sharesMatch runs inside try, so J3.l_2.j0 receives keyBytes even if it
                     // throws. The throw itself is not caught and still leaves isValidContent.
                     try {
                        matches = NoticeCrypto.sharesMatch(keyBytes, pubBytes);
                     } finally {
                        J3.l_2.j0(keyBytes);
                     }
                  } else {
                     matches = false;
                  }
               } else {
                  matches = false;
               }
            } else {
               matches = false;
            }
         } else {
            matches = false;
         }

         if (!matches) {
            return false;
         }
      }

      return true;
   }

   /**
    * Folds a missing entry and an x4.v_2 into null, so isValidContent treats both as an absent
    * field.
    */
   public static final x4.m_2 getElement(String key, x4.y_2 object) {
      x4.m_2 element = (x4.m_2) object.get(key);
      return element == null || element instanceof x4.v_2 ? null : element;
   }
}
