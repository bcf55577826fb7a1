/*
 * Checked exception for mesh errors that carries only a message string.
 */
package com.dalvitor.pyblock.data.mesh;

public final class MeshException extends Exception {
    public MeshException(String str) {
        super(str);
    }
}
