package W2;

/**
 * Stands for ZXing's AbstractExpandedDecoder (its constructor is package-private in the library), the base
 * of the app's copies of the RSS-expanded decoders in app/barcode: {@code a} the information bits (o3.a_2),
 * {@code b} the general decoder over them (d3.j_2), {@code j()} parseInformation.
 */
public abstract class f_2 {
    public final Object a;
    public final Object b;

    public f_2(o3.a_2 information) {
        this.a = information;
        this.b = new d3.j_2(information);
    }

    public abstract String j() throws k3.f_2, k3.j_2;
}
