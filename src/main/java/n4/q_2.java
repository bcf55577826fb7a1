package n4;

/** Stands for kotlinx.coroutines.internal.ScopeCoroutine (R8 name), the Job of a scoped block. */
public interface q_2 extends i4.b0_2 {
}
