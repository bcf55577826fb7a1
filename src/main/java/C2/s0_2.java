package C2;

import androidx.lifecycle.viewmodel.CreationExtras;

/** Stands for {@link CreationExtras} (R8 name): the extras it holds, under this name. */
public final class s0_2 extends CreationExtras {
    public final CreationExtras real;

    public s0_2(CreationExtras real) {
        this.real = real;
    }

    @Override
    public <T> T get(Key<T> key) {
        return real.get(key);
    }
}
