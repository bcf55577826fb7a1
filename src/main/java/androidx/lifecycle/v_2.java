package androidx.lifecycle;

/** Stands for {@link LifecycleOwner} (R8 name); {@code f()} is getLifecycle. */
public interface v_2 extends LifecycleOwner {
    default x f() {
        return new x(getLifecycle(), false);
    }

    /** The owner under this name: itself, or one around it (equal when the owners are). */
    static v_2 of(LifecycleOwner owner) {
        return owner instanceof v_2 ? (v_2) owner : new Of(owner);
    }

    final class Of implements v_2 {
        private final LifecycleOwner real;

        Of(LifecycleOwner real) {
            this.real = real;
        }

        @Override
        public Lifecycle getLifecycle() {
            return real.getLifecycle();
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Of && ((Of) other).real.equals(real);
        }

        @Override
        public int hashCode() {
            return real.hashCode();
        }
    }
}
