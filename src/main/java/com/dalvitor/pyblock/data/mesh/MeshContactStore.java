/*
 * Keeps saved mesh contacts as an in-memory map from lowercase fingerprint to PoolPreferences,
 * mirrors that map into an encrypted file through the KeystoreCipher in store, and derives a
 * second map from peer ID to contact for the peers that are currently visible. addContact and
 * renameContact update contactsState with compare-and-set retries and then call persistContacts,
 * which rewrites the whole map. loadContacts turns the stored JSON back into the same map shape.
 * Nothing in this class calls refreshFavorites, so favorites change only when a caller invokes it
 * or a rename touches them. clearAll empties both maps and removes the file, its temporary sibling
 * and the keystore entry.
 */
package com.dalvitor.pyblock.data.mesh;

import app.account.KeystoreCipher;
import app.canary.SpaceRegistry;

import android.content.Context;

import java.io.File;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Locally-trusted mesh contact registry keyed by lowercase fingerprint, with an optional,
 * purely-local nickname.
 */
public final class MeshContactStore {
    /**
     * When null, persistContacts writes nothing, and clearAll builds its own cipher for the same
     * file and alias.
     */
    public static volatile KeystoreCipher store;

    public static final MeshContactStore INSTANCE = new MeshContactStore();

    /** Contacts keyed by lowercase 64-character fingerprint. */
    public static final l4.W_2 contactsState;

    /**
     * The same state wrapped as l4.H_2; this class writes only through contactsState.
     */
    public static final l4.H_2 contactsFlow;

    /** Currently known peers (by peer ID) whose fingerprint is a saved contact. */
    public static final l4.W_2 favoritesState;

    public static final l4.H_2 favoritesFlow;

    /**
     * loadContacts and persistContacts both use this codec, so stored text is read with the same
     * configuration that wrote it.
     */
    public static final x4.r_2 storage;

    /**
     * Serializer for the whole map of fingerprint to StoredContact, which is why loadContacts
     * casts its result to a Map.
     */
    public static final w4.F_2 storedSerializer;

    /**
     * Name of the encrypted contacts file in the no-backup directory; clearAll also removes this
     * name with a .tmp suffix.
     */
    private static final String FILE = "mesh_contacts.v1";

    private static final String KS_ALIAS = "pyblock_mesh_contacts_v1";

    static {
        // Both maps start from the same empty map J3.v_2.b, and each update in this class installs
        // a new map rather than changing it.
        J3.v_2 empty = J3.v_2.b;
        contactsState = l4.n_2.b(empty);
        contactsFlow = new l4.H_2(contactsState);
        favoritesState = l4.n_2.b(empty);
        favoritesFlow = new l4.H_2(favoritesState);
        storage = i1.a_2.a(new MeshStepMapper(1));
        storedSerializer = i1.a_2.c(w4.h0_2.a, StoredContact.Companion.serializer());
    }

