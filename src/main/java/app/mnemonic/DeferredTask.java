/*
 * Runs one of several deferred actions, chosen by the kind code fixed at construction, and returns
 * its result from a(). The same two untyped slots and the index carry different arguments per
 * kind, so each branch casts them to the types it expects. Kind 0 gathers least-significant bits
 * from a packed image, derives keys from a password, and AES-GCM decrypts a header. The other
 * kinds set observable values, filter unspent outputs into an id set, delegate a lookup, or build
 * a descriptor array.
 */
package app.mnemonic;

import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.blake.UtxoMaturity;

import app.util.AppUtils;
import app.utils.PyblockUtils;
import app.util4.I_2;
import v0.U_2;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Instances are immutable, and a() recomputes its result on every call from the stored fields
 * alone.
 */
public final class DeferredTask implements W3.a_2 {
    /**
     * Holds the action or source object, whose type depends on kind.
     */
    public final Object first;

    /**
     * Holds the second argument: a password, a name, a target or a word, depending on kind.
     */
    public final Object second;

    /**
     * An index, count or height value passed into whichever branch runs.
     */
    public final int index;

    public final int kind;

    public DeferredTask(int index, int kind, Object action, String initialValue) {
        this.kind = kind;
        this.first = action;
        this.second = initialValue;
        this.index = index;
    }

    /**
     * Kind 5 falls to the default branch, which builds descriptors from the name and this
     * descriptor.
     */
    public DeferredTask(int index, String name, w4.t_2 descriptor) {
        this.kind = 5;
        this.index = index;
        this.second = name;
        this.first = descriptor;
    }

    public DeferredTask(int index, U_2 condition, U_2 target) {
        this.kind = 3;
        this.index = index;
        this.first = condition;
        this.second = target;
    }

    /**
     * Same fields as the first constructor, with the arguments in a different order.
     */
    public DeferredTask(Object action, int index, Object initialValue, int kind) {
        this.kind = kind;
        this.first = action;
        this.index = index;
        this.second = initialValue;
    }

    @Override
    public final Object a() {
        // Returned by kinds 1, 2 and 3, which work only through side effects.
        I3.B_2 unitInstance = I3.B_2.a;
        Object action = this.first;
        Object initialValue = this.second;
        int index = this.index;

        switch (this.kind) {
            case 0: {
                PackedBits packed = (PackedBits) action;
                int pixelCount = packed.width;
                String password = (String) initialValue;
                X3.j_2.f("password", password);
                int width = packed.height;
                int[] hitPositions = StegoCodec.derivePositions(pixelCount, width);
                byte[] image = StegoCodec.gatherLsbs(hitPositions, packed);
                byte[] message = StegoCodec.normalizePassword(password).getBytes(f4.a_2.a);
                X3.j_2.e("getBytes(...)", message);
                KeyMaterial keys;
                try {
                    // The finally block runs the cleanup call on the password bytes even when key
                    // derivation throws.
                    keys = StegoCodec.INSTANCE.deriveKeys(message, image, index);
                } finally {
                    J3.l_2.j0(message);
                }
                DecryptResult result;
                try {
                    // A second position set is drawn from the derived chain, excluding the first
                    // set, and its bits are appended to the earlier ones.
                    int[] extra = StegoCodec.pickPositionsExcluding(keys.chain, pixelCount, width, hitPositions);
                    byte[] all = J3.l_2.v0(image, StegoCodec.gatherLsbs(extra, packed));
                    byte[] key = keys.aesKey;
                    byte[] plaintext = null;
                    // Only a buffer of exactly 172 bytes is decrypted: 144 bytes from offset 28,
                    // of which the last 16 are the 128-bit tag, leave 128 plaintext bytes.
                    if (all.length == 172) {
                        try {
                            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                            // Bytes 16..27 hold the GCM nonce; the ciphertext and tag follow them.
                            cipher.init(2, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, all, 16, 12));
                            // The version label is authenticated as associated data, so a
                            // different label makes doFinal throw.
                            cipher.updateAAD(StegoCodec.VERSION_LABEL);
                            plaintext = cipher.doFinal(all, 28, all.length - 28);
                        } catch (GeneralSecurityException unused) {
                        }
                    }
                    // Null means either the length check failed or decryption threw, for example
                    // on a tag mismatch from a wrong password.
                    if (plaintext == null) {
                        result = DecryptFailure.missing;
                    } else {
                        try {
                            // A header that fails to parse yields the malformed result; the
                            // plaintext cleanup call runs either way.
                            result = new DecryptSuccess(StegoCodec.parseHeader(plaintext));
                        } catch (HeaderException cause) {
                            result = DecryptFailure.malformed;
                        } finally {
                            J3.l_2.j0(plaintext);
                        }
                    }
                } finally {
                    // Key wiping sits in a finally block, so it runs on success, failure and
                    // exceptions alike.
                    keys.wipe();
                }
                return result;
            }
            case 1: {
                int i = index;
                ((W3.c_2) action).g((Integer) i);
                ((W3.c_2) initialValue).g("");
                return unitInstance;
            }
            case 2: {
                ArrayList available = new ArrayList();
                Iterator iterator = ((List) action).iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    BlakeApi.Utxo utxo = (BlakeApi.Utxo) element;
                    String value = null;
                    X3.j_2.f("u", utxo);
                    // The checks run in this order, and any output that gets a reason string is
                    // excluded; only outputs with no reason reach the id set.
                    if (PyblockUtils.isCoinbaseLocked(utxo, index)) {
                        value = AppUtils.getLocalizedString(2131758316);
                    } else {
                        value = UtxoMaturity.isRelayable(utxo) ? AppUtils.getLocalizedString(2131758314) : utxo.getSpentInMempool() ? AppUtils.getLocalizedString(2131758321) : !PyblockUtils.isSpendableAfterChecks(utxo, index) ? AppUtils.getLocalizedString(2131758321) : null;
                    }
                    if (value == null) {
                        available.add(element);
                    }
                }

                ArrayList ids = new ArrayList(J3.n_2.f0(available, 10));
                for (BlakeApi.Utxo item : (ArrayList<BlakeApi.Utxo>) available) {
                    ids.add(item.getId());
                }
                Set set = J3.m_2.i1(ids);
                ((U_2) initialValue).setValue(set);
                return unitInstance;
            }
            case 3: {
                // The target is updated only while the condition value is false.
                boolean current = (Boolean) ((U_2) action).getValue();
                if (!current) {
                    ((U_2) initialValue).setValue(Integer.valueOf(index));
                }
                return unitInstance;
            }
            case 4: {
                String word = (String) initialValue;
                return ((f4.i_2) action).a(index, word);
            }
            default: {
                String value2 = (String) initialValue;
                int count = index;
                u4.g_2[] descriptors = new u4.g_2[count];
                int length2 = descriptors.length;
                int i = 0;
                // Builds index descriptors; for example name "Foo" with e[0] = "bar" gives
                // "Foo.bar". The array e needs at least index entries.
                while (i < length2) {
                    descriptors[i] = I_2.L(value2 + '.' + ((w4.t_2) action).e[i], u4.j_2.h, new u4.g_2[0]);
                    i++;
                }
                return descriptors;
            }
        }
    }
}
