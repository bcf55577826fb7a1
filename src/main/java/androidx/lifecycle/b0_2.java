package androidx.lifecycle;

/** Stands for {@link ViewModelStoreOwner} (R8 name); {@link #of} puts a real owner under it. */
public interface b0_2 extends ViewModelStoreOwner {
    static b0_2 of(ViewModelStoreOwner owner) {
        if (owner == null || owner instanceof b0_2) return (b0_2) owner;
        if (owner instanceof HasDefaultViewModelProviderFactory) return new WithDefaults(owner);
        return owner::getViewModelStore;
    }

    /** An owner that also gives its default factory and extras. */
    final class WithDefaults implements j_2 {
        private final ViewModelStoreOwner owner;

        WithDefaults(ViewModelStoreOwner owner) {
            this.owner = owner;
        }

        @Override
        public ViewModelStore getViewModelStore() {
            return owner.getViewModelStore();
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
        }

        @Override
        public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
            return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        }
    }
}
