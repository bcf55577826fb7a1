package d;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Stands for {@link ActivityResultLauncher} (R8 name): {@code f0} is launch. All the launcher
 * names are supertypes of this one; {@link #of} wraps a real launcher under them.
 */
public abstract class h_2 extends app.launcher.ResultLauncher {
    /** A PickVisualMediaRequest under its project name (f.i_2) goes on as the library's. */
    public final void f0(Object input) {
        launch(input instanceof f.i_2 ? ((f.i_2) input).real() : input);
    }

    @SuppressWarnings("unchecked")
    public static h_2 of(ActivityResultLauncher<?> real) {
        if (real instanceof h_2) return (h_2) real;
        ActivityResultLauncher<Object> launcher = (ActivityResultLauncher<Object>) real;
        return new h_2() {
            @Override
            public void launch(Object input, ActivityOptionsCompat options) {
                launcher.launch(input, options);
            }

            @Override
            public void unregister() {
                launcher.unregister();
            }

            @Override
            public ActivityResultContract<Object, ?> getContract() {
                return launcher.getContract();
            }
        };
    }
}
