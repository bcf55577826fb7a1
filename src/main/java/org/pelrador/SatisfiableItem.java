/*
 * Describes what a spending policy asks for, as one of several immutable variants. Each variant
 * stores its constructor arguments as given and returns them from getters. Signature variants hold
 * a PkOrF key, and preimage variants hold a hash as text. The timelock variants hold a lock value.
 * Multisig holds a threshold over keys, and Thresh holds a threshold over nested Policy objects,
 * so items and policies can nest into a tree.
 */
package org.pelrador;

import java.util.List;

/** What a policy asks for: a signature, a hash preimage, a timelock, or a threshold of keys or policies. */
public abstract class SatisfiableItem {
    /**
     * Because this constructor is package-private, subclasses can only be defined inside
     * org.pelrador.
     */
    SatisfiableItem() {
    }

    /**
     * Requires an ECDSA signature from the given key, whereas SchnorrSignature requires a Schnorr
     * signature.
     */
    public static final class EcdsaSignature extends SatisfiableItem {
        private final PkOrF key;

        public EcdsaSignature(PkOrF key) {
            this.key = key;
        }

        public final PkOrF getKey() {
            return key;
        }
    }

    public static final class SchnorrSignature extends SatisfiableItem {
        private final PkOrF key;

        public SchnorrSignature(PkOrF key) {
            this.key = key;
        }

        public final PkOrF getKey() {
            return key;
        }
    }

    /**
     * The four preimage variants differ only in which hash function produced hash.
     */
    public static final class Sha256Preimage extends SatisfiableItem {
        private final String hash;

        public Sha256Preimage(String hash) {
            this.hash = hash;
        }

        public final String getHash() {
            return hash;
        }
    }

    public static final class Hash256Preimage extends SatisfiableItem {
        private final String hash;

        public Hash256Preimage(String hash) {
            this.hash = hash;
        }

        public final String getHash() {
            return hash;
        }
    }

    public static final class Ripemd160Preimage extends SatisfiableItem {
        private final String hash;

        public Ripemd160Preimage(String hash) {
            this.hash = hash;
        }

        public final String getHash() {
            return hash;
        }
    }

    public static final class Hash160Preimage extends SatisfiableItem {
        private final String hash;

        public Hash160Preimage(String hash) {
            this.hash = hash;
        }

        public final String getHash() {
            return hash;
        }
    }

    /**
     * The absolute lock is kept as a LockTime object, while RelativeTimelock keeps its lock as a
     * plain int.
     */
    public static final class AbsoluteTimelock extends SatisfiableItem {
        private final LockTime value;

        public AbsoluteTimelock(LockTime value) {
            this.value = value;
        }

        public final LockTime getValue() {
            return value;
        }
    }

    public static final class RelativeTimelock extends SatisfiableItem {
        private final int value;

        public RelativeTimelock(int value) {
            this.value = value;
        }

        public final int getValue_pVg5ArA() {
            return value;
        }
    }

    /**
     * For a 2-of-3 multisig, keys holds three entries and threshold is 2.
     */
    public static final class Multisig extends SatisfiableItem {
        private final List<PkOrF> keys;
        private final long threshold;

        public Multisig(List<PkOrF> keys, long threshold) {
            // The key list is stored by reference, so later changes to the caller's list show
            // through getKeys.
            this.keys = keys;
            this.threshold = threshold;
        }

        public final List<PkOrF> getKeys() {
            return keys;
        }

        public final long getThreshold_s_VKNKU() {
            return threshold;
        }
    }

    /**
     * Unlike Multisig, the threshold counts nested policies, each of which has its own item. This
     * makes the structure recursive.
     */
    public static final class Thresh extends SatisfiableItem {
        private final List<Policy> items;
        private final long threshold;

        public Thresh(List<Policy> items, long threshold) {
            this.items = items;
            this.threshold = threshold;
        }

        public final List<Policy> getItems() {
            return items;
        }

        public final long getThreshold_s_VKNKU() {
            return threshold;
        }
    }
}
