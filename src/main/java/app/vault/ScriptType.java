package app.vault;

import java.util.Arrays;
import java.util.List;

/**
 * The address script a wallet derives, with its BIP-44-style purpose: legacy P2PKH (44'),
 * P2SH-wrapped segwit (49'), native segwit P2WPKH (84', the default) and taproot P2TR (86').
 */
public enum ScriptType {
    P2PKH(44),
    P2SH_P2WPKH(49),
    P2WPKH(84),
    P2TR(86);

    public final int purpose;

    ScriptType(int purpose) {
        this.purpose = purpose;
    }

    /** Native segwit is what new wallets derive. */
    public final boolean isDefault() {
        return this == P2WPKH;
    }

    public static final List<ScriptType> ENTRIES = Arrays.asList(values());
}
