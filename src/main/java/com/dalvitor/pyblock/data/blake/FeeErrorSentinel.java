/*
 * Single shared AppError, thrown during signing when the destination script fails isP2wpkhScript.
 */
package com.dalvitor.pyblock.data.blake;

public final class FeeErrorSentinel extends AppError {
    public static final FeeErrorSentinel INSTANCE = new FeeErrorSentinel(D.j_2.A(2131755790));

    public FeeErrorSentinel(String str) {
        super(str);
    }
}
