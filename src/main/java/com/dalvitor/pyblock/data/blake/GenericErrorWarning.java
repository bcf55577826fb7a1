/*
 * MeshStatus holding a message; the static instance takes the text D.j_2.A returns for one fixed
 * id.
 */
package com.dalvitor.pyblock.data.blake;

public final class GenericErrorWarning extends MeshStatus {
    public static final GenericErrorWarning instance = new GenericErrorWarning(D.j_2.A(2131755742));

    public GenericErrorWarning(String message) {
        super(message);
    }
}
