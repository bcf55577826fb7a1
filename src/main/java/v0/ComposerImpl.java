package v0;

/** Stands for androidx.compose.runtime.Composer (ComposerImpl) under this name: one link of the composer chain (see runtime.Composer). */
public abstract class ComposerImpl extends runtime.Composer {
    protected ComposerImpl(androidx.compose.runtime.Composer real) {
        super(real);
    }
}
