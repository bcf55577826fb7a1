package androidx.lifecycle;

import android.view.View;

/**
 * Stands for lifecycle helpers (R8 name): ViewTreeLifecycleOwner, ViewTreeViewModelStoreOwner and
 * LifecycleOwner.lifecycleScope and ViewModel.viewModelScope.
 */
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

    /** LifecycleOwner.lifecycleScope, under the project's scope names (its context, so its job). */
    public static n4.c_2 h(LifecycleOwner owner) {
        return new n4.c_2.Adapter(LifecycleOwnerKt.getLifecycleScope(owner).getCoroutineContext());
    }

    /** ViewModel.viewModelScope, under the project's scope names (its context, so its job). */
    public static h2.a_2 j(ViewModel viewModel) {
        return new ViewModelScope(ViewModelKt.getViewModelScope(viewModel).getCoroutineContext());
    }

    private static final class ViewModelScope implements h2.a_2, n4.c_2 {
        private final kotlin.coroutines.CoroutineContext context;

        ViewModelScope(kotlin.coroutines.CoroutineContext context) {
            this.context = context;
        }

        @Override
        public kotlin.coroutines.CoroutineContext getCoroutineContext() {
            return context;
        }
    }
}
