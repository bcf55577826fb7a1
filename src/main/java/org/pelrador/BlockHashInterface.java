package org.pelrador;

/** The methods of the wallet library's BlockHash object. */
public interface BlockHashInterface {
    byte[] serialize();
}
