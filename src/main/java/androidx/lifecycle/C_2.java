package androidx.lifecycle;

/**
 * Stands for {@link MutableLiveData} (R8 name) as CameraX's state observables use it: h is
 * setValue, f removeObserver.
 */
public final class C_2 extends MutableLiveData<Object> {
    public void h(Object value) {
        setValue(value);
    }

    @SuppressWarnings("unchecked")
    public void f(Object observer) {
        removeObserver((Observer<? super Object>) observer);
    }
}
