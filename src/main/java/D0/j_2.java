package D0;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;

/**
 * Stands for androidx.compose.runtime.internal.ComposableLambdaKt: b(key, block, composer) is
 * rememberComposableLambda(key, tracked = true, block): the D0.e remembered at this slot, updated
 * with the new block.
 */
public final class j_2 {
    private j_2() {
    }

    public static e b(int key, Object block, Composer composer) {
        e lambda = (e) ComposablesKt.remember(() -> new e(block, true, key), composer, 0);
        lambda.update(block);
        return lambda;
    }
}
