package composing;

/** Stands for androidx.compose.runtime.Composer (ComposerImpl) under this name: one link of the composer chain (see runtime.Composer). */
public final class Composer extends composeruntime.Composer {
    public Composer(androidx.compose.runtime.Composer real) {
        super(real);
    }
}
