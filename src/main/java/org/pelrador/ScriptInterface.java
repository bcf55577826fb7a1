package org.pelrador;

/** The methods of the wallet library's Script object. */
public interface ScriptInterface {
    byte[] toBytes();
}
