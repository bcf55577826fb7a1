package androidx.lifecycle;

import android.view.View;

/** Stands for the lifecycle view-tree helpers (R8 name): ViewTreeLifecycleOwner, ViewTreeViewModelStoreOwner. */
public final class P_2 {
    private P_2() {
    }

    /** ViewTreeLifecycleOwner.get */
    public static LifecycleOwner f(View view) {
        return ViewTreeLifecycleOwner.get(view);
    }

    /** ViewTreeLifecycleOwner.set */
    public static void k(View view, LifecycleOwner owner) {
        ViewTreeLifecycleOwner.set(view, owner);
    }

    /** ViewTreeViewModelStoreOwner.get */
    public static ViewModelStoreOwner g(View view) {
        return ViewTreeViewModelStoreOwner.get(view);
    }
}
