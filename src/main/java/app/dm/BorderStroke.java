/*
 * Implements a single-method callback whose behaviour is chosen by the kind fixed at construction,
 * so one class serves many call sites. Kinds 0 and 1 look up a stored DM key pair by public key
 * and return its secret or KEM bytes, kind 2 checks a key against the stored canary, and kinds 3
 * to 5 derive or verify vault keys. Kind 6 resolves a peer's display name, kinds 7 to 9 persist a
 * picked mode or segment, and kind 10 pairs a UTXO's value with a label. Any other kind signs a
 * Gebo round with the wallet matching the round's seat.
 */
package app.dm;

import androidx.compose.material3.CoreUtils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.canary.CanaryCodec;
import app.canary.CanaryMonitor;
import app.canary.CanaryStore;
import app.canary.CryptoHelper;
import app.canary.StorageInitializer;
import app.crypto.AddressCodec;
import app.crypto.ContactBook;
import app.crypto.ContactEntry;
import app.crypto.RatchetCrypto;
import app.zaldanix.GeboPoolSession;
import app.zaldanix.GeboRepository;
import app.zaldanix.RoundMachine;
import app.vault.AddressMode;
import app.vault.AddressModeStore;
import app.vault.VaultKeys;
import app.vault.WalletLabels;
import app.vault.WalletScanner;
import app.vault.WalletStore;

