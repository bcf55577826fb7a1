package X3;

/**
 * Stands for the file class that declares the function VideoFormatFactory refers to; the files use
 * it only as the owner of that function reference.
 */
public final class i_2 {
    private i_2() {
    }
}
