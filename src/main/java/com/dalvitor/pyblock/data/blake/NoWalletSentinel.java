/*
 * Single shared AppError whose message is fixed when the class loads.
 */
package com.dalvitor.pyblock.data.blake;

public final class NoWalletSentinel extends AppError {
    public static final NoWalletSentinel INSTANCE = new NoWalletSentinel(D.j_2.A(2131755816));

    public NoWalletSentinel(String str) {
        super(str);
    }
}
