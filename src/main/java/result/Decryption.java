package result;

/**
 * An opened sender-key bundle (GroupProtocol.decryptBundle): chain is the parsed body (a
 * data.mesh.ChainSync), secret the body key, sessions the ratchet sessions an entry used, keys the
 * (prekey, identity) pair of a prekey entry, else null.
 */
public final class Decryption {
    public Object chain;
    public Object secret;
    public Object sessions;
    public Object keys;
}
