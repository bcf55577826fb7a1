package header;

import java.util.Arrays;

/**
 * The seed header read back from a backup image: the BIP39 entropy, the sub-salts, the passphrase
 * bytes and the header's flag (the passphrase is kept elsewhere). {@link #wipe()} zeroes the
 * secrets.
 */
public final class ParsedHeader {
    public final byte[] entropy;
    public final int[] params;
    public final byte[] passphrase;
    public final boolean passphraseUsed;

    public ParsedHeader(byte[] entropy, int[] params, byte[] passphrase, boolean passphraseUsed) {
        this.entropy = entropy;
        this.params = params;
        this.passphrase = passphrase;
        this.passphraseUsed = passphraseUsed;
    }

    public void wipe() {
        Arrays.fill(entropy, (byte) 0);
        Arrays.fill(passphrase, (byte) 0);
        Arrays.fill(params, 0);
    }
}
