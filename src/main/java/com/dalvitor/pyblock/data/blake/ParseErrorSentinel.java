/*
 * Single shared AppError, thrown during signing when finishing the PSBT fails or the output checks
 * fail.
 */
package com.dalvitor.pyblock.data.blake;

public final class ParseErrorSentinel extends AppError {
    public static final ParseErrorSentinel INSTANCE = new ParseErrorSentinel(D.j_2.A(2131755282));

    public ParseErrorSentinel(String str) {
        super(str);
    }
}
