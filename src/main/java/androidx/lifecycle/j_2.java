package androidx.lifecycle;

/**
 * Stands for {@link HasDefaultViewModelProviderFactory} (R8 name), as a view model store owner;
 * {@code d()} is getDefaultViewModelCreationExtras.
 */
public interface j_2 extends HasDefaultViewModelProviderFactory, b0_2 {
    default C2.s0_2 d() {
        return new C2.s0_2(getDefaultViewModelCreationExtras());
    }
}
