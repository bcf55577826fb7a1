/*
 * Callback for indexed byte arrays and for groups of three integers.
 */
package app.mnemonic;

public interface StegoListener {

    void onBytes(int index, byte[] data);

    void onTriple(int first, int second, int third);
}
