package keys;

/**
 * The body of the inline Updater.set(Int) for SetCompositeKeyHash under the name ActionButtonsContent
 * uses (an R8 outline): stores the hash and applies the setter to the node (A.n_2.u).
 */
public final class ComposeAndroidView {
    private ComposeAndroidView() {
    }

    public static void apply(int hash, androidx.compose.runtime.Composer composer, int value, kotlin.jvm.functions.Function2 setter) {
        A.n_2.u(hash, composer, value, setter);
    }
}
