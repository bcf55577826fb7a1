/*
 * Builds one shared static list once, at class load, from four script types in a fixed order:
 * P2WPKH, P2PKH, P2SH_P2WPKH, then P2TR.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;
import app.vault.ScriptType;

public abstract class AddressTypes {

    public static final List addressTypes;

    static {

        ScriptType[] scriptTypeArr = {ScriptType.P2WPKH, ScriptType.P2PKH, ScriptType.P2SH_P2WPKH, ScriptType.P2TR};

        addressTypes = Z3.a_2.E(scriptTypeArr);
    }
}
