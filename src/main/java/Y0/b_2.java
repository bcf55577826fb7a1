package Y0;

/** Stands for androidx.compose.ui.input.key.KeyEvent, the boxed value class: a is the native event. */
public final class b_2 {
    public final android.view.KeyEvent a;

    public b_2(android.view.KeyEvent a) {
        this.a = a;
    }
}
