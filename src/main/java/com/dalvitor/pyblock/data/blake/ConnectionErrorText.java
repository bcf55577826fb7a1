/*
 * Provides one shared MeshStatus instance whose text comes from D.j_2.A called with a fixed id
 * when the class loads.
 */
package com.dalvitor.pyblock.data.blake;

public final class ConnectionErrorText
    extends MeshStatus {
    public static final ConnectionErrorText instance = new ConnectionErrorText(D.j_2.A(2131758026));

    public ConnectionErrorText(String s) {
        super(s);
    }
}
