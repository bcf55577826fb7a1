package i4;

/** Stands for kotlinx.coroutines.ThreadContextElement (R8 name). */
public interface r0_2 extends kotlinx.coroutines.ThreadContextElement<Object> {
}
