package k3;

/** ZXing's NotFoundException under its R8 name ({@code a()} is getNotFoundInstance). */
public class j_2 extends NotFoundException {
    public static j_2 a() {
        return new j_2();
    }
}
