package v0;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;

/**
 * Stands for androidx.compose.runtime.ProvidableCompositionLocal: the project's handle on a real
 * composition local; the composer (v0.o_2.k) consumes the real one, a(value) provides it.
 */
public class P0_2 {
    public final ProvidableCompositionLocal real;

    public P0_2(ProvidableCompositionLocal real) {
        this.real = real;
    }

    /** provides(value) */
    public ProvidedValue a(Object value) {
        return real.provides(value);
    }

    /** The real local behind a project handle, or local itself. */
    public static CompositionLocal unwrap(Object local) {
        return local instanceof P0_2 ? ((P0_2) local).real : (CompositionLocal) local;
    }
}
