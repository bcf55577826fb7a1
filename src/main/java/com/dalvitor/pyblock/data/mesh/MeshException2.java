/*
 * Checked exception for mesh failures, carrying only a message.
 */
package com.dalvitor.pyblock.data.mesh;

public class MeshException2 extends Exception {
    public MeshException2(String message) {
        super(message);
    }
}
