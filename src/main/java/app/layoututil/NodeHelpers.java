package app.layoututil;

/** R8 outline under another name: the SetCompositeKeyHash step of node emission (as A.n_2.u). */
public final class NodeHelpers {
    private NodeHelpers() {
    }

    /** Updater.set(hash, SetCompositeKeyHash): store the hash, apply the setter to the node. */
    public static void updateCompositeKeyHash(int hash, androidx.compose.runtime.Composer composer, int value, kotlin.jvm.functions.Function2 block) {
        A.n_2.u(hash, composer, value, block);
    }
}
