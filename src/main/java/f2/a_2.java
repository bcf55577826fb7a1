package f2;

import androidx.lifecycle.viewmodel.CreationExtras;

/** Stands for {@link CreationExtras.Empty}: {@code b} is the empty extras. */
public final class a_2 {
    public static final C2.s0_2 b = new C2.s0_2(CreationExtras.Empty.INSTANCE);

    private a_2() {
    }
}
