package app.canary;

/**
 * A mutable holder for a byte array.
 */
public final class KeyBlob {

    /**
     * Not final, so a holder can replace or clear the array after use.
     */
    public byte[] bytes;
}
