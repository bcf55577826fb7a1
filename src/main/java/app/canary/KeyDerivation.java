package app.canary;

/**
 * The name RatchetCrypto gives the pair of keys one KDF step yields (kdfChainStep: next chain key
 * and message key; kdfRootKeyPair: new root key and chain key): a kotlin.Pair (lang.Pair).
 */
public final class KeyDerivation extends lang.Pair {
    public KeyDerivation(Object first, Object second) {
        super(first, second);
    }
}
