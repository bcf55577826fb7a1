/*
 * Produces its text only by asking the bit holder in this.b to decode from bit 5 into an empty
 * builder, with no field prefix.
 */
package app.barcode;

public final class PlainEncoder extends W2.f_2 {
    @Override
    public final String j() throws k3.f_2, k3.j_2 {
        return ((d3.j_2) this.b).h(5, new StringBuilder());
    }

    public PlainEncoder(o3.a_2 bitBuffer) {
        super(bitBuffer);
    }
}
