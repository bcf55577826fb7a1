package q4;

/** Stands for kotlinx.coroutines.selects.SelectInstance (R8 name). */
public interface f_2 extends kotlinx.coroutines.selects.SelectInstance<Object> {
}