    /**
     * Each key becomes the fingerprint of its PoolPreferences, because StoredContact does not
     * carry it. The value from getN is passed through X0 with 32, a non-null getL value with 80,
     * and a null getL stays null. Decoding errors are not caught here.
     */
    public static Map loadContacts(String json) {
        Map entries = (Map) storage.b(json, storedSerializer);
        ArrayList arrayList = new ArrayList(entries.size());
        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            String key = (String) entry.getKey();
            StoredContact value = (StoredContact) entry.getValue();
            String label = value.getL();
            arrayList.add(new I3.k_2(key, new PoolPreferences(key, f4.k_2.X0(32, value.getN()), value.getT(), value.getM(), label != null ? f4.k_2.X0(80, label) : null)));
        }
        return J3.C_2.n0(arrayList);
    }

    public static void persistContacts() {
        SpaceRegistry registry = SpaceRegistry.instance;
        // While SpaceRegistry.isOpen() is true nothing is written, so in-memory changes stay
        // unsaved.
        if (SpaceRegistry.isOpen()) {
            return;
        }
        KeystoreCipher ks = store;
        if (ks == null) {
            return;
        }
        Map map = (Map) contactsState.getValue();
        x4.c_2 json = storage;
        w4.F_2 serializer = storedSerializer;
        int z = J3.D_2.Z(map.size());
        LinkedHashMap linkedHashMap = new LinkedHashMap(z);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            PoolPreferences contact = (PoolPreferences) entry.getValue();
            // The fingerprint is not stored in the record itself; it survives only as the map key
            // that loadContacts reuses.
            linkedHashMap.put(entry.getKey(), new StoredContact(contact.name, contact.verifiedAt, contact.method, contact.chatLink));
        }
        byte[] bytes = json.d(serializer, linkedHashMap).getBytes(f4.a_2.a);
        X3.j_2.e("getBytes(...)", bytes);
        ks.write(bytes);
    }

    public static void refreshFavorites() {
        Map map2 = (Map) contactsState.getValue();
        // With no contacts no peer can match, so favorites is replaced only when it is not already
        // empty.
        boolean empty = map2.isEmpty();
        l4.W_2 favorites = favoritesState;
        if (empty) {
            if (!((Map) favorites.getValue()).isEmpty()) {
                favorites.k(null, J3.v_2.b);
            }
            return;
        }
        HashMap hashMap = new HashMap();
        // Peers without a known fingerprint get null and are skipped. Two peer IDs that share a
        // fingerprint both map to the same contact.
        for (MeshPeer meshPeer : (List<MeshPeer>) MeshRuntime.peers.getValue()) {
            String peerAddress = MeshRuntime.fingerprintOf(meshPeer.peerId);
            PoolPreferences contact;
            if (peerAddress != null) {
                String lowerCase = peerAddress.toLowerCase(Locale.ROOT);
                X3.j_2.e("toLowerCase(...)", lowerCase);
                contact = (PoolPreferences) map2.get(lowerCase);
            } else {
                contact = null;
            }
            if (contact != null) {
                hashMap.put(meshPeer.peerId, contact);
            }
        }
        // Publishing only on a real change keeps observers from receiving an identical map again.
        if (!hashMap.equals(favorites.getValue())) {
            favorites.k(null, hashMap);
        }
    }

    /**
     * The lookup lowercases the fingerprint to match the keys written by addContact; an unknown
     * fingerprint or an unsaved peer gives null.
     */
    public static PoolPreferences findContact(String peerID) {
        X3.j_2.f("peerID", peerID);
        String peerAddress = MeshRuntime.fingerprintOf(peerID);
        Map map = (Map) contactsState.getValue();
        X3.j_2.f("all", map);
        PoolPreferences contact;
        if (peerAddress != null) {
            String lowerCase = peerAddress.toLowerCase(Locale.ROOT);
            X3.j_2.e("toLowerCase(...)", lowerCase);
            contact = (PoolPreferences) map.get(lowerCase);
        } else {
            contact = null;
        }
        return contact;
    }

    public static void addContact(String fingerprint, String name, String kind) {
        X3.j_2.f("fingerprint", fingerprint);
        X3.j_2.f("name", name);
        String fp = fingerprint.toLowerCase(Locale.ROOT);
        X3.j_2.e("toLowerCase(...)", fp);
        // Any other length is dropped silently with nothing persisted; for example, a 40-character
        // string is ignored.
        if (fp.length() != 64) {
            return;
        }
        String sanitized = f4.k_2.X0(32, f4.k_2.Z0(name).toString());
        // A name that is empty after processing falls back to the fingerprint passed through X0
        // with 8, so a contact never gets an empty name.
        if (sanitized.length() == 0) {
            sanitized = f4.k_2.X0(8, fp);
        }
        // An existing entry with the same fingerprint is replaced whole, with a new timestamp and
        // a null chatLink, so adding it again drops its nickname.
        PoolPreferences contact = new PoolPreferences(fp, sanitized, System.currentTimeMillis(), kind, null);
        // Retry until the compare-and-set succeeds.
        l4.W_2 state;
        Object current;
        do {
            state = contactsState;
            current = state.getValue();
        } while (!state.i(current, J3.C_2.k0((Map) current, new I3.k_2(fp, contact))));
        persistContacts();
    }

    public static void renameContact(String fingerprint, String nickname) {
        X3.j_2.f("fingerprint", fingerprint);
        String fp = fingerprint.toLowerCase(Locale.ROOT);
        X3.j_2.e("toLowerCase(...)", fp);
        l4.W_2 contacts = contactsState;
        PoolPreferences poolPreferences = (PoolPreferences) ((Map) contacts.getValue()).get(fp);
        // Only saved contacts can be renamed; an unknown fingerprint is ignored.
        if (poolPreferences == null) {
            return;
        }
        String nick = null;
        // A null nickname, or one that is empty after processing, leaves nick null, which clears
        // the nickname.
        if (nickname != null) {
            String trimmed = f4.k_2.Z0(nickname).toString();
            if (trimmed != null) {
                String truncated = f4.k_2.X0(80, trimmed);
                if (truncated.length() != 0) {
                    nick = truncated;
                }
            }
        }
        // An unchanged nickname returns before any state change or write.
        if (X3.j_2.a(poolPreferences.chatLink, nick)) {
            return;
        }
        // Retry until the compare-and-set succeeds.
        Object currentContacts;
        PoolPreferences renamed;
        do {
            currentContacts = contacts.getValue();
            renamed = PoolPreferences.withChatLink(poolPreferences, nick);
        } while (!contacts.i(currentContacts, J3.C_2.k0((Map) currentContacts, new I3.k_2(fp, renamed))));
        l4.W_2 favorites;
        Object currentFavorites;
        Map updatedFavorites;
        // Favorites hold their own copies of contacts, so each entry with this fingerprint is
        // rebuilt with the new chatLink under its same peer ID key. Without this step, favorites
        // would keep showing the old nickname.
        do {
            favorites = favoritesState;
            currentFavorites = favorites.getValue();
            Map favoritesMap = (Map) currentFavorites;
            updatedFavorites = new LinkedHashMap(J3.D_2.Z(favoritesMap.size()));
            for (Map.Entry entry : (Set<Map.Entry>) favoritesMap.entrySet()) {
                PoolPreferences favorite = (PoolPreferences) entry.getValue();
                if (X3.j_2.a(favorite.fingerprint, fp)) {
                    favorite = PoolPreferences.withChatLink(favorite, nick);
                }
                updatedFavorites.put(entry.getKey(), favorite);
            }
        } while (!favorites.i(currentFavorites, updatedFavorites));
        persistContacts();
    }

    /** Wipes all contacts; returns how many stored items could not be removed. */
    public static int clearAll(Context context) {
        // Both maps are emptied before any deletion, so readers see no contacts even if a later
        // step fails.
        J3.v_2 empty = J3.v_2.b;
        contactsState.k(null, empty);
        favoritesState.k(null, empty);
        KeystoreCipher ksCipher = store;
        // A cipher built here uses FILE and KS_ALIAS, so the stored data can be deleted even
        // before store has been set.
        if (ksCipher == null) {
            ksCipher = new KeystoreCipher(context, FILE, KS_ALIAS);
        }
        try {
            // An exception from delete is caught and passed to a.a_2.q, so the file and keystore
            // removal below still run.
            ksCipher.delete();
        } catch (Throwable th) {
            a.a_2.q(th);
        }
        int i = 0;
        // Each of the two files that secureDelete reports as not removed adds one to the count.
        for (String fileName : (List<String>) Z3.a_2.E(new String[]{FILE, "mesh_contacts.v1.tmp"})) {
            if (!SecureUtils.secureDelete(new File(context.getApplicationContext().getNoBackupFilesDir(), fileName))) {
                i++;
            }
        }
        Object failure;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (keyStore.containsAlias(KS_ALIAS)) {
                keyStore.deleteEntry(KS_ALIAS);
            }
            // Here true means the alias is gone. After a caught exception the value is whatever
            // a.a_2.q returned, and the check below counts an I3.m_2 value as false.
            failure = Boolean.valueOf(!keyStore.containsAlias(KS_ALIAS));
        } catch (Throwable th2) {
            failure = a.a_2.q(th2);
        }
        Boolean bool = Boolean.FALSE;
        // A remaining alias or a failed keystore step adds one more failure. For example, both
        // files removed but the alias still present returns 1, while two undeleted files plus a
        // failed lookup return 3.
        if (!((Boolean) (failure instanceof I3.m_2 ? bool : failure)).booleanValue()) {
            return i + 1;
        }
        return i;
    }
}
