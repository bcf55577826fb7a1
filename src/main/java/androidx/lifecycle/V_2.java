package androidx.lifecycle;

/** Stands for {@link ViewModel} (R8 name). */
public abstract class V_2 extends ViewModel {
}
