package g2;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

/** Stands for lifecycle-viewmodel-compose's LocalViewModelStoreOwner: {@code a} is its current value. */
public final class b_2 {
    private b_2() {
    }

    public static b0_2 a(Composer composer) {
        return b0_2.of(LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0));
    }
}
