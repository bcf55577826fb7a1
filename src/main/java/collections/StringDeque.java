package collections;

/**
 * Stands for kotlin.collections.ArrayDeque under the name HandshakeManager uses: J3.k_2 (the same
 * deques are read as J3.k_2 by ExpiryFilter), with the size also kept in the field size.
 */
public final class StringDeque extends J3.k_2 {
    public int size;

    @Override
    protected void counted() {
        super.counted();
        size = a();
    }
}
