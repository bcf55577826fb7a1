package v0;

/**
 * Stands for androidx.compose.runtime.Composer (ComposerImpl) under its R8 name: the last link of
 * the composer chain (members in runtime.Composer, which holds the real composer), so that it is
 * each of the project's composer names.
 */
public final class o_2 extends composing.Composer {
    private o_2(androidx.compose.runtime.Composer real) {
        super(real);
    }

    /** The composer under the project's names: c itself when it already is one, else a wrapper. */
    public static o_2 of(androidx.compose.runtime.Composer c) {
        return c instanceof o_2 ? (o_2) c : new o_2(c);
    }
}
