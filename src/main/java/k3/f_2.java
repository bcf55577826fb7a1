package k3;

/** ZXing's FormatException under its R8 name ({@code a()} is getFormatInstance). */
public class f_2 extends FormatException {
    public static f_2 a() {
        return new f_2();
    }
}
