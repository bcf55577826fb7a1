package v1;

/**
 * Stands for androidx.compose.ui.text.input.TextInputServiceAndroid (internal to Compose): the
 * runtime makes it, the project never does. DispatchTask3 kind 18, its posted command drain, reads
 * it.
 */
public abstract class C_2 {
    /** inputMethodManager. */
    public d3.j_2 b;

    /** textInputCommandQueue (of v1.B_2 commands). */
    public x0.d_2 m;

    /** frameCallback. */
    public Runnable n;
}
