package composing;

/** Stands for androidx.compose.runtime.Composer (ComposerImpl) under this name: one link of the composer chain (see runtime.Composer). */
public abstract class Composer extends composeruntime.Composer {
    protected Composer(androidx.compose.runtime.Composer real) {
        super(real);
    }
}
