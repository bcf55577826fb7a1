/*
 * MeshStatus holding a message; the static instance takes the text D.j_2.A returns for one fixed
 * id.
 */
package com.dalvitor.pyblock.data.blake;

public final class NotConnectedWarning extends MeshStatus {
    public static final NotConnectedWarning instance = new NotConnectedWarning(D.j_2.A(2131756426));

    public NotConnectedWarning(String message) {
        super(message);
    }
}
