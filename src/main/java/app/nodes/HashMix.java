package app.nodes;

import androidx.compose.runtime.Composer;

/** R8 outline: the body of the inline Updater.set(Int) for SetCompositeKeyHash. */
public final class HashMix {
    private HashMix() {
    }

    /** Store the hash, then apply the setter to the node. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void updateCompositionKey(int hash, Composer composer, int value, kotlin.jvm.functions.Function2 setter) {
        A.n_2.u(hash, composer, value, setter);
    }
}
