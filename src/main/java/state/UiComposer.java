package state;

/** Stands for androidx.compose.runtime.Composer (ComposerImpl) under this name: one link of the composer chain (see runtime.Composer). */
public abstract class UiComposer extends runtime.UiComposer {
    protected UiComposer(androidx.compose.runtime.Composer real) {
        super(real);
    }
}
