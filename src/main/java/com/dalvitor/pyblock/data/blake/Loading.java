/*
 * A single shared AppError value whose message comes from a string resource, read when the class
 * initializes.
 */
package com.dalvitor.pyblock.data.blake;

public final class Loading extends AppError {
    public static final Loading INSTANCE = new Loading(D.j_2.A(2131756427));

    public Loading(String message) {
        super(message);
    }
}
