/*
 * Provides one shared MeshStatus instance whose text comes from D.j_2.A with a fixed id.
 */
package com.dalvitor.pyblock.data.blake;

public final class EmptyStateText
    extends MeshStatus {
    public static final EmptyStateText instance = new EmptyStateText(D.j_2.A(2131758657));

    public EmptyStateText(String s) {
        super(s);
    }
}
