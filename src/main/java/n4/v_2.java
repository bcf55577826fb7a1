package n4;

/** Stands for kotlinx.coroutines.internal.ThreadState (R8 name; internal to the library). */
public interface v_2 {
}
