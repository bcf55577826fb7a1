package composables;

import androidx.compose.runtime.Composer;

/** Stands for androidx.compose.runtime.internal.ComposableLambdaKt: composableLambda is rememberComposableLambda (as D0.j_2.b). */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static D0.e composableLambda(int key, Object block, Composer composer) {
        return D0.j_2.b(key, block, composer);
    }
}