import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.blake.BlakeWalletSync;
import com.dalvitor.pyblock.data.gebo.GeboSession;
import com.dalvitor.pyblock.data.wallet.VanityWallet;
import com.dalvitor.pyblock.ui.blake.MiningSegment;
import com.dalvitor.pyblock.ui.blake.MiningStore;
import com.dalvitor.pyblock.ui.blake.TransferMode;
import com.dalvitor.pyblock.ui.blake.WalletModeHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class BorderStroke implements W3.c_2 {
    /**
     * Selects the branch taken in g; it is final, so each instance always behaves the same way.
     */
    public final int kind;
    public final Context context;

    public BorderStroke(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * The boolean is ignored, so this builds exactly what the two-argument constructor does.
     */
    public BorderStroke(Context context, int kind, boolean unused) {
        this.kind = kind;
        this.context = context;
    }

    /** g under the name the coin picker (BlakeScreenContent2) reads its cache by; a pair comes as Kotlin's own Pair. */
    public final Object get(Object key) {
        Object value = g(key);
        // Values g returns that are I3.k_2 instances are passed through I3.k_2.real before
        // returning; all other values, including null, come back unchanged.
        return value instanceof I3.k_2 ? I3.k_2.real(value) : value;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0: {
                String it = (String) obj;
                X3.j_2.f("it", it);
                // The keys are reloaded from DmStore on every call and scanned in order, so the
                // first entry whose publicKey equals the argument wins; with no match the result
                // is null.
                Iterator iterator = DmStore.loadMyKeys(this.context).iterator();
                Object found;
                while (true) {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    Object next = iterator.next();
                    if (X3.j_2.a(((MySpk) next).publicKey, it)) {
                        found = next;
                        break;
                    }
                }
                MySpk mySpk = (MySpk) found;
                return mySpk != null ? RatchetCrypto.INSTANCE.hexToBytes(mySpk.secretKey) : null;
            }
            case 1: {
                String it2 = (String) obj;
                X3.j_2.f("it", it2);
                Iterator iterator = DmStore.loadMyKeys(this.context).iterator();
                Object found;
                while (true) {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    Object next2 = iterator.next();
                    if (X3.j_2.a(((MySpk) next2).publicKey, it2)) {
                        found = next2;
                        break;
                    }
                }
                MySpk mySpk2 = (MySpk) found;
                // Unlike kind 0, a matching entry can still yield null here when its kem field is
                // null, so callers must handle null both for a missing key and for a key without
                // KEM material.
                String str = mySpk2 != null ? mySpk2.kem : null;
                return str != null ? RatchetCrypto.INSTANCE.hexToBytes(str) : null;
            }
            case 2: {
                Context context = this.context;
                byte[] key = (byte[]) obj;
                X3.j_2.f("key", key);
                CanaryStore storage = CanaryMonitor.INSTANCE.store(context);
                StorageInitializer store = storage.store;
                boolean written = false;
                // Reading the record and overwriting it happen under the storage object's lock, so
                // another thread using that lock cannot write between the check and the overwrite.
                synchronized (store) {
                    byte[] bin = storage.readRecord();
                    // A key that cannot open the stored record overwrites the canary with random bytes.
                    if (bin != null && CanaryCodec.decrypt(key, bin) == null) {
                        written = store.writeBlob(CryptoHelper.randomBytes(4096), "canary");
                    }
                }
                // Returns true only when a record existed, the key failed to decrypt it and
                // writeBlob reported success; a missing record or a correct key returns false.
                return written;
            }
            case 3: {
                String pw = (String) obj;
                X3.j_2.f("pw", pw);
                // Kinds 3 and 5 run the same derivation, so either kind gives the same result for
                // the same password.
                return VaultKeys.INSTANCE.deriveVmkFromPassword(this.context, pw);
            }
            case 4: {
                byte[] k = (byte[]) obj;
                X3.j_2.f("k", k);
                return VaultKeys.INSTANCE.verifyKey(this.context, k);
            }
            case 5: {
                String pw2 = (String) obj;
                X3.j_2.f("pw", pw2);
                return VaultKeys.INSTANCE.deriveVmkFromPassword(this.context, pw2);
            }
            case 6: {
                Context ctx = this.context;
                String peerId = (String) obj;
                X3.j_2.f("it", peerId);
                DmCache cache = DmCache.instance;
                X3.j_2.f("ctx", ctx);
                Object loaded;
                try {
                    loaded = ContactBook.load(ctx);
                } catch (Throwable error) {
                    // When ContactBook.load throws, the caught error goes through a.a_2.q instead
                    // of propagating.
                    loaded = a.a_2.q(error);
                }
                // A result that is an I3.m_2 is replaced by J3.u_2.b before the filter loop runs.
                Iterable contacts = (Iterable) (loaded instanceof I3.m_2 ? J3.u_2.b : loaded);
                ArrayList list = new ArrayList<>();
                for (Object item : contacts) {
                    ContactEntry entry = (ContactEntry) item;
                    // Keeps only entries for this peer whose name passes the D0 check and is not
                    // the literal placeholder text, so placeholder names never reach the caller
                    // from this list.
                    if (X3.j_2.a(entry.peerId, peerId) && !f4.k_2.D0(entry.name)
                            && !X3.j_2.a(entry.name, "someone from the chat")) {
                        list.add(item);
                    }
                }
                Iterator iterator = list.iterator();
                Object found;
                // Stops at the first kept entry whose guessed flag is false; if every kept entry
                // is guessed, or none were kept, found ends up null and the fallback below runs.
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (((ContactEntry) found).guessed);
                ContactEntry named = (ContactEntry) found;
                String name;
                if (named != null) {
                    name = named.name;
                } else {
                    synchronized (cache) {
                        String stored = (String) DmCache.loadChatNames(ctx).get(peerId);
                        // A stored chat name counts only if it exists and sanitizeDisplayName
                        // returns a non-empty string; the lookup runs while holding the DmCache
                        // lock.
                        if (stored == null || (name = NostrEvents.sanitizeDisplayName(stored)) == null || name.length() == 0) {
                            name = null;
                        }
                    }
                    if (name != null) {
                        if (f4.k_2.D0(name)) {
                            name = null;
                        }
                        if (name != null) {
                            return name;
                        }
                    }
                    // When no confirmed contact and no usable stored name exist, the result falls
                    // back to the z0 result of the filtered list, so a guessed name can still be
                    // returned, or null.
                    ContactEntry first = (ContactEntry) J3.m_2.z0(list);
                    name = first != null ? first.name : null;
                }
                return name;
            }
            case 7: {
                MiningSegment it3 = (MiningSegment) obj;
                X3.j_2.f("it", it3);
                Vibrator vibratorService;
                Vibrator vibrator;
                // Vibration runs only when CoreUtils is enabled and its vibrator exists and
                // reports hardware; otherwise the segment is still saved without feedback.
                if (CoreUtils.enabled && (vibratorService = CoreUtils.vibrator) != null
                        && (vibrator = vibratorService.hasVibrator() ? vibratorService : null) != null) {
                    try {
                        // A 14 ms one-shot; any error from vibrate is caught so that saving the
                        // segment below still happens.
                        vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                    } catch (Throwable error) {
                        a.a_2.q(error);
                    }
                }
                MiningStore.saveSegment(this.context, it3);
                return I3.B_2.a;
            }
            case 8: {
                AddressMode it4 = (AddressMode) obj;
                X3.j_2.f("it", it4);
                AddressModeStore.saveMode(this.context, it4);
                return I3.B_2.a;
            }
            case 9: {
                TransferMode it5 = (TransferMode) obj;
                X3.j_2.f("it", it5);
                WalletModeHolder.setMode(this.context, it5);
                return I3.B_2.a;
            }
            case 10: {
                String key2 = (String) obj;
                X3.j_2.f("key", key2);
                // Returns null when no UTXO from allUtxos has this id; otherwise the result holds
                // the UTXO value and a label.
                Iterator utxos = BlakeWalletSync.allUtxos().iterator();
                Object foundUtxo;
                while (true) {
                    if (utxos.hasNext()) {
                        Object candidate = utxos.next();
                        if (X3.j_2.a(((BlakeApi.Utxo) candidate).getId(), key2)) {
                            foundUtxo = candidate;
                            break;
                        }
                    } else {
                        foundUtxo = null;
                        break;
                    }
                }
                BlakeApi.Utxo utxo = (BlakeApi.Utxo) foundUtxo;
                if (utxo == null) {
                    return null;
                }
                Long valueOf = utxo.getValue();
                Iterable wallets = (Iterable) WalletStore.walletsHolder.getValue();
                Object match = null;
                for (Object element : wallets) {
                    if (X3.j_2.a(((VanityWallet) element).getAddress(), utxo.getAddress())) {
                        match = element;
                        break;
                    }
                }
                VanityWallet wallet = (VanityWallet) match;
                String asValue;
                if (wallet != null) {
                    // A known wallet is labelled by its display name; an unknown address is shown
                    // raw, and when longer than 18 characters it is shortened around an ellipsis
                    // using the X0 and Y0 results.
                    asValue = WalletLabels.getDisplayName(this.context, wallet);
                } else {
                    asValue = utxo.getAddress();
                    if (asValue.length() > 18) {
                        asValue = f4.k_2.X0(8, asValue) + "\u2026" + f4.k_2.Y0(6, asValue);
                    }
                }
                return new I3.k_2(valueOf, asValue);
            }
            default: {
                // Every kind outside 0 to 10 lands here, so a wrong kind leads to a failed cast to
                // GeboPoolSession rather than an error naming the kind.
                GeboPoolSession r = (GeboPoolSession) obj;
                X3.j_2.f("r", r);
                RoundMachine machine = r.stateHolder;
                GeboSession.State s = machine.state;
                Iterable wallets2 = (Iterable) WalletStore.walletsHolder.getValue();
                Object mineElement = null;
                // Picks the P2WPKH wallet whose address belongs to our seat's public key.
                for (Object element : wallets2) {
                    VanityWallet w = (VanityWallet) element;
                    String h = GeboRepository.scriptHashOf(w.getAddress());
                    X3.j_2.f("h", h);
                    // Only wallets whose script hash is 44 characters and starts with 0014,
                    // compared case-insensitively, are checked against the seat key; others are
                    // skipped.
                    if (h.length() != 44 || !h.toLowerCase(Locale.ROOT).startsWith("0014")) {
                        continue;
                    }
                    // The seat public key is decoded and re-encoded for each candidate wallet,
                    // since the comparison is made on the encoded address string.
                    byte[] bytes = WalletScanner.hexToBytes(s.getSeat().getPubkey());
                    X3.j_2.c(bytes);
                    if (X3.j_2.a(AddressCodec.encodeAddress(bytes), w.getAddress())) {
                        mineElement = element;
                        break;
                    }
                }
                VanityWallet mine = (VanityWallet) mineElement;
                if (mine == null) {
                    // Each missing step, no matching wallet, no stored WIF or an undecodable WIF,
                    // returns false without attempting to sign.
                    return false;
                }
                String wif = WalletStore.INSTANCE.loadWifPlain(this.context, mine.getId());
                if (wif == null) {
                    return false;
                }
                I3.k_2 decoded = AddressCodec.decodeAddress(wif);
                if (decoded == null) {
                    return false;
                }
                // The decoded second component is used directly as the signing secret.
                byte[] secret = (byte[]) decoded.b;
                try {
                    return machine.signRound(secret);
                } finally {
                    // Runs in finally, so j0 receives the secret even when signRound throws.
                    J3.l_2.j0(secret);
                }
            }
        }
    }
}
