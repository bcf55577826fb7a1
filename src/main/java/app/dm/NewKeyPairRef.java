package app.dm;

import app.crypto.RatchetCrypto;

/** DmStore.decryptLocked's reference to the ratchet's key-pair maker (RatchetCrypto.generateKeyPair), handed to decryptMessage. */
public final class NewKeyPairRef extends X3.h_2 implements W3.a_2 {
    public NewKeyPairRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int id) {
        super(arity, flags, owner, receiver, name, signature);
    }

    @Override
    public final Object a() {
        return RatchetCrypto.generateKeyPair();
    }
}
