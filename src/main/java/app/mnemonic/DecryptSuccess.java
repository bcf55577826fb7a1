/*
 * Successful decryption result that wraps the header parsed from the decrypted plaintext.
 */
package app.mnemonic;

import header.ParsedHeader;

public final class DecryptSuccess extends DecryptResult {
    public final ParsedHeader value;

    public DecryptSuccess(ParsedHeader parsedHeader) {
        this.value = parsedHeader;
    }
}
